/*
 * Form for submitting new feedback. onClick rejects a blank title or blank content with a toast,
 * collects the form into a DataTable with getData, opens a wait dialog and starts a thread that
 * sends the table through NetMgr.saveFeedBackData. The handler closes the wait and shows a toast
 * on a null result. A DataSet named "反馈成功" is treated as success and closes the screen; any other
 * DataSet name counts as failure and keeps the form open for another try.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineActivity;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;

public class FeedBackNowActivity extends SealineActivity implements View.OnClickListener {

    private Button m_buttonSubmit = null;
    private View m_layoutMain = null;
    private Handler m_handler = null;
    private EditText m_editTextTitle = null;
    private EditText m_editTextContent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadResource(R.layout.activity_feed_back_now);

        m_layoutMain = findViewById(R.id.layoutMainContainer);
        m_buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        m_editTextTitle = (EditText) findViewById(R.id.editTextTitle);
        m_editTextContent = (EditText) findViewById(R.id.editTextContent);

        m_buttonSubmit.setOnClickListener(this);

        showTitle("问题反馈", true, false);
        setTableName("问题反馈");

        // Created in onCreate, before any click can start the submit thread that posts to it.
        m_handler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                FeedBackNowActivity.this.endWait();
                if (msg.obj == null) {
                    Toast.makeText(FeedBackNowActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (msg.obj instanceof DataSet) {
                    DataSet dsData = (DataSet) msg.obj;
                    // Success is judged only by the DataSet's name; its tables are never read.
                    if ("反馈成功".equals(dsData.getName())) {
                        Toast.makeText(FeedBackNowActivity.this, "保存反馈信息成功！", Toast.LENGTH_SHORT).show();
                        FeedBackNowActivity.this.finish();
                    }
                    else
                        Toast.makeText(FeedBackNowActivity.this, "保存反馈信息失败！", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /*
     提交
     */
    @Override
    public void onClick(View v) {
        //检查数据是否输入正确
        String szTitle = m_editTextTitle.getText().toString();
        String szContent = m_editTextContent.getText().toString();

        // Trimming makes whitespace-only input such as "   " count as empty. These strings serve
        // only the check; the submitted values come from getData reading the layout.
        if (TextUtils.isEmpty(szTitle.trim())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(szContent.trim())) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Read on the main thread before the thread starts, so the worker uses only this table and
        // never touches the views.
        final DataTable data = getData(m_layoutMain);
        beginWait("正在提交，请稍候");

        //连接服务器保存反馈信息数据
        new Thread(){
            public void run() {
                super.run();

                // The handler never checks the tag 1; every reply goes through the same result
                // handling.
                Message msg = m_handler.obtainMessage(1);
                msg.obj = new NetMgr(FeedBackNowActivity.this).saveFeedBackData(data);
                m_handler.sendMessage(msg);
            }
        }.start();
    }
}
