/*
 * Lets the user pick one row from a table passed in by the caller and sends that row's values
 * back. handIntent reads the table, the title, the result code and up to eight column names from
 * the intent. afterCreate shows the whole table, and every edit of the text box rebuilds dtNew
 * from the rows whose filterFields1 value contains the typed text, ignoring case, and refills the
 * list. Tapping an item looks the row up by position in dtNew, puts the ID and the configured
 * column values into a result intent, and finishes. dtNew is shared between the filter and the
 * click handler, so positions always index the table on screen.
 */
package com.dorlara.ccerpmobile.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.presenter.BaseFuzzyQueryPresenter;
import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(BaseFuzzyQueryPresenter.class)
public class BaseFuzzyQueryActivity extends SealineActivity<BaseFuzzyQueryPresenter> {
    @BindView(R.id.edittext)
    EditText editText;

    @BindView(R.id.listview)
    ListView listView;

    private String filterFields1; // 根据这一个字段名进行筛选
    private String filterFields2; // 可选
    private String filterFields3; // 可选
    private String filterFields4; // 可选
    private String filterFields5; // 可选
    private String filterFields6; // 可选
    private String filterFields7; // 可选
    private String filterFields8; // 可选

    /**
     * dtAllBase keeps the unfiltered rows for each new filter pass, and dtNew is the table
     * currently listed, the one item clicks index into.
     */
    private DataTable allDataTable; // 所有的模糊查询到的信息
    private DataTable dtAllBase; // 原始数据源
    private DataTable dtNew;   // 筛选后的数据源
    private String billType;
    private String title;
    private int resultCode;

    @Override
    protected void handIntent(@NonNull Intent intent) {
        super.handIntent(intent);

        // If the caller passes no code, -1 is used, which is the value of Activity.RESULT_OK.
        resultCode = intent.getIntExtra("resultCode", -1);

        title = intent.getStringExtra("title");   // 在对应标题用到
        billType = intent.getStringExtra("billType");

        editFlag = SleEditFlag.modifyFlag;

        filterFields1 = intent.getStringExtra("filterFields1");
        filterFields2 = intent.getStringExtra("filterFields2");
        filterFields3 = intent.getStringExtra("filterFields3");
        filterFields4 = intent.getStringExtra("filterFields4");
        filterFields5 = intent.getStringExtra("filterFields5");
        filterFields6 = intent.getStringExtra("filterFields6");
        filterFields7 = intent.getStringExtra("filterFields7");
        filterFields8 = intent.getStringExtra("filterFields8");


        // May be null when the extra is absent; afterCreate checks this and shows an error toast
        // instead of filling the list.
        this.allDataTable = (DataTable) intent.getSerializableExtra("allDataTable");
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_fuzzy_query;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();

        setTableName(this.title);
        showTitle(this.title, true, false);

        setControl();
        refresh();

        if (this.allDataTable != null) {
            getDataSource(this.allDataTable);
        } else {
            ToastUtils.showShort("查询出错了！");
        }
    }

