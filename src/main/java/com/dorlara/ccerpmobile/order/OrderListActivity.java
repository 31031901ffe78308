/*
 * Lists orders for a date range chosen in a date bar and opens a listed order in
 * OrderEditActivity. The EditFlag extra picks the load in refresh: modifiable, retractable, all or
 * truck orders, and any other flag closes the screen. fillList passes the first table of a loaded
 * data set to fillListView, which binds a SealineAdapter whose hooks label each field with its
 * column name. A tap forwards the flag, a title and the row's bill ID; the add button opens a new
 * order, and each date change calls refresh again.
 */
package com.dorlara.ccerpmobile.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.ccerpmobile.presenter.OrderListPresenter;
import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.widget.control.SealineSpinner;
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.widget.control.SleValueFrom;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(OrderListPresenter.class)
public class OrderListActivity extends SealineActivity<OrderListPresenter> implements SealineDateBar.SelectDateListener
{
    @BindView(R.id.dataSelectBar)
    SealineDateBar dataSelectBar;
    @BindView(R.id.listViewMain)
    ListView listViewMain;
    @BindView(R.id.btnAddTask)
    Button btnAddTask;

    private String title;
    /**
     * Default mode until handIntent replaces it with the intent's flag.
     */
    private SleEditFlag editFlag = SleEditFlag.noneFlag;
    private String siteId;
    private String dayStart;
    private String monthStart;
    private String queryCycle;

