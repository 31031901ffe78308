/*
 * Drives app startup: an update check runs first, then the company name and code cached in the
 * local database are read, and the server is asked for that company's private URL before the app
 * moves on to login or registration. init starts the check. The update callbacks only post
 * messages to mHandler, and handleMessage does the work: 8003 shows the update dialog, 8002 reads
 * the cache and requests the URL, and 8004 judges the reply. The two company fields are set in the
 * 8002 step and read by the 8004 step and by toRegister, so 8002 must run first.
 */
package com.dorlara.ccerpmobile.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.SplashActivity;
import com.dorlara.ccerpmobile.account.LoginActivity;
import com.dorlara.ccerpmobile.account.RegisterActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.util.DatabaseMgr;
import com.dorlara.ccerpmobile.util.SealineUpdate;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.SealinePublic;

import ezy.boost.update.OnFailureListener;
import ezy.boost.update.UpdateError;
import ezy.boost.update.UpdateInfo;

import java.util.HashMap;

public class SplashPresenter extends SealinePresenter<SplashActivity>
    implements OnFailureListener, SealineUpdate.OnUpdateInfo, SealineUpdate.UpdateError {
    /**
     * Company name and code. Null until the 8002 step reads them from the cache, then passed to
     * registration and copied into the shared company settings.
     */
    private String strCompanyName;
    private String strCompanyCode;

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Reached from onError and onFailure: when the update is postponed, when the update
            // check fails, or when the browser cannot be opened. Any text carried in obj is
            // toasted before startup continues.
            case 8002:
                if (!TextUtils.isEmpty(String.valueOf(message.obj))) {
                    ToastUtils.showShort(String.valueOf(message.obj));
                }
                DatabaseMgr databaseMgr = new DatabaseMgr(getView());
                databaseMgr.initDb();
                // The cache map is keyed by the Chinese labels for company name and company code.
                // A missing key yields null, which the emptiness check below treats the same as an
                // empty value.
                HashMap<String, String> map = databaseMgr.getCachedCompanyInfo();
                strCompanyName = map.get("企业名称");
                strCompanyCode = map.get("企业代码");
                databaseMgr.closeDb();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If either value is missing, registration opens without company extras because
                // there is nothing cached to prefill.
                if (TextUtils.isEmpty(strCompanyName) || TextUtils.isEmpty(strCompanyCode)) {
                    Intent intent = new Intent(getView(), RegisterActivity.class);
                    getView().startActivity(intent);
                    getView().finish();
                } else {
                    // Code 8004 given to NetMgr matches the case below that reads the reply as a
                    // String.
                    new NetMgr(8004).getPrivateUrl(strCompanyName, strCompanyCode);
                }
                break;
            case 8003:
                showDialog((UpdateInfo) message.obj);
                break;
            case 8004:
                String privateUrl = (String) message.obj;
                // A null or empty reply opens registration prefilled with the cached name and
                // code, and toasts a "no data received" notice.
                if (TextUtils.isEmpty(privateUrl)) {
                    toRegister();
                    ToastUtils.showShort("未请求到数据！");
                    break;
                }
                // The brackets make '$' a literal rather than end of input, so a reply of "OK$X"
                // splits into ["OK", "X"] and X becomes the private URL.
                String[] infos = privateUrl.split("[$]");
                // A reply with "OK" in any case and a second '$' field counts as success, and
                // that field becomes the private URL.
                if (privateUrl.toUpperCase().contains("OK") && infos.length > 1) {
                    // On success the URL and the cached company values are stored as static values
                    // in SealinePublic, and the splash screen is replaced by login.
                    SealinePublic.PRIVATE_URL = infos[1];
                    SealinePublic.COMPANY_NAME = strCompanyName;
                    SealinePublic.COMPANY_CODE = strCompanyCode;
                    toLogin();
                } else {
                    toRegister();
                }
                break;
        }
        return false;
    }

    @Override
    public void init() {
        super.init();
        // The presenter registers itself for both the update-info and the error callbacks before
        // checkUpdate, so every outcome returns here as a handler message.
        SealineUpdate sealineUpdate = new SealineUpdate(getView());
        sealineUpdate.setIUpdateInfo(this);
        sealineUpdate.setUpdateResult(this);
        sealineUpdate.checkUpdate();
    }

    /**
     * 跳转到登录界面
     */
    private void toLogin() {
        Intent intent = new Intent(getView(), LoginActivity.class);
        getView().startActivity(intent);
        getView().finish();
    }

    /**
     * 跳转到注册页面
     */
    private void toRegister() {
        Intent intent = new Intent(getView(), RegisterActivity.class);
        // The extras carry whatever the 8002 step cached.
        intent.putExtra("CompanyName", strCompanyName);
        intent.putExtra("CompanyCode", strCompanyCode);
        getView().startActivity(intent);
        getView().finish();
    }

    void showDialog(final UpdateInfo info) {
        // Turns the byte count into a short readable size, such as "1.2 MB", for the dialog text.
        String size = Formatter.formatShortFileSize(getView(), info.size);
        String text = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n" + "%3$s",
                info.versionName, size, info.updateContent);
        // One callback serves both buttons and branches on which one was pressed.
        MaterialDialog.SingleButtonCallback singleButtonCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Download opens info.url through ACTION_VIEW. If that throws, onError resumes
                // startup through 8002. The finally block closes the splash screen in both cases.
                if (DialogAction.POSITIVE == which) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(info.url);
                        intent.setData(content_url);
                        getView().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onError("打开浏览器失败");
                    } finally {
                        getView().finish();
                    }
                } else if (DialogAction.NEGATIVE == which) {
                    // Postponing the update shows a reminder toast and resumes the normal startup
                    // through 8002.
                    onError("请尽快更新，以保证软件正常使用！");
                }
            }
        };
        getView().showDialog("应用更新", text, "下载更新", "以后再说", true, singleButtonCallback, singleButtonCallback);
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    @Override
    public void onFailure(UpdateError error) {
        // The update error is toasted, then startup continues through 8002 with no message object.
        ToastUtils.showShort(error.toString());
        mHandler.sendEmptyMessage(8002);
    }

    @Override
    public void onUpdateInfo(UpdateInfo o) {
        // Hands the update info to the handler so that the dialog is built in handleMessage.
        Message msg = mHandler.obtainMessage(8003);
        msg.obj = o;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onError(String msg) {
        // Sends the text as the obj of an 8002 message, which toasts it and resumes startup.
        Message _msg = mHandler.obtainMessage(8002);
        _msg.obj = msg;
        mHandler.sendMessage(_msg);
    }
}
