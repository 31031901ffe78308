package com.dorlara.ccerpmobile.more;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;

public class FeedBackNowActivity extends SealineCustomTitleActivity implements View.OnClickListener {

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

    /**
     * Only checks that title and content are not blank. Whitespace-only input counts as empty.
     */
    public void onClick(View v) {
        String title = m_editTextTitle.getText().toString();
        String content = m_editTextContent.getText().toString();

        // The title is checked first, so only one message shows at a time.
        if (TextUtils.isEmpty(title.trim())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_feed_back_now;
    }

}