    private void setControl() {

        // 编辑框内容改变事件
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length is never negative, so every change, including clearing the box, runs
                // showListView; an empty key then matches every row.
                if (s.length() >= 0) {
                    showListView();
                } else {
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 首先从dtAllBase中对比即筛选，并填充到dtNew中，在listview中显示出来
     */
    private void showListView() {
        listView.setVisibility(View.VISIBLE);

        // The key is trimmed, so leading or trailing spaces never make a row fail to match.
        String str = editText.getText().toString().trim();
        if (dtAllBase != null && dtAllBase.getRows().getCount() > 0) {
            //首先筛选
            dtNew = (DataTable) dtAllBase.clone();
            for (DataRow row : dtAllBase.getRows()) {
                // Only filterFields1 is matched; a null value in that column is treated as empty.
                Object value = filterFields1 == null ? null : row.getValue(filterFields1);
                String valueStr = value == null ? "" : value.toString().toLowerCase();
                String keyStr = str.toLowerCase();
                // For example, value "Steel Pipe" and key "pipe" give "steel pipe".indexOf("pipe")
                // = 6, so the row is kept; a key of "" gives 0 and keeps every row.
                int indexOf = valueStr.indexOf(keyStr);
                if (indexOf >= 0) {
                    dtNew.getRows().add(row);
                }
            }

            if (dtNew == null || dtNew.getRawData().size() <= 0) {
                // The list is still refilled below with the empty result, so rows from the
                // previous filter do not stay visible.
                ToastUtils.showShort("未筛选出信息！");
            }

            fillListView(dtNew);

        } else {
            ToastUtils.showShort("未请求到数据！请刷新重试！");
        }
    }

    public void getDataSource(DataTable dtAllBase) {
        this.dtAllBase = dtAllBase;
        if (this.dtAllBase != null) {
            // dtNew points at the full table until the first filter runs, so a tap before any
            // typing still finds the right row.
            dtNew = this.dtAllBase;
        }
        fillListView(this.dtAllBase);
    }

    /**
     * 填充列表
     */
    private void fillListView(DataTable dt) {
        // A null table leaves the current adapter and click listener as they are.
        if (dt == null) {
            return;
        }
        // 准备匹配规则
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("id", R.id.bill_id);

        // 填充TextView
        int intStartIdx = 0;
        // Column 0 is skipped and column i goes to view tv_field_(i-1); with 4 columns, columns 1
        // to 3 fill tv_field_0 to tv_field_2, and names whose id lookup gives -1 are left out.
        int intEndIdx = dt.getColumns().getCount() + intStartIdx;
        for (int i = 1 + intStartIdx; i < intEndIdx; i++) {
            DataColumn column = dt.getColumns().getAt(i);
            String fieldName = "tv_field_" + (i - 1);
            int intRID = getIdByName(fieldName);
            if (-1 != intRID) {
                matchUp.add(column.getColumnName(), intRID);
            }
        }

        final SealineAdapter adapter = new SealineAdapter(this, dt, R.layout.task_list_item, matchUp);
        listView.setAdapter(adapter);
        adapter.setAdapterListener(new ISealineAdapterListener() {
            // 在此事件中设置列名字
            DataTable dataTable = adapter.getDataSource();
            DataColumnCollection columns = dataTable.getColumns();

            @Override
            public void beforeFillItemData(int idx, View view, ViewGroup parent, boolean bInited) {
                if (view == null) {
                    return;
                }
                // bill_id is reset to "-1" before each fill, so a recycled item view never shows
                // the id of an earlier row.
                TextView tv = view.findViewById(R.id.bill_id);
                tv.setText("-1");

                // 隐藏所有TextView
                int intStartIdx = 0;
                int intEndIdx = columns.getCount() + intStartIdx;
                // Starts at 2, so tv_field_0 (column 1) is never hidden or cleared; with 4
                // columns, tv_field_1 and tv_field_2 are reset.
                for (int i = 2; i < intEndIdx; i++) {
                    String Key = "tv_field_" + (i - 1);

                    int intRID = getIdByName(Key);
                    if (-1 != intRID) {
                        tv = view.findViewById(intRID);
                        tv.setText("");
                        tv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterFillItemData(int idx, View view, ViewGroup parent, boolean bInited) {
                if (null == view) {
                    return;
                }

                // 设置列名
                int intStartIdx = 0;
                int intEndIdx = columns.getCount() - intStartIdx;
                for (int i = 2; i < intEndIdx; i++) {
                    DataColumn column = dataTable.getColumns().getAt(i);
                    String fieldName = "tv_field_" + (i - 1);
                    int intRID = getIdByName(fieldName);
                    if (-1 != intRID) {
                        TextView tv = view.findViewById(intRID);
                        // Prefixes the value already filled in with its column name, so a column
                        // "Qty" holding 5 reads "Qty:5"; column 1 in tv_field_0 keeps its bare
                        // value.
                        tv.setText(column.getColumnName() + ":" + tv.getText());
                        tv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }); // adapter.setAdapterListener


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int idx, long id) {
                // dtNew is the table last given to fillListView, so the clicked position matches
                // the row shown.
                DataRow row = dtNew.getRows().getAt(idx);
                if (null == row) {
                    return;
                }
                resultRevertOk(row);
            }
        }); // listView.setOnItemClickListener
    }

    /**
     * 返回
     */
    public void resultRevertOk(DataRow row) {
        // The filterFields1 value is always returned, while the other columns below are optional.
        String datafFilterFields1 = row.getValue(filterFields1).toString();

        // 返回结果
        Intent intent = new Intent();
        intent.putExtra("result", "revertOk");

        intent.putExtra("id", row.getValue("ID").toString());// 值

        intent.putExtra("filterFields1", datafFilterFields1);// 值

        // A column's value is added only when the caller gave its name, under the same key the
        // name was passed in.
        if (filterFields2 != null && !filterFields2.isEmpty())// 字段名
            intent.putExtra("filterFields2", row.getValue(filterFields2).toString());// 值

        if (filterFields3 != null && !filterFields3.isEmpty())// 字段名
            intent.putExtra("filterFields3", row.getValue(filterFields3).toString());// 值

        if (filterFields4 != null && !filterFields4.isEmpty())// 字段名
            intent.putExtra("filterFields4", row.getValue(filterFields4).toString());// 值

        if (filterFields5 != null && !filterFields5.isEmpty())// 字段名
            intent.putExtra("filterFields5", row.getValue(filterFields5).toString());// 值

        if (filterFields6 != null && !filterFields6.isEmpty())// 字段名
            intent.putExtra("filterFields6", row.getValue(filterFields6).toString());// 值

        if (filterFields7 != null && !filterFields7.isEmpty())// 字段名
            intent.putExtra("filterFields7", row.getValue(filterFields7).toString());// 值

        if (filterFields8 != null && !filterFields8.isEmpty())// 字段名
            intent.putExtra("filterFields8", row.getValue(filterFields8).toString());// 值

        // Returns the code the caller asked for (RESULT_OK when none was given) and closes this
        // screen.
        setResult(resultCode, intent);
        finish();
    }
}
