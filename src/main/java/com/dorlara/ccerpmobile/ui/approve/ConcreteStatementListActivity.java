/*
 * Lists concrete statement bills awaiting approval for the range chosen in a date bar, and lets
 * the user approve, check or drop approval of each row. refreshData shows a wait window and
 * queries on a worker thread. The main-thread Handler then closes the wait, stores the returned
 * DataTable and rebuilds the list adapter. The row buttons reach approveBill through onClick,
 * which hands the table and this Handler to SealineApproveMgr. A DataSet arriving as message 2 is
 * merged into the table and adapter by updateAdapter, and tapping a row opens
 * ConcreteStatementBillActivity for that row's ID.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class ConcreteStatementListActivity extends SealineCustomTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds the rows of the last query that returned a DataTable. It is null until one arrives,
     * which the fill and click code checks for.
     */
    private DataTable m_dataSource = null;
    private Handler m_handler = null;
    /**
     * Date span given to the date bar before the first query.
     */
    private String m_strDateSpan = "月";
    /**
     * 审核处理模块
     */
    private SealineApproveMgr m_approveMgr = null;
    /**
     * Rebuilt on every refresh by fillListView.
     */
    private SealineAdapter m_adapter = null;
    private SealineDateBar m_dateBar = null;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_concrete_statement_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 审核模块
        this.m_approveMgr = new SealineApproveMgr(this);
        // 搜索条
        this.m_dateBar = (SealineDateBar) this.findViewById(R.id.dataSelectBar);
        this.m_dateBar.setDateSpan(this.m_strDateSpan);
        // Picking a new date reruns the query with the bar's new range.
        this.m_dateBar.setSelectDateListener(new SealineDateBar.SelectDateListener() {
            @Override
            public void selectDateAfter() {
                ConcreteStatementListActivity.this.refreshData();
            }
        });

        // 显示标题栏，包括主菜单按钮、页面标题、导航按钮
        this.showTitle(this.getIntent().getStringExtra("TitleName"));

        // 异步结果处理
        this.m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 关闭互斥操作窗体
                ConcreteStatementListActivity.this.endWait();
                // 处理异步返回信息
                if (msg.what == 1) {
                    // A result that is not a DataTable, including null, is ignored: the old rows
                    // stay and no message is shown.
                    if (msg.obj instanceof DataTable) {
                        ConcreteStatementListActivity.this.m_dataSource = (DataTable) msg.obj;
                        ConcreteStatementListActivity.this.fillListView();
                    }
                } else if (msg.what == 2) {// 审核
                    // Message 2 carries the result of an approval action, and only a DataSet
                    // counts as success.
                    if (!(msg.obj instanceof DataSet)) {
                        Toast.makeText(ConcreteStatementListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        DataSet set = (DataSet) msg.obj;
                        // 同步适配器DataTable与本地DataTable
                        ConcreteStatementListActivity.this.m_approveMgr.updateAdapter(ConcreteStatementListActivity.this.m_dataSource, set, ConcreteStatementListActivity.this.m_adapter);
                    }
                }
            }
        };
        // 刷新
        this.refreshData();
    }

    /**
     * Each call builds a new adapter over m_dataSource, so the list always shows the latest stored
     * rows.
     */
    private void fillListView() {
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("标题", R.id.textViewTitle);
        matchUp.add("内容一", R.id.textViewMain);
        matchUp.add("内容二", R.id.textViewField2);
        matchUp.add("内容三", R.id.textViewField3);
        matchUp.add("内容四", R.id.textViewField4);
        matchUp.add("内容五", R.id.textViewField5);
        matchUp.add("内容六", R.id.textViewField6);
        matchUp.add("状态", R.id.textViewState);
        matchUp.add("审批", R.id.buttonApprove);
        matchUp.add("审核", R.id.buttonCheck);
        matchUp.add("弃审", R.id.buttonDropApproval);

        // ID is bound to the three buttons as well. The binder stores it as their tag, and onClick
        // reads that tag as the bill id, while each button's own column supplies the Boolean that
        // enables it.
        matchUp.add("ID", R.id.buttonApprove);
        matchUp.add("ID", R.id.buttonCheck);
        matchUp.add("ID", R.id.buttonDropApproval);
        // 适配器
        this.m_adapter = new SealineAdapter(this, this.m_dataSource, R.layout.approve_template_item, matchUp);
        this.m_adapter.setAdapterListener(new ISealineAdapterListener() {
            @Override
            public void beforeFillItemData(int position, View view,
                                           ViewGroup parent, boolean isCloneView) {
            }

            @Override
            public void afterFillItemData(int position, View view,
                                          ViewGroup parent, boolean isCloneView) {
                // Guards against a missing table, or a position past its last row, before touching
                // the item views.
                if (ConcreteStatementListActivity.this.m_dataSource == null)
                    return;
                if (ConcreteStatementListActivity.this.m_dataSource.getRows().getCount() <= position)
                    return;

                Button buttonAppcove = (Button) view.findViewById(R.id.buttonApprove);
                Button buttonCheck = (Button) view.findViewById(R.id.buttonCheck);
                Button buttonDropApprovel = (Button) view.findViewById(R.id.buttonDropApproval);
                // Listeners are set on every fill, because list item views are reused for other
                // rows.
                buttonAppcove.setOnClickListener(ConcreteStatementListActivity.this);
                buttonCheck.setOnClickListener(ConcreteStatementListActivity.this);
                buttonDropApprovel.setOnClickListener(ConcreteStatementListActivity.this);

                String txt2 = ((TextView) view.findViewById(R.id.textViewField2)).getText().toString();
                String txt4 = ((TextView) view.findViewById(R.id.textViewField4)).getText().toString();
                String txt6 = ((TextView) view.findViewById(R.id.textViewField6)).getText().toString();
                // Empty optional fields are collapsed. The explicit VISIBLE branch is needed
                // because a reused view may have been hidden for an earlier row.
                if (TextUtils.isEmpty(txt2)) {
                    view.findViewById(R.id.textViewField2).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.textViewField2).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(txt4)) {
                    view.findViewById(R.id.textViewField4).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.textViewField4).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(txt6)) {
                    view.findViewById(R.id.textViewField6).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.textViewField6).setVisibility(View.VISIBLE);
                }
            }
        });
        this.m_adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // The state value is cast to Integer, so that column must hold a number.
                if (view.getId() == R.id.textViewState) {
                    ConcreteStatementListActivity.this.setState((TextView) view, (Integer) data);
                    return true;
                } else if (view.getId() == R.id.buttonApprove || view.getId() == R.id.buttonCheck || view.getId() == R.id.buttonDropApproval) {
                    // Both the Boolean column and the ID column reach the same button, and the
                    // type of data tells which one is being bound. Other types are consumed and
                    // leave the button unchanged.
                    if (data instanceof Boolean) {
                        view.setEnabled((Boolean) data);
                    } else if (data instanceof Integer) {
                        view.setTag(data);
                    }
                    return true;
                }
                return false;
            }
        });
        // 初始化列表
        ListView listView = (ListView) this.findViewById(R.id.listViewMain);
        listView.setAdapter(this.m_adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 批准、审核、弃审单据
     *
     * @param id           ID
     * @param approveState 审批类型
     */
    private void approveBill(int id, String approveState) {
        // approveState is 审批, 审核 or 弃审, as passed from onClick, and the result comes back through
        // m_handler.
        this.m_approveMgr.approveBill(this.m_dataSource, "砼对账单", this.m_handler, id, approveState);
    }

    /**
     * 设置字段状态
     */
    private void setState(TextView tv, int state) {
        // Values other than 0, 1 and 3, such as 2, leave the view's text and colour unchanged.
        switch (state) {
            case 0:
                tv.setText("未审核");
                tv.setBackgroundColor(Color.parseColor("#da3f3b"));
                break;
            case 1:
                tv.setText("已审核");
                tv.setBackgroundColor(Color.parseColor("#2dc05a"));
                break;
            case 3:
                tv.setText("已审批");
                tv.setBackgroundColor(Color.parseColor("#89b219"));
                break;
        }
    }

    @Override
    protected void refresh() {
        // Base-class refresh hook; it reloads with the current date bar range.
        this.refreshData();
    }

    @Override
    public void onClick(View v) {
        // 审批、审核、弃审
        if (v.getId() == R.id.buttonApprove) {
            // The tag is the row's ID, set by the adapter's binder.
            this.approveBill((Integer) v.getTag(), "审批");
        } else if (v.getId() == R.id.buttonCheck) {
            this.approveBill((Integer) v.getTag(), "审核");
        } else if (v.getId() == R.id.buttonDropApproval) {
            this.approveBill((Integer) v.getTag(), "弃审");
        }
    }

    /**
     * 刷新信息
     */
    private void refreshData() {
        // The wait window opened here is closed by the Handler when any message arrives.
        this.beginWait();
        new Thread() {
            @Override
            public void run() {
                super.run();
                NetMgr mgr = new NetMgr(ConcreteStatementListActivity.this);
                Message msg = ConcreteStatementListActivity.this.m_handler.obtainMessage();
                msg.what = 1;
                // The date range is read on the worker thread when the query runs, not when the
                // refresh was requested.
                msg.obj = mgr.queryApproval("砼对账单", ConcreteStatementListActivity.this.m_dateBar.getBeginDate(), ConcreteStatementListActivity.this.m_dateBar.getEndDate());
                ConcreteStatementListActivity.this.m_handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * The guards skip taps while no table is loaded or at positions beyond its rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 没有记录（0）
        if (this.m_dataSource == null)
            return;
        // 无效记录
        if (this.m_dataSource.getRows().getCount() <= position)
            return;
        // 获取主单据ID
        int billId = (Integer) this.m_dataSource.getRows().getAt(position).getValue("ID");
        // 跳转至单据详细信息
        Intent intent = new Intent(this, ConcreteStatementBillActivity.class);
        // Id and TitleName are the extra keys ConcreteStatementBillActivity reads. The title is
        // passed through from this screen's own Intent.
        intent.putExtra("Id", billId);
        intent.putExtra("TitleName", this.getIntent().getStringExtra("TitleName"));
        this.startActivity(intent);
    }
}
