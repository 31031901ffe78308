/*
 * Shows the list of bills waiting for the user's approval. afterCreate sets the title and calls
 * refresh, which shows a loading dialog and asks the presenter to load data; the loaded table
 * comes back through setDataTable. A non-null table is bound to the list through a column-to-view
 * match-up, and tapping a row opens ApproveDetailActivity for that bill. Any return from that
 * screen triggers refresh again, so the list is reloaded after each visit.
 */
package com.dorlara.ccerpmobile.approve;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.presenter.ToApprovePresenter;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

/**
 * 待我审批
 */
@RequirePresenter(ToApprovePresenter.class)
public class ToApproveActivity extends SealineCustomTitleActivity<ToApprovePresenter> {

    /**
     * Assigned by the generated view binding, so it is only usable after the layout is bound.
     */
    @BindView(R.id.listView)
    ListView listView;

    @Override
    protected void afterCreate() {
        super.afterCreate();
        showTitle("待我审批", true, true);
        refresh();
    }

    protected void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    protected void removeAdapter() {
        listView.setAdapter(null);
    }

    @Override
    protected void refresh() {
        super.refresh();
        showLoadingDialog();
        getPresenter().loadData();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_to_approve;
    }

    public void setDataTable(final DataTable dataTable) {

        // A null table clears the adapter, so rows from an earlier load are not left on screen.
        if (dataTable == null) {
            removeAdapter();
        } else {
            // Each entry maps a column name of the table to the id of a view in approve_list_item
            // that shows that column's value.
            SealineMatchUp matchUp = new SealineMatchUp();
            matchUp.add("单据编号", R.id.approve_item_title);
            matchUp.add("业务类型", R.id.bill_type);
            matchUp.add("流程节点", R.id.approve_node);
            matchUp.add("制单人", R.id.approve_user);
            matchUp.add("ID", R.id.bill_id);
            matchUp.add("业务类型", R.id.approve_type);

            SealineAdapter sealineAdapter = new SealineAdapter(this, dataTable, R.layout.approve_list_item, matchUp);
            setAdapter(sealineAdapter);

            // The listener captures this dataTable, and the tapped position is used directly as a
            // row index, which assumes the adapter lists rows in table order.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    DataRow row = dataTable.getRows().getAt(i);
                    Intent intent = new Intent(ToApproveActivity.this, ApproveDetailActivity.class);
                    // String.valueOf turns a missing value into the text "null" rather than
                    // throwing.
                    intent.putExtra("docID", String.valueOf(row.getValue("ID")));
                    intent.putExtra("业务类型", String.valueOf(row.getValue("业务类型")));
                    // false marks the detail screen as opened for a pending bill, not one from the
                    // history list.
                    intent.putExtra("isHistory", false);
                    startActivityForResult(intent, 101);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
        super.onActivityResult(requestCode, resultCode, datas);

        // Reloads after any return, whatever the request or result code, so a bill just approved
        // or rejected drops off the list.
        refresh();
    }
}
