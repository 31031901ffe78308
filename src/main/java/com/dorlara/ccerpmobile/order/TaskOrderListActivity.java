/*
 * Shows a date-filtered list of task orders and opens an edit screen for the order the user taps.
 * handIntent reads the title, edit flag, site id and date-bar settings from the launching intent.
 * afterCreate uses them to set the title and initialise the date bar. Each refresh, run from
 * afterCreate, after a date change and on resume, shows a loading dialog and asks
 * TaskOrderListPresenter for orders in the bar's begin-to-end range. fillList takes the first
 * table of a data set, and fillListView binds it to listViewMain through a SealineAdapter,
 * rewrites each row's field views and wires the tap that launches an editor with the row's bill
 * id.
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
import com.dorlara.ccerpmobile.presenter.TaskOrderListPresenter;
import com.dorlara.mobileframework.data.SealinePublic;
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

@RequirePresenter(TaskOrderListPresenter.class)
public class TaskOrderListActivity extends SealineCustomTitleActivity<TaskOrderListPresenter> implements SealineDateBar.SelectDateListener {

    @BindView(R.id.listViewMain)
    ListView listViewMain;
    @BindView(R.id.dataSelectBar)
    SealineDateBar dataSelectBar;

    private String title; //标题
    private SleEditFlag editFlag;
    private String siteId;
    private String dayStart;
    private String monthStart;
    private String queryCycle;

    public TaskOrderListActivity() {
    }

    /**
     * Returns the flag parsed in handIntent, which is noneFlag when the intent carried no EditFlag
     * extra.
     */
    public SleEditFlag getEditFlag() {
        return editFlag;
    }

    @Override
    protected void handIntent(@NonNull Intent intent) {
        super.handIntent(intent);

        title = intent.getStringExtra("ReportName");
        // EditFlag travels as an int; a missing extra falls back to noneFlag's value before
        // valueOf turns it back into a flag.
        editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", SleEditFlag.noneFlag.value()));
        siteId = intent.getStringExtra("siteId");
        dayStart = intent.getStringExtra("dayStart");
        monthStart = intent.getStringExtra("monthStart");
        queryCycle = intent.getStringExtra("queryCycle");
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();

        showTitle(title, true, true);

        // dayStart, monthStart and queryCycle are passed on exactly as received and are null for
        // any extra the intent lacked.
        dataSelectBar.initDate(dayStart, monthStart, queryCycle);
        // Registering this activity makes selectDateAfter re-query whenever the user picks new
        // dates.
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
        // The range is read from the date bar at query time, so each query uses the dates
        // currently shown on it.
        getPresenter().queryTaskOrder(dataSelectBar.getBeginDate(), dataSelectBar.getEndDate());
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_task_order_list;
    }

    /**
     * Only the first table is shown; a null set, a set with no tables or a null first table
     * returns early and leaves the current list and adapter as they were.
     */
    public void fillList(@Nullable DataSet dataSet) {
        if (dataSet == null || dataSet.getTables().getCount() <= 0) {
            return;
        }

        DataTable dataTable = dataSet.getTables().getAt(0);
        if (dataTable == null) {
            return;
        }

        fillListView(dataTable);
    }

    private void fillListView(DataTable dataTable) {
        // Maps columns to row views: the column named ID goes to bill_id, and column i (from 1)
        // goes to the view named tv_field_(i-1). With 4 columns, columns 1, 2 and 3 map to
        // tv_field_0, tv_field_1 and tv_field_2, and column 0 gets no view by position.
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("ID", R.id.bill_id);
        int columnCount = dataTable.getColumns().getCount();
        for (int i = 1; i < columnCount; i++) {
            DataColumn column = dataTable.getColumns().getAt(i);
            int id = getIdByName("tv_field_" + (i - 1));
            // A -1 id is treated as no view of that name in the row layout, so columns beyond the
            // layout's tv_field views are not shown.
            if (-1 != id) {
                matchUp.add(column.getColumnName(), id);
            }

        }

        final SealineAdapter adapter = new SealineAdapter(this, dataTable, R.layout.task_list_item, matchUp);
        listViewMain.setAdapter(adapter);
        adapter.setAdapterListener(new ISealineAdapterListener() {
            // Captures the adapter's data source and its columns when the listener is created;
            // inside the callbacks dataTable means this field, not the method's parameter.
            DataTable dataTable = adapter.getDataSource();
            DataColumnCollection columns = dataTable.getColumns();

            @Override
            public void beforeFillItemData(int position, View convertView, ViewGroup parent, boolean isMatchedOrder) {
                // Resets a possibly reused row before the adapter fills it: bill_id becomes -1,
                // and every mapped field view is emptied and hidden, so values from a previously
                // shown order cannot carry over.
                if (convertView != null) {
                    TextView billIdTextView = convertView.findViewById(R.id.bill_id);
                    billIdTextView.setText("-1");

                    int columnCount = columns.getCount();
                    for (int i = 1; i < columnCount; i++) {
                        String textViewName = "tv_field" + "_" + (i - 1);
                        int id = getIdByName(textViewName);
                        if (-1 != id) {
                            TextView dataTextView = convertView.findViewById(id);
                            dataTextView.setText("");
                            dataTextView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterFillItemData(int position, View convertView, ViewGroup parent, boolean isMatchedOrder) {
                // Runs after the adapter has written the values: each mapped field is made visible
                // again and, except tv_field_0, prefixed with its column name, so a column named
                // Amount holding 12 shows as Amount:12.
                if (convertView != null) {
                    int columnCount = columns.getCount();
                    for (int i = 1; i < columnCount; i++) {
                        DataColumn column = dataTable.getColumns().getAt(i);
                        String textViewName = "tv_field" + "_" + (i - 1);
                        int id = getIdByName(textViewName);
                        if (-1 != id) {
                            TextView dataTextView = convertView.findViewById(id);
                            dataTextView.setVisibility(View.VISIBLE);
                            if (1 != i) {
                                dataTextView.setText(column.getColumnName() + ":" + dataTextView.getText());
                            }
                        }
                    }
                }
            }
        });

        listViewMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // The id comes from the row's own bill_id view, so it is whatever the adapter
                // wrote there, or -1 if the table had no ID column to fill it.
                TextView billIdTextView = convertView.findViewById(R.id.bill_id);
                if (billIdTextView != null) {
                    // Version V1932 opens TaskOrderEditActivity and VZD opens
                    // TaskOrderVZDEditActivity; any other version string falls back to
                    // TaskOrderEditActivityOld.
                    Intent intent;
                    // 按版本号选择编辑界面
                    if (String.valueOf(SealinePublic.VERSION_NUMBER).equals("V1932")) {
                        intent = new Intent(TaskOrderListActivity.this, TaskOrderEditActivity.class);
                    } else if (String.valueOf(SealinePublic.VERSION_NUMBER).equals("VZD")) {
                        intent = new Intent(TaskOrderListActivity.this, TaskOrderVZDEditActivity.class);
                    } else {
                        intent = new Intent(TaskOrderListActivity.this, TaskOrderEditActivityOld.class);
                    }
                    // The editor gets the same flag this list was opened with, and its title is
                    // derived from that flag: modifyFlag, revertFlag and noneFlag each get their
                    // own label, and any other flag gets a generic viewing label.
                    intent.putExtra("EditFlag", editFlag.value());
                    String title;
                    switch (editFlag) {
                        case modifyFlag:
                            title = "修改";
                            break;
                        case revertFlag:
                            title = "撤销";
                            break;
                        case noneFlag:
                            title = "查询";
                            break;
                        default:
                            title = "查看";
                            break;
                    }
                    intent.putExtra("ReportName", title);
                    // getText returns a CharSequence, so billID is stored as a CharSequence extra
                    // rather than a String.
                    intent.putExtra("billID", billIdTextView.getText());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-querying on every resume makes changes saved in an edit screen appear when the user
        // returns to the list.
        refresh();
    }

}
