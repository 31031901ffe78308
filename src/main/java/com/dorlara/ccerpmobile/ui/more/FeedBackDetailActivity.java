/*
 * Shows the details of one feedback item. onCreate loads the layout, sets the table name and
 * builds a main-thread Handler, then starts a thread that fetches the item named by the "Id" extra
 * through NetMgr.getFeedBackDetail. The handler shows a toast when the result is null or is a
 * DataSet with no tables; otherwise fillControls binds the DataSet into the main container. No
 * wait dialog is opened here, so the handler closes none.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineActivity;
import com.dorlara.framework.data.dataset.DataSet;

public class FeedBackDetailActivity extends SealineActivity {

    private Handler m_handler = null;
    private View m_layoutMain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadResource(R.layout.activity_feed_back_detail);
        showTitle("反馈", true, false);

        m_layoutMain = findViewById(R.id.layoutMainContainer);

        this.setTableName("问题反馈");

        // Created before the thread starts, since the thread reads m_handler to send its result.
        m_handler = new Handler(){
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                //检查网络数据解析
                if (msg.obj == null) {
                    Toast.makeText(FeedBackDetailActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (msg.obj instanceof DataSet) {
                    DataSet dsData = (DataSet) msg.obj;
                    // A DataSet with no tables is reported as a failed fetch rather than leaving
                    // the form empty.
                    if (dsData.getTables().getCount() < 1) {
                        Toast.makeText(FeedBackDetailActivity.this, "获取反馈问题失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    fillControls(m_layoutMain, dsData);
                }
            }
        };

        //获取反馈问题ID
        Intent ii = this.getIntent();
        // A missing "Id" extra defaults to 0, and that value is still sent to the server.
        final int nId = ii.getIntExtra("Id", 0);

        //加载反馈问题详情数据
        new Thread() {
            public void run() {
                super.run();

                //连接服务器并抓取数据
                Message msg = m_handler.obtainMessage(1);
                msg.obj = new NetMgr(FeedBackDetailActivity.this).getFeedBackDetail(nId);
                m_handler.sendMessage(msg);
            }
        }.start();
    }
}
