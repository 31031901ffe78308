/*
 * Shows one notice. The id passed in the "Id" intent extra is fetched on a worker thread through
 * NetMgr, and the resulting data set is posted to a Handler on the UI thread. That Handler hands
 * it to fillControls to populate the main container, or shows a toast on failure.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineActivity;
import com.dorlara.framework.data.dataset.DataSet;

public class NoticeDetailActivity extends SealineActivity {
    private Handler m_handler = null;
    private View m_layoutMain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_notice_detail);
        m_layoutMain = findViewById(R.id.layoutMainContainer);
        showTitle("公告",true,false);
        setTableName("公告");

        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj == null) {
                    Toast.makeText(NoticeDetailActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                } else if (msg.obj instanceof DataSet) {
                    DataSet dataSet = (DataSet) msg.obj;
                    // A reply with no tables counts as a failed fetch rather than an empty notice.
                    if (dataSet.getTables().getCount() < 1) {
                        Toast.makeText(NoticeDetailActivity.this, "获取公告失败！", Toast.LENGTH_SHORT).show();
                    } else {
                        fillControls(m_layoutMain, dataSet);
                    }
                }
            }
        };

        // A missing extra defaults to 0, which is still sent as the notice id.
        final int noticeId = getIntent().getIntExtra("Id", 0);
        // The thread starts only after m_handler is assigned above, since run posts its message to
        // it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message msg = m_handler.obtainMessage(1);
                NetMgr netMgr = new NetMgr(NoticeDetailActivity.this);
                msg.obj = netMgr.getNoticeDetail(noticeId);
                m_handler.sendMessage(msg);
            }
        }.start();
    }
}
