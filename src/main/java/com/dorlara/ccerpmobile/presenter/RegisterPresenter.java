/*
 * Registers a company by asking the server for its private URL and moves to the login screen on
 * success. getPrivateUrl stores the name and code and calls startLoading, which sends them under
 * request 8004. handleMessage reads the reply as text. A success reply sets the shared
 * SealinePublic values, caches the company in the local database and opens LoginActivity in place
 * of this screen.
 */
package com.dorlara.ccerpmobile.presenter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.account.LoginActivity;
import com.dorlara.ccerpmobile.account.RegisterActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.util.DatabaseMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.SealinePublic;

public class RegisterPresenter extends SealinePresenter<RegisterActivity> {

    private String strCompanyName;
    private String strCompanyCode;

    private static final String OK = "OK";

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is dismissed for every message before its number is checked, including
        // numbers this class does not handle.
        getView().dismissDialog();
        String result;
        String[] results;

        switch (msg.what) {

            case 8004:
                // The reply is not checked to be a DataSet; a null obj becomes "null", which is
                // not empty, has no "OK" and is therefore toasted.
                result = String.valueOf(msg.obj);
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort("未请求到数据");
                } else {
                    // "[$]" splits on a literal dollar sign, so "OK$x" gives ["OK", "x"] and
                    // results[1], "x", becomes the private URL.
                    results = result.split("[$]");
                    // Success means "OK" anywhere in the reply, in any case, with a second field
                    // present before results[1] is read.
                    if (result.toUpperCase().contains(OK) && results.length > 1) {

                        SealinePublic.PRIVATE_URL = results[1];
                        SealinePublic.COMPANY_NAME = strCompanyName;
                        SealinePublic.COMPANY_CODE = strCompanyCode;

                        DatabaseMgr db = new DatabaseMgr(this.getView());
                        db.initDb();
                        db.cacheCompanyInfo(strCompanyName, strCompanyCode);
                        db.closeDb();

                        toLogin();
                    } else {
                        ToastUtils.showShort(result);
                    }
                }
                break;

        }
        return super.handleMessage(msg);
    }

    public void getPrivateUrl(String strCompanyName, String strCompanyCode) {

        this.strCompanyCode = strCompanyCode;
        this.strCompanyName = strCompanyName;
        startLoading();
    }

    @Override
    public void startLoading() {
        super.startLoading();
        new NetMgr(8004).getPrivateUrl(strCompanyName, strCompanyCode);
    }

    private void toLogin() {
        Intent intent = new Intent(getView(), LoginActivity.class);
        getView().startActivity(intent);
        getView().finish();
    }


}
