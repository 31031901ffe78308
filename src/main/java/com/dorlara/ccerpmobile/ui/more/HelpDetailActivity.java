/*
 * Shows the details of one help topic. onCreate loads the layout, sets the table name and builds a
 * main-thread Handler, then starts a thread that fetches the topic named by the "Id" extra through
 * NetMgr.getHelpDetail. The handler shows a toast when the result is null or is a DataSet with no
 * tables; otherwise fillControls binds the DataSet into the main container. No wait dialog is
 * opened or closed here.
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

public class HelpDetailActivity extends SealineActivity {

    private Handler m_handler = null;
    private View m_layoutMain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_help_detail);
        m_layoutMain = findViewById(R.id.layoutMainContainer);

        this.showTitle("帮助", true, false);
        setTableName("使用帮助");

        // Assigned before the thread starts, since the thread posts its result through m_handler.
        m_handler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                if (msg.obj == null) {
                    Toast.makeText(HelpDetailActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (msg.obj instanceof DataSet) {
                    DataSet dsData = (DataSet) msg.obj;
                    // A DataSet with no tables is reported as a failed fetch instead of leaving
                    // the fields blank.
                    if (dsData.getTables().getCount() < 1) {
                        Toast.makeText(HelpDetailActivity.this, "获取帮助问题失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    fillControls(m_layoutMain, dsData);
                }
            }
        };

        //获取当前帮助问题的id
        Intent ii = this.getIntent();
        // A missing "Id" extra defaults to 0, and that value is still sent to the server.
        final int nId = ii.getIntExtra("Id", 0);

        //连接服务器加载帮助问题详情数据
        new Thread() {
            public void run() {
                super.run();

                //连接服务器并抓取数据
                Message msg = m_handler.obtainMessage(1);
                msg.obj = new NetMgr(HelpDetailActivity.this).getHelpDetail(nId);
                m_handler.sendMessage(msg);
            }
        }.start();
    }
}
