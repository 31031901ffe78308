/*
 * Shows one concrete statement bill. The bill id and title arrive as Intent extras, a worker
 * thread fetches the bill through NetMgr, and a Handler created on the main thread receives the
 * result. The Handler then fills the header controls from the returned DataSet and binds its 子表内容
 * table to the detail list. If the fetch returned null, it shows a network-failure toast instead.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.widget.control.SealineListView;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.Date;

public class ConcreteStatementBillActivity extends SealineActivity {

    /**
     * This is assigned in onCreate before the worker thread starts, because the thread uses it to
     * post its result.
     */
    private Handler m_handler = null;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_concrete_statement_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 显示标题栏，包括主菜单按钮、页面标题、导航按钮
        this.showTitle(this.getIntent().getStringExtra("TitleName"));
        // 显示当前页面标题名称
        this.setTableName("砼对账单");
        // 单据ID
        final int id = this.getIntent().getIntExtra("Id", 0);
        // 异步结果处理
        this.m_handler = new Handler() {
            // A no-argument Handler is bound to the looper of the thread that creates it, here the
            // main thread, so this code runs where views may be touched.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 1 is handled, since that is the one the worker thread posts.
                if (msg.what == 1) {
                    if (msg.obj == null) {
                        Toast.makeText(ConcreteStatementBillActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        DataSet set = (DataSet) msg.obj;
                        // 单据主表
                        ConcreteStatementBillActivity.this.fillControls(ConcreteStatementBillActivity.this.findViewById(R.id.layoutMainContainer), set);
                        // 详细列表
                        ConcreteStatementBillActivity.this.fillDetailList(set.getTables().get("子表内容"));
                    }
                }
            }
        };
        // 查询数据
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The fetch runs on this worker thread so the main thread is not blocked while it
                // waits.
                NetMgr mgr = new NetMgr(ConcreteStatementBillActivity.this);
                Message msg = ConcreteStatementBillActivity.this.m_handler.obtainMessage(1);
                // id is the Id extra, or 0 when the caller did not pass one. The result, null on
                // failure, travels to the Handler as msg.obj.
                msg.obj = mgr.getBillBrowserInfo("砼对账单", id);
                ConcreteStatementBillActivity.this.m_handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Each column name is paired with the view id that shows it in concrete_statement_detail_item.
     * The binder below takes over only the date view.
     */
    private void fillDetailList(DataTable dtDetail) {
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("强度等级", R.id.textViewStrengthLevel);
        matchUp.add("浇注方式", R.id.textViewPourMode);
        matchUp.add("签收方量", R.id.textViewCube);
        matchUp.add("单价", R.id.textViewPrice);
        matchUp.add("金额", R.id.textViewSum);
        matchUp.add("日期", R.id.textViewDate);
        SealineAdapter adapter = new SealineAdapter(this, dtDetail, R.layout.concrete_statement_detail_item, matchUp);
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Returning true marks the view as handled, while false lets the adapter bind the
                // other views in its default way. A value that is not a Date, such as null, shows
                // as empty text rather than its string form.
                if (view.getId() == R.id.textViewDate) {
                    TextView text = (TextView) view;
                    if (data instanceof Date) {
                        SealineDateTime sdt = new SealineDateTime((Date) data);
                        text.setText(sdt.toString("yyyy-MM-dd"));
                    } else {
                        text.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        SealineListView listView = (SealineListView) this.findViewById(R.id.listViewConcreteStatementDetail);
        listView.setAdapter(adapter);
    }
}
