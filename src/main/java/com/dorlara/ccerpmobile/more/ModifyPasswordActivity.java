/*
 * Changes the user's password. onClick compares the new and repeated entries and, if they match,
 * sends the old and new passwords; it checks no other field. The handler, registered with the
 * presenter in afterCreate, reads the name of the reply's DataSet. A success name finishes the
 * screen, and any other name is shown as the toast text.
 */
package com.dorlara.ccerpmobile.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.presenter.MorePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MorePresenter.class)
public class ModifyPasswordActivity extends SealineCustomTitleActivity<MorePresenter> implements View.OnClickListener {

    /**
     * 确定按钮
     */
    private Button m_buttonOk = null;

    /**
     * 旧密码
     */
    private EditText m_editTextOldPassword = null;

    /**
     * 新密码
     */
    private EditText m_editTextNewPassword = null;

    /**
     * 重复密码
     */
    private EditText m_editTextRepeatPassword = null;

    private Handler m_handler = null;

    @Override
    protected void afterCreate() {
        super.afterCreate();
        showTitle("修改密码", true, false);

        m_buttonOk = (Button) this.findViewById(R.id.buttonOk);
        m_editTextOldPassword = (EditText) this.findViewById(R.id.editTextOldPassword);
        m_editTextNewPassword = (EditText) this.findViewById(R.id.editTextNewPassword);
        m_editTextRepeatPassword = (EditText) this.findViewById(R.id.editTextRepeatPassword);

        m_buttonOk.setOnClickListener(this);

        m_handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Any null payload, whatever msg.what is, is treated as a network failure.
                if (msg.obj == null) {
                    Toast.makeText(ModifyPasswordActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (msg.obj instanceof DataSet) {
                    DataSet ds = (DataSet) msg.obj;
                    if ("修改成功".equals(ds.getName())) {
                        Toast.makeText(ModifyPasswordActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // The reply's name itself serves as the error message, so the server's
                        // wording reaches the user unchanged.
                        Toast.makeText(ModifyPasswordActivity.this, ds.getName(), Toast.LENGTH_SHORT).show();
                    }

                    // Handling of a DataSet ends here; payloads of other types fall through and
                    // are ignored.
                    return;
                }
            }

        };
        getPresenter().setHandler(m_handler);
    }

    public void onClick(View v) {
        String oldPassword = m_editTextOldPassword.getText().toString();
        String newPassword = m_editTextNewPassword.getText().toString();
        String repeatPassword = m_editTextRepeatPassword.getText().toString();

        // The comparison is exact: case and spaces count, and two empty fields match.
        if (!newPassword.equals(repeatPassword)) {
            Toast.makeText(this, "您两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
            return;
        }

        NetMgr netMgr = new NetMgr(1);
        // The old password is sent as typed; only the new pair is checked on the device.
        netMgr.modifyPassword(oldPassword, newPassword);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.modify_password_activity;
    }

}
