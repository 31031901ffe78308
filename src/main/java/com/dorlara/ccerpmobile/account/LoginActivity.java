/*
 * Login screen that fills in the user name, and the password if it was saved, from the local
 * database when created. It asks for the phone-state permission each time it resumes and the
 * permission is missing. It also sends either the login or the register-enterprise action. The
 * login itself is done by LoginPresenter, while startLoading and endLoading lock and unlock both
 * buttons around it.
 */
package com.dorlara.ccerpmobile.account;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.presenter.LoginPresenter;
import com.dorlara.ccerpmobile.util.DatabaseMgr;
import com.dorlara.ccerpmobile.util.PermissionsActivity;
import com.dorlara.ccerpmobile.util.PermissionsChecker;
import com.dorlara.mobileframework.base.SealineBaseActivity;

import java.util.HashMap;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(LoginPresenter.class)
public class LoginActivity extends SealineBaseActivity<LoginPresenter> {

    @BindView(R.id.editTextUserName)
    EditText editTextUserName;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.checkBoxRememberPassword)
    CheckBox checkBoxRememberPassword;
    @BindView(R.id.buttonEnterprise)
    Button buttonEnterprise;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;

    /**
     * Request code passed to PermissionsActivity when it is started for a result.
     */
    private static final int REQUEST_CODE = 0; // 请求码

    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    protected void afterCreate() {
        super.afterCreate();

        // The cached values are read and the database closed before any view is touched, so the
        // connection is not held open while the form is filled.
        DatabaseMgr dbMgr = new DatabaseMgr(this);
        dbMgr.initDb();
        HashMap returnMap = dbMgr.getCachedUserInfo();
        dbMgr.closeDb();
        editTextUserName.setText(returnMap.get("登录用户名").toString());
        // The remember-password entry is unboxed to a boolean here, and the saved password is
        // restored only when it is true.
        final boolean isRememberPwd = (Boolean) returnMap.get("记住密码");
        checkBoxRememberPassword.setChecked(isRememberPwd);
        if (isRememberPwd) editTextPassword.setText(returnMap.get("登录密码").toString());
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.login_activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 缺少权限时, 进入权限配置页面
        PermissionsChecker permissionsChecker = new PermissionsChecker(this);
        // This check runs on every resume, so the permission screen reopens each time the user
        // returns without granting the permission.
        if (permissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity(PERMISSIONS);
        }
    }

    // 跳转权限设置页面
    public void startPermissionsActivity(String... permission) {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, permission);
    }

    @OnClick({R.id.buttonEnterprise, R.id.buttonLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening registration also finishes the login screen, so back from registration does
            // not return here.
            case R.id.buttonEnterprise:
                // 注册企业
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                this.finish();
                break;
            case R.id.buttonLogin:
                // Only an empty user name is rejected; an empty password is still passed to the
                // presenter along with the remember-password choice.
                if ("".equals(editTextUserName.getText().toString())) {
                    ToastUtils.showShort("请输入用户名");
                    return;
                }

                getPresenter().login(editTextUserName.getText().toString(), editTextPassword.getText().toString(), checkBoxRememberPassword.isChecked());
                break;
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Both buttons stop taking clicks while loading, so a second login or a jump to
        // registration cannot start during a request.
        buttonEnterprise.setClickable(false);
        buttonLogin.setClickable(false);
    }

    @Override
    protected void endLoading() {
        super.endLoading();
        buttonLogin.setClickable(true);
        buttonEnterprise.setClickable(true);
    }
}
