/*
 * Lets the user change their password. A click checks that the new password and its repeat match,
 * then a background thread sends the old and new passwords through NetMgr. The result comes back
 * as a Message to a Handler on the UI thread, which turns the reply into a toast and closes the
 * screen only when the server's data set carries the success text.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.framework.data.dataset.DataSet;

public class ModifyPasswordActivity extends SealineBaseActivity implements View.OnClickListener {
    private Button m_buttonOk = null;

    private EditText m_editTextOldPassword = null;
    private EditText m_editTextNewPassword = null;
    private EditText m_editTextRepeatPassword = null;

    /**
     * Built in onCreate on the main thread, so it is bound to the main looper; the worker thread
     * posts its result here so the toasts and finish run on the UI thread.
     */
    private Handler m_handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_modify_password);
        showTitle("修改密码",true,false);

        m_buttonOk = (Button) findViewById(R.id.buttonOk);
        m_editTextOldPassword = (EditText) findViewById(R.id.editTextOldPassword);
        m_editTextNewPassword = (EditText) findViewById(R.id.editTextNewPassword);
        m_editTextRepeatPassword = (EditText) findViewById(R.id.editTextRepeatPassword);

        m_buttonOk.setOnClickListener(this);

        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.obj == null) {
                    Toast.makeText(ModifyPasswordActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                } else if (msg.obj instanceof DataSet) {
                    DataSet dataSet = (DataSet) msg.obj;
                    // The reply signals its outcome through the data set's name: the exact success
                    // text closes the screen, and any other name is shown to the user as the error
                    // message.
                    if ("修改成功".equals(dataSet.getName())) {
                        Toast.makeText(ModifyPasswordActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ModifyPasswordActivity.this, dataSet.getName(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        final String strOldPassword = m_editTextOldPassword.getText().toString();
        final String strNewPassword = m_editTextNewPassword.getText().toString();
        String strRepeatPassword = m_editTextRepeatPassword.getText().toString();

        // Only the new password and its repeat are compared; the old password is not checked here,
        // and three empty fields pass this test and are still sent.
        if (!strNewPassword.equals(strRepeatPassword)) {
            Toast.makeText(this, "您两次输入的密码不一致，请重新输入！", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                // The what code 1 is never read by this screen's handler, which looks only at obj.
                Message msg = m_handler.obtainMessage(1);
                NetMgr netMgr = new NetMgr(ModifyPasswordActivity.this);
                msg.obj = netMgr.modifyPassword(strOldPassword, strNewPassword);
                m_handler.sendMessage(msg);
            }
        }.start();
    }
}