    @Override
    protected void handIntent(@NonNull Intent intent)
    {
        super.handIntent(intent);
        this.title = intent.getStringExtra("title");
        // A missing extra passes -1 to valueOf; flags not handled in refresh make it finish the
        // activity.
        this.editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", -1));
        this.siteId = intent.getStringExtra("siteId");
        this.dayStart = intent.getStringExtra("dayStart");
        this.monthStart = intent.getStringExtra("monthStart");
        this.queryCycle = intent.getStringExtra("queryCycle");
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void afterCreate()
    {
        super.afterCreate();
        this.showTitle(this.title, true, true);
        // The date bar is initialised from the three intent strings before the listener is set and
        // refresh runs, so the first load uses that initial range.
        dataSelectBar.initDate(dayStart,monthStart,queryCycle);
        dataSelectBar.setSelectDateListener(this);
        refresh();
    }

    public void fillList(@Nullable DataSet dataSet)
    {
        // Only the first table is shown; a null or empty data set leaves the list as it was.
        if (dataSet != null && dataSet.getTables().getCount() > 0) {
            DataTable dataTable = dataSet.getTables().getAt(0);
            if (dataTable != null) {
                fillListView(dataTable);
            }
        }
    }

    public void fillListView(DataTable table)
    {
        SealineMatchUp matchUp = new SealineMatchUp();
        // The ID column is bound by name to bill_id, which the item click reads back.
        matchUp.add("ID", R.id.bill_id);

        // Columns from index 2 up to the last one map to tv_field_0, tv_field_1, ...
        int count = table.getColumns().getCount();
        // The loop stops before the last column. With 6 columns, indexes 2, 3 and 4 go to
        // tv_field_0, tv_field_1 and tv_field_2, and a name with no matching ID (-1 from
        // getIdByName) is skipped.
        for (int i = 2; i < (count - 1); i++) {
            DataColumn tempColumn = table.getColumns().getAt(i);
            String itemName = "tv_field_" + (i - 2);
            int itemId = getIdByName(itemName);
            if (-1 != itemId) {
                matchUp.add(tempColumn.getColumnName(), itemId);
            }
        }

        SealineAdapter adapter = new SealineAdapter(this, table, R.layout.task_list_item, matchUp);
        listViewMain.setAdapter(adapter);
        adapter.setAdapterListener(new ISealineAdapterListener()
        {
            // Both hooks read these fields, which point at the table the adapter holds when the
            // listener is created.
            DataTable dataTable = adapter.getDataSource();
            DataColumnCollection columns = dataTable.getColumns();
            @Override
            public void beforeFillItemData(int position, View itemView, ViewGroup parent, boolean isUsedConvertView)
            {
                // Recycled item views may carry old text, so bill_id is reset first. If the
                // adapter then writes no ID, a tap passes "-1" as the bill ID.
                if (itemView != null)
                {
                    ((TextView) itemView.findViewById(R.id.bill_id)).setText("-1");
                    int count = columns.getCount() - 1;
                    // Each label from tv_field_1 up is cleared and hidden before the fill. Because
                    // this loop starts at column 3, tv_field_0 is left as it is.
                    for (int i = 3; i < count; i++) {
                        String itemName = "tv_field_" + (i - 2);
                        int itemId = getIdByName(itemName);
                        if (-1 != itemId) {
                            TextView textView = (TextView) itemView.findViewById(itemId);
                            textView.setText("");
                            textView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterFillItemData(int position, View itemView, ViewGroup parent, boolean isUsedConvertView)
            {
                if (itemView != null) {
                    int count = columns.getCount() - 1;
                    for (int i = 3; i < count; i++) {
                        DataColumn tempColumn = dataTable.getColumns().getAt(i);
                        String itemName = "tv_field_" + (i - 2);
                        int itemId = getIdByName(itemName);
                        if (-1 != itemId) {
                            TextView textView = (TextView) itemView.findViewById(itemId);
                            // The adapter has written the value by now, so prefixing the column
                            // name gives text such as "Volume:12". The clearing in
                            // beforeFillItemData keeps a recycled view from gaining a second
                            // prefix.
                            textView.setText(tempColumn.getColumnName() + ":" + textView.getText());
                            textView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        listViewMain.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                TextView billId = (TextView) view.findViewById(R.id.bill_id);
                if (billId != null) 
                {
                    // In realNone mode rows are display-only and taps open nothing.
                    if(OrderListActivity.this.editFlag == SleEditFlag.realNone)
                    {
                        return;
                    }

                    Intent intent = new Intent(OrderListActivity.this, OrderEditActivity.class);
                    // The edit screen gets the same mode as the list, so a modify list opens
                    // orders for modification.
                    intent.putExtra("EditFlag", OrderListActivity.this.editFlag.value());
                    String strTitle = "查看";
                    // The title follows the mode; newFlag and any other flag fall to the default
                    // 查看.
                    switch (OrderListActivity.this.editFlag) {
                        case noneFlag:
                            strTitle = "查询";
                            break;
                        case modifyFlag:
                            strTitle = "修改";
                            break;
                        case revertFlag:
                            strTitle = "撤销";
                            break;
                        default:
                            strTitle = "查看";
                            break;
                    }

                    intent.putExtra("title", strTitle);
                    // The text of bill_id, set from the ID column, identifies the order the edit
                    // screen loads.
                    intent.putExtra("billID",billId.getText());
                    OrderListActivity.this.startActivity(intent);
                }
            }
        });
    }

    private void setState(TextView textView, int taskOrderState) {
        int colorGreen = Color.parseColor("#2dc05a");
        int colorRed = Color.parseColor("#da3f3b");
        int colorGray = Color.parseColor("#89b219");
        // Only states 0, 1 and 3 change the view; any other value, 2 included, leaves its text and
        // color untouched.
        switch (taskOrderState) {
            case 0:
                textView.setText("未审核");
                textView.setBackgroundColor(colorRed);
                break;
            case 1:
                textView.setText("已审核");
                textView.setBackgroundColor(colorGreen);
                break;
            case 3:
                textView.setText("已审批");
                textView.setBackgroundColor(colorGray);
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh()
    {
        // Each mode loads through a different presenter call over the date bar's current range;
        // flags outside these four close the screen.
        if (editFlag == SleEditFlag.modifyFlag)
        {
            getPresenter().loadModifiableData(this.dataSelectBar.getBeginDate(), this.dataSelectBar.getEndDate());
        } else if (editFlag == SleEditFlag.revertFlag) {
            getPresenter().loadRetractableData(this.dataSelectBar.getBeginDate(), this.dataSelectBar.getEndDate());
        } else if (editFlag == SleEditFlag.noneFlag) {
            getPresenter().loadData(this.dataSelectBar.getBeginDate(), this.dataSelectBar.getEndDate());
        } else if (editFlag == SleEditFlag.realNone) {
            getPresenter().loadTruckData(this.dataSelectBar.getBeginDate(), this.dataSelectBar.getEndDate());
        } else {
            finish();
        }
    }

    @Override
    public void fillSpinner(SealineSpinner spinner, SleValueFrom valueFrom)
    {
        super.fillSpinner(spinner, valueFrom);
    }

    @Override
    public void selectDateAfter() {
        refresh();
    }

    @OnClick(R.id.btnAddTask)
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddTask:
                this.addNew();
                break;
        }
    }
    private void addNew() {

        // New mode carries no billID, so the edit screen skips the order lookup and takes the
        // order number from its base info instead.
        Intent intent = new Intent(this, OrderEditActivity.class);
        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
        // Both puts write the same key and value, so the second changes nothing.
        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
        intent.putExtra("title", "下单");
        this.startActivity(intent);
    }


    @Override
    protected int getContentResourceId()
    {
        return R.layout.activity_order_list;
    }
}
