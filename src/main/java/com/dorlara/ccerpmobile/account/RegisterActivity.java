/*
 * Enterprise registration form: it takes the company name and code, prefilled from intent extras
 * when present. On submit it passes both to RegisterPresenter.getPrivateUrl, but only once both
 * are filled in.
 */
package com.dorlara.ccerpmobile.account;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.presenter.RegisterPresenter;
import com.dorlara.mobileframework.base.SealineBaseActivity;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(RegisterPresenter.class)
public class RegisterActivity extends SealineBaseActivity<RegisterPresenter> {

    @BindView(R.id.editTextCompanyName)
    EditText editTextCompanyName;
    @BindView(R.id.editTextCompanyCode)
    EditText editTextCompanyCode;
    @BindView(R.id.buttonSubmit)
    Button buttonSubmit;


    @Override
    protected void handIntent(@NonNull Intent intent) {
        super.handIntent(intent);
        // Extras that are missing or empty leave the field as it is, so a partial intent still
        // fills the one value it carries.
        String companyName = intent.getStringExtra("CompanyName");
        String companyCode = intent.getStringExtra("CompanyCode");
        if(!TextUtils.isEmpty(companyName)){
            editTextCompanyName.setText(companyName);
        }
        if(!TextUtils.isEmpty(companyCode)){
            editTextCompanyCode.setText(companyCode);
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.register_activity;
    }

    @OnClick(R.id.buttonSubmit)
    public void onClick() {

        String companyName = editTextCompanyName.getText().toString();
        String companyCode = editTextCompanyCode.getText().toString();

        // Submission needs both values; if either is empty, a toast is shown and the presenter is
        // not called.
        if(TextUtils.isEmpty(companyName) || TextUtils.isEmpty(companyCode)){
            ToastUtils.showShort("请输入企业名和编号");
            return;
        }

        getPresenter().getPrivateUrl(companyName, companyCode);
    }
}
