/*
 * Shows one approval record, identified by the ID, type and TASKID extras, and lets the user
 * approve it, reject it or leave. After creation it asks ApproveDetailPresenter to load the
 * record. The presenter calls back into setAdapter, setMainTerms and setBtPrice to fill the list
 * and reveal the optional buttons. Approve and reject go back to the presenter's doComplete with
 * the task id and the opinion text, and ListDialog shows a price table in a separate dialog.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.adapter.PriceRangeListAdapter;
import com.dorlara.ccerpmobile.ui.control.AppActivity;
import com.dorlara.framework.data.dataset.DataTable;

import org.galvabex.app.baselib.presenter.RequirePresenter;

@RequirePresenter(ApproveDetailPresenter.class)
public class ApproveDetailActivity extends AppActivity<ApproveDetailPresenter> {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.turn_down)
    Button turnDown;
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.cancel)
    Button cancel;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ed_opinion)
    EditText edOpinion;
    @Bind(R.id.main_terms)
    Button mainTerms;
    @Bind(R.id.bt_price)
    Button btPrice;
    @Bind(R.id.TableRow)
    TableRow tableRow;
    /**
     * ID and type select the record to load; TASKID is the task sent on approve or reject and
     * decides whether those buttons show.
     */
    private String ID;
    private String type;
    private String TASKID;

    @Override
    protected void handIntent(Intent intent) {
        super.handIntent(intent);
        ID = intent.getStringExtra("ID");
        // The type extra becomes the screen title, and the presenter compares it against known
        // type strings to choose the list adapter.
        type = intent.getStringExtra("业务类型");
        TASKID = intent.getStringExtra("TASKID");
    }

    protected String getType() {
        return type;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_approve_detail;
    }

    @Override
    protected void onCreateAfterSuper() {
        super.onCreateAfterSuper();
        // Clearing the toolbar's own title leaves toolbarTitle as the only visible title.
        toolbar.setTitle("");
        toolbarTitle.setText(type);
    }

    @Override
    protected void onPostCreateAfterSuper() {
        super.onPostCreateAfterSuper();
        // Loading starts whether or not a task id exists, so a record without a task can still be
        // viewed.
        getPresenter().getData(ID, type);
        // Null and empty task ids are treated alike: reject, approve and the table row are hidden,
        // while cancel stays visible.
        if (TASKID == null || "".equals(TASKID)) {
            dismissButton();
        }
    }

    private void dismissButton() {
        turnDown.setVisibility(View.GONE);
        commit.setVisibility(View.GONE);
        tableRow.setVisibility(View.GONE);
    }

    @Override
    public boolean setToolbarHomeBack() {
        return true;
    }

    protected void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.turn_down, R.id.commit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.turn_down://不同意
                String strOpinion;
                // An opinion made only of spaces counts as empty, and the trimmed hint text is
                // sent instead, so an untouched field still sends the hint.
                if ("".equals(edOpinion.getText().toString().trim())) {
                    strOpinion = edOpinion.getHint().toString().trim();
                } else {
                    strOpinion = edOpinion.getText().toString().trim();
                }
                // Reject passes 0 and approve passes 1 as the third argument of doComplete; the
                // presenter reports the outcome in a dialog.
                getPresenter().doComplete(TASKID, strOpinion, 0);
                break;
            case R.id.commit://同意
                String strOpinion1;
                if ("".equals(edOpinion.getText().toString().trim())) {
                    strOpinion1 = edOpinion.getHint().toString().trim();
                } else {
                    strOpinion1 = edOpinion.getText().toString().trim();
                }
                getPresenter().doComplete(TASKID, strOpinion1, 1);
                break;
            case R.id.cancel://取消
                finish();
                break;
        }
    }

    /**
     * Reveals the main-terms button. On each click it reads the main-terms value from the table's
     * first row, and String.valueOf turns a null value into the text "null".
     */
    public void setMainTerms(final DataTable dataTable) {
        mainTerms.setVisibility(View.VISIBLE);
        mainTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strMain = String.valueOf(dataTable.getRows()
                        .getAt(0)
                        .getValue("合同主要条款"));
                showDialog("主要条款", strMain, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                });
            }
        });
    }

    /**
     * Reveals the price button; each click builds a new ListDialog over the same price table.
     */
    public void setBtPrice(final DataTable dataTable) {
        btPrice.setVisibility(View.VISIBLE);
        btPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListDialog(dataTable);
            }
        });
    }

    private void showListDialog(DataTable dataTable) {
        new ListDialog(this, dataTable).show();
    }

    /**
     * An inner class, so it is created with this activity as its enclosing instance; it lists the
     * price rows through PriceRangeListAdapter and closes on OK.
     */
    class ListDialog extends Dialog {

        @Bind(R.id.bt_Ok)
        Button btOk;
        @Bind(R.id.listView)
        ListView listView;
        DataTable mDataTable;

        public ListDialog(Context context, DataTable dataTable) {
            super(context);
            mDataTable = dataTable;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_price_range);
            // Binding must follow setContentView, because the lookups search the dialog's inflated
            // layout.
            ButterKnife.bind(this);
            PriceRangeListAdapter priceRangeListAdapter =
                    new PriceRangeListAdapter(getApplicationContext(), mDataTable);
            listView.setAdapter(priceRangeListAdapter);
        }

        @OnClick(R.id.bt_Ok)
        public void onClick(View view) {
            dismiss();
        }
    }
}
