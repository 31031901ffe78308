/*
 * Shows a date-filtered list of mortar order rows and opens an edit screen for the tapped row. The
 * launch extras supply the title, the edit mode and the date bar's starting values. Each refresh
 * reads the bar's begin and end dates and asks the presenter for a query, and fillList takes the
 * resulting DataSet and builds the list from its first table. That table's "ID" column feeds a
 * hidden id view, and columns 1 onward feed views named tv_field_0, tv_field_1 and so on. Tapping
 * a row passes the id shown in that row to the edit screen.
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
import com.dorlara.ccerpmobile.presenter.MortarOrderListPresenter;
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

@RequirePresenter(MortarOrderListPresenter.class)
public class MortarOrderListActivity extends SealineCustomTitleActivity<MortarOrderListPresenter> implements SealineDateBar.SelectDateListener {

    @BindView(R.id.listViewMain)
    ListView listViewMain;

    @BindView(R.id.dataSelectBar)
    SealineDateBar dataSelectBar;

    private String siteId;
    private String dayStart;
    private String monthStart;
    private String queryCycle;
    private String title;
    /**
     * Edit mode taken from the launch intent; it is passed on unchanged to the edit screen and
     * also chooses the label sent as ReportName.
     */
    private SleEditFlag editFlag;

    public SleEditFlag getEditFlag() {
        return editFlag;
    }

    @Override
    protected void handIntent(@NonNull Intent intent) {
        super.handIntent(intent);
        title = intent.getStringExtra("ReportName");
        // A missing EditFlag extra falls back to noneFlag's value, which the item-click handler
        // maps to its query label.
        editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", SleEditFlag.noneFlag.value()));
        siteId = intent.getStringExtra("siteId");
        dayStart = intent.getStringExtra("dayStart");
        monthStart = intent.getStringExtra("monthStart");
        queryCycle = intent.getStringExtra("queryCycle");
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_mortar_task_order_list;
    }


    @Override
    protected void afterCreate() {
        super.afterCreate();

        String strActivityName = title;
        showTitle(strActivityName, true, true);

        // The bar must be initialised before refresh below reads its begin and end dates from it.
        dataSelectBar.initDate(dayStart, monthStart, queryCycle);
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
        // Begin and end dates are read from the bar at call time, so a new date selection only
        // takes effect through selectDateAfter's refresh.
        getPresenter().queryTaskOrder(dataSelectBar.getBeginDate(), dataSelectBar.getEndDate());
    }

    public void fillList(@Nullable DataSet resultDataSet) {
        // Null results, results with no tables and a null first table all leave the current list
        // untouched; any tables after the first are ignored.
        if (resultDataSet != null && resultDataSet.getTables().getCount() > 0) {
            DataTable dt = resultDataSet.getTables().getAt(0);
            if (dt != null)
                fillListView(dt);
        }
    }


    private void fillListView(DataTable reportContentTable) {

        SealineMatchUp sealineMatchUp = new SealineMatchUp();
        // The "ID" column feeds the bill_id view, whose text the click handler later reads as the
        // bill id.
        sealineMatchUp.add("ID", R.id.bill_id);

        int count = reportContentTable.getColumns().getCount();

        // Starts at 1, so column 0 is left out of the tv_field mapping, and column i maps to
        // tv_field_(i-1). For example, with 4 columns, columns 1–3 map to tv_field_0 through
        // tv_field_2. A name for which getIdByName gives -1 is skipped, so columns beyond the
        // layout's fields are dropped.
        for (int i = 1; i < count; i++) {
            DataColumn column = reportContentTable.getColumns().getAt(i);
            String fieldName = "tv_field_" + (i - 1);
            int id = getIdByName(fieldName);
            if (-1 != id) {
                sealineMatchUp.add(column.getColumnName(), id);
            }
        }
        final SealineAdapter adapter = new SealineAdapter(this, reportContentTable, R.layout.task_list_item, sealineMatchUp);
        listViewMain.setAdapter(adapter);

        adapter.setAdapterListener(new ISealineAdapterListener() {
            // Captured once, when the listener is created, so every row uses the column count of
            // the table the adapter was built with.
            DataTable dataTable = adapter.getDataSource();

            DataColumnCollection columns = dataTable.getColumns();

            @Override
            public void beforeFillItemData(int position, View convertView, ViewGroup parent, boolean hasConvertView) {
                // Resets a recycled row before the adapter fills it. The id goes back to "-1" and
                // every mapped field is emptied and hidden, so values from the row the view showed
                // before cannot leak into this one.
                if (convertView != null) {
                    TextView tvId = (TextView) convertView.findViewById(R.id.bill_id);
                    tvId.setText("-1");
                    int count = columns.getCount();
                    for (int i = 1; i < count; i++) {
                        String fieldName = "tv_field_" + (i - 1);
                        int id = getIdByName(fieldName);
                        if (-1 != id) {
                            TextView tv = (TextView) convertView.findViewById(id);
                            tv.setText("");
                            tv.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterFillItemData(int position, View convertView, ViewGroup parent, boolean hasConvertView) {
                // Runs after the adapter has written the values. Each mapped field is shown again,
                // and every field except the one for column 1 gets its column name as a prefix: a
                // column "Qty" holding "12" shows "Qty:12".
                if (convertView != null) {
                    int count = columns.getCount();
                    for (int i = 1; i < count; i++) {
                        DataColumn column = dataTable.getColumns().getAt(i);
                        String fieldName = "tv_field_" + (i - 1);
                        int id = getIdByName(fieldName);
                        if (-1 != id) {
                            TextView tv = (TextView) convertView.findViewById(id);
                            tv.setVisibility(View.VISIBLE);
                            if (i != 1) {
                                tv.setText(column.getColumnName() + ":" + tv.getText());
                            }
                        }
                    }
                }
            }
        });
        listViewMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the row view's text, not from the table, so it is whatever
                // bill_id displays, or "-1" if filling did not set it.
                TextView textView = (TextView) view.findViewById(R.id.bill_id);
                if (textView != null) {
                    Intent intent = new Intent(MortarOrderListActivity.this, MortarOrderEditActivity.class);
                    intent.putExtra("EditFlag", editFlag.value());
                    String editFlagName = "查看";
                    // Any flag not listed here keeps the default label assigned just above.
                    switch (editFlag) {
                        case modifyFlag:
                            editFlagName = "修改";
                            break;
                        case revertFlag:
                            editFlagName = "撤销";
                            break;
                        case noneFlag:
                            editFlagName = "查询";
                            break;
                    }
                    intent.putExtra("ReportName", editFlagName);
                    intent.putExtra("billID", textView.getText());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after afterCreate, so the query is
        // sent again each time this screen returns to the foreground.
        refresh();
    }
}
