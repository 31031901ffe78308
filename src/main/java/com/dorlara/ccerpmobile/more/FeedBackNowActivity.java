/*
 * Collects a feedback title and content and submits them. afterCreate finds the form views, hooks
 * up the submit button and registers a handler with the presenter. onClick rejects blank fields,
 * gathers the form from layoutMainContainer with getData and sends it while a loading dialog
 * shows. The handler toasts a network failure on a null payload. For a DataSet reply it finishes
 * the screen only when the reply's name marks success.
 */
package com.dorlara.ccerpmobile.more;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.presenter.MorePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MorePresenter.class)
public class FeedBackNowActivity extends SealineActivity<MorePresenter> implements View.OnClickListener {

    /**
     * 完成按钮
     */
    private Button m_buttonSubmit = null;

    /**
     * 主界面
     */
    private View m_layoutMain = null;

    private Handler m_handler = null;

    private EditText m_editTextTitle = null;

    private EditText m_editTextContent = null;

    @SuppressLint("HandlerLeak")
    @Override
    protected void afterCreate() {
        super.afterCreate();

        m_layoutMain = findViewById(R.id.layoutMainContainer);
        // layoutMainContainer is the root that getData reads when the form is submitted.
        m_buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        m_editTextTitle = (EditText) findViewById(R.id.editTextTitle);
        m_editTextContent = (EditText) findViewById(R.id.editTextContent);

        m_buttonSubmit.setOnClickListener(this);

        showTitle("问题反馈", true, false);
        setTableName("问题反馈");

        m_handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // msg.what is not checked, so any message with a null payload counts as a network
                // failure.
                if (msg.obj == null) {
                    Toast.makeText(FeedBackNowActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (msg.obj instanceof DataSet) {
                    DataSet ds = (DataSet) msg.obj;
                    // Success depends only on the reply's name; any other name keeps the form open.
                    if ("反馈成功".equals(ds.getName())) {
                        Toast.makeText(FeedBackNowActivity.this, "保存反馈信息成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // A failed save leaves the typed text in place, so the user can submit
                        // again.
                        Toast.makeText(FeedBackNowActivity.this, "保存反馈信息失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };
        // The presenter gets the handler in afterCreate, before any submit can send a request.
        getPresenter().setHandler(m_handler);
    }

    /**
     * Checks that title and content are not blank (whitespace-only input counts as empty), then
     * sends the form as typed.
     */
    public void onClick(View v) {
        String title = m_editTextTitle.getText().toString();
        String content = m_editTextContent.getText().toString();

        if (TextUtils.isEmpty(title.trim())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        DataTable data = getData(m_layoutMain);
        // The loading dialog appears only after both blank checks pass.
        showLoadingDialog("正在提交，请稍候");
        NetMgr netMgr = new NetMgr(1);
        netMgr.saveFeedBackData(data);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_feed_back_now;
    }

}
