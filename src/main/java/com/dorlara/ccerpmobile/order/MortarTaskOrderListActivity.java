/*
 * Shows a date-filtered list of task orders and opens the edit screen for a tapped row. Settings
 * arrive in the launch intent: the title, the edit flag and the date bar's defaults. Each refresh,
 * whether from afterCreate, a new date choice or onResume, shows a loading dialog and asks the
 * presenter to query the bar's date range. fillList takes the result and binds its first table
 * through a SealineAdapter, mapping column i to the view named tv_field_(i-1). Tapping a row
 * passes that row's bill id and the edit flag to MortarTaskOrderEditActivity.
 */
package com.dorlara.ccerpmobile.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.presenter.MortarTaskOrderListPresenter;
import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MortarTaskOrderListPresenter.class)
public class MortarTaskOrderListActivity extends SealineCustomTitleActivity<MortarTaskOrderListPresenter> implements SealineDateBar.SelectDateListener {
    @BindView(R.id.listViewMain)
    ListView listViewMain;
    @BindView(R.id.dataSelectBar)
    SealineDateBar dataSelectBar;

    private String title;
    /**
     * Mode taken from the intent; it is forwarded to the edit screen and decides that screen's
     * title.
     */
    private SleEditFlag editFlag;

    public SleEditFlag getEditFlag() {
        return editFlag;
    }

    /**
     * Raw strings handed to the date bar's initDate; each is null if the intent lacks that extra.
     */
    private String dayStart;
    private String monthStart;
    private String queryCycle;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_mortar_task_order_list;
    }

    private String siteId;

    @Override
    protected void handIntent(@NonNull Intent _intent) {
        super.handIntent(_intent);

        title = _intent.getStringExtra("ReportName");
        // When the extra is missing, valueOf receives noneFlag's own value, so the flag falls back
        // to noneFlag.
        editFlag = SleEditFlag.valueOf(_intent.getIntExtra("EditFlag", SleEditFlag.noneFlag.value()));
        siteId = _intent.getStringExtra("siteId");
        dayStart = _intent.getStringExtra("dayStart");
        monthStart = _intent.getStringExtra("monthStart");
        queryCycle = _intent.getStringExtra("queryCycle");

    }

    @Override
    protected void afterCreate() {
        super.afterCreate();

        showTitle(title, true, true);

        dataSelectBar.initDate(dayStart, monthStart, queryCycle);
        // Every later date selection calls selectDateAfter, which runs a new query.
        dataSelectBar.setSelectDateListener(this);

        refresh();
    }

    @Override
    public void selectDateAfter() {
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        showLoadingDialog();
        // The presenter gets the bar's current begin and end dates, so each query matches the
        // range on screen.
        getPresenter().queryTaskOrder(dataSelectBar.getBeginDate(), dataSelectBar.getEndDate());
    }

    /**
     * A null result, or one with no tables, leaves the current list as it is; only table 0 is
     * shown.
     */
    public void fillList(@Nullable DataSet _dataSet) {
        if (_dataSet != null && _dataSet.getTables().getCount()>0) {
            DataTable dataTable = _dataSet.getTables().getAt(0);
            if (dataTable != null) {
                fillListView(dataTable);
            }
        }
    }

    private void fillListView(DataTable _mainTable){
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("ID", R.id.bill_id);

        int columnCount = _mainTable.getColumns().getCount();
        // Column 0 is skipped here and column i binds to tv_field_(i-1); for example, with four
        // columns, columns 1 to 3 bind to tv_field_0 to tv_field_2.
        for(int i=1;i<columnCount;i++){
            DataColumn dataColumn = _mainTable.getColumns().getAt(i);
            String tvId = "tv_field_" + (i-1);
            int rId = getIdByName(tvId);
            // A result of -1 is treated as no matching view, so columns beyond the layout's
            // available fields are dropped.
            if(-1 != rId){
                matchUp.add(dataColumn.getColumnName(), rId);
            }
        }

        final SealineAdapter adapter = new SealineAdapter(MortarTaskOrderListActivity.this, _mainTable, R.layout.task_list_item, matchUp);
        listViewMain.setAdapter(adapter);
        adapter.setAdapterListener(new ISealineAdapterListener() {
            // Captured once when the listener is built, so every item callback reads this table's
            // columns.
            DataTable dataTable = adapter.getDataSource();
            DataColumnCollection columns = dataTable.getColumns();

            @Override
            public void beforeFillItemData(int position, View itemView, ViewGroup parent, boolean mapDataNull) {
                if(itemView != null){
                    TextView tvID = itemView.findViewById(R.id.bill_id);
                    tvID.setText("-1");

                    int coumt = columns.getCount();
                    for(int i = 1; i < coumt; i++){
                        String tvId = "tv_field_" + (i-1);
                        int rId = getIdByName(tvId);
                        if(-1 != rId){
                            TextView tv = itemView.findViewById(rId);
                            tv.setText("");
                            tv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterFillItemData(int position, View itemView, ViewGroup parent, boolean mapDataNull) {
                if(itemView != null){
                    // every field after the first is prefixed with its column name
                    int coumt = columns.getCount();
                    for(int i = 1; i < coumt; i++) {
                        DataColumn dataColumn = dataTable.getColumns().getAt(i);
                        String tvId = "tv_field_" + (i - 1);
                        int rId = getIdByName(tvId);
                        if (-1 != rId) {
                            TextView tv = itemView.findViewById(rId);
                            // Every mapped field is shown again after the reset in
                            // beforeFillItemData, even when its value is empty.
                            tv.setVisibility(View.VISIBLE);
                            if(i!=1){
                                tv.setText(dataColumn.getColumnName() + ":" + tv.getText());
                            }
                        }
                    }
                }
            }
        });

        listViewMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bill id is read from the row's view, so the value passed on is whatever text
                // that row currently shows.
                TextView tvID = view.findViewById(R.id.bill_id);

                if (tvID != null) {
                    Intent intent = new Intent(MortarTaskOrderListActivity.this, MortarTaskOrderEditActivity.class);
                    intent.putExtra("EditFlag", editFlag.value());
                    String reportName = "查看";
                    // Picks the edit screen's title from the flag; a flag without a case keeps the
                    // first literal.
                    switch (editFlag) {
                        case modifyFlag:
                            reportName = "修改";
                            break;
                        case revertFlag:
                            reportName = "撤销";
                            break;
                        case noneFlag:
                            reportName = "查询";
                            break;
                    }
                    intent.putExtra("ReportName", reportName);
                    // getText returns a CharSequence, so the extra is stored as a CharSequence.
                    intent.putExtra("billID", tvID.getText());

                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries again whenever the screen returns to the foreground, such as after the edit
        // screen closes, so the list shows any changes made there.
        refresh();
    }
}
