/*
 * Runs the two-step sign-in for LoginActivity. login stores the credentials, and startLoading
 * sends request 8005. When that reply carries the user table, handleMessage copies the user's
 * details into SealinePublic and sends 8006 to fetch permissions. The 8006 reply fills the shared
 * power, module, button and report tables, caches the credentials in the local database and opens
 * MainActivity, finishing the login screen. 8006 is only requested from the 8005 branch, so the
 * steps always run in that order.
 */
package com.dorlara.ccerpmobile.presenter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.MainActivity;
import com.dorlara.ccerpmobile.account.LoginActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.util.DatabaseMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class LoginPresenter extends SealinePresenter<LoginActivity> {

    // 用户名
    private String username;

    // 密码
    private String password;

    // 是否记住密码
    private boolean isRememberPassword;

    /**
     * 登录
     *
     * @param username           用户名
     * @param password           密码
     * @param isRememberPassword 是否记住密码
     */
    public void login(String username, String password, boolean isRememberPassword) {
        // The credentials are kept in fields because startLoading takes no arguments, and the 8006
        // reply later caches them.
        this.username = username;
        this.password = password;
        this.isRememberPassword = isRememberPassword;
        startLoading();
    }

    /**
     * 开始登录
     */
    @Override
    public void startLoading() {
        super.startLoading();

        // 网络请求
        NetMgr netMgr = new NetMgr(8005);
        netMgr.login(username, password);
    }

    /**
     * 操作消息的统一处理方法
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }

        switch (msg.what) {
            case 8005:
                if (msg.obj instanceof DataSet) {
                    DataSet dsLogin = (DataSet) msg.obj;
                    if (dsLogin != null) {
                        String dsName = dsLogin.getName();
                        // The dataset name marks a successful login. Any other name is treated as
                        // a message and shown as a toast further down.
                        if ("登录".equals(dsName.toLowerCase())) {
                            DataTable dtUser = dsLogin.getTables().get("用户");
                            if (dtUser != null) {
                                // Only the first user row is read.
                                DataRow row = dtUser.getRows().getAt(0);
                                if (row != null) {
                                    SealinePublic.USER_TYPE = row.getValue("用户类型").toString(); // 用户类型
                                    SealinePublic.USER_NAME = row.getValue("职员姓名").toString(); // 职员名称
                                    // Keeps the text before the first dot, so an ID that arrives
                                    // as "15.0" is stored as "15". An ID without a dot is kept
                                    // whole.
                                    SealinePublic.OPERATOR_ID = String.valueOf(row.getValue("用户ID").toString().split("[.]")[0]); // 用户ID
                                    SealinePublic.IS_GROUP = row.getValue("是否集团版").toString(); // 是否集团版
                                    // The version is optional. It is set, trimmed, only when the
                                    // row has a value for it.
                                    if (row.getValue("版本标记") != null) // 版本号
                                        SealinePublic.VERSION_NUMBER = row.getValue("版本标记").toString().trim();

                                    for (DataTable theTable : dsLogin.getTables()) {
                                        TextUtils.isEmpty(theTable.getTableName());
                                    }

                                    // Calls the base startLoading, not this class's override,
                                    // which would send the 8005 login request again.
                                    super.startLoading();
                                    NetMgr netMgr = new NetMgr(8006);
                                    // The permission request is keyed by the staff name just read
                                    // from the user row.
                                    netMgr.checkUser(SealinePublic.USER_NAME);
                                } else {
                                    ToastUtils.showShort("未设置领导用户，或其他原因导致登陆失败");
                                }
                            } else {
                                ToastUtils.showShort("无数据");
                            }
                        } else {
                            ToastUtils.showShort(dsName);
                        }
                    } else {
                        ToastUtils.showShort("无数据");
                    }
                } else {
                    ToastUtils.showShort(String.valueOf(msg.obj));
                }
                break;

            case 8006:
                DataSet dataSet = (DataSet) msg.obj;
                if (dataSet != null) {
                    // A reply without tables is shown as text, and the user stays on the login
                    // screen.
                    if (dataSet.getTables().getCount() > 0) {
                        // 权限
                        SealinePublic.APP_POWER = dataSet.getTables().get("Power");
                        // 用户权限
                        if (SealinePublic.APP_POWER != null && SealinePublic.APP_POWER.getRows().getCount() > 0) {
                            SealinePublic.USER_POWER = SealinePublic.APP_POWER.Copy();
                            SealinePublic.USER_POWER.setTableName("权限");
                        } else if (SealinePublic.APP_POWER != null) {
                            SealinePublic.USER_POWER = new DataTable("权限");
                        }
                        // USER_POWER为空时取APP_POWER的一份克隆
                        if ((SealinePublic.USER_POWER == null || SealinePublic.USER_POWER.getRows().getCount() <= 0) && SealinePublic.APP_POWER != null) {
                            SealinePublic.USER_POWER = SealinePublic.APP_POWER.Copy();
                            SealinePublic.USER_POWER.setTableName("权限");
                        }
                        // 模块
                        SealinePublic.APP_MODULE = dataSet.getTables().get("Module");
                        // 按钮
                        SealinePublic.APP_BUTTON = dataSet.getTables().get("Button");
                        // 旧版界面的报表、图表目录
                        SealinePublic.USER_REPORT = dataSet;

                        // 保存登录用户信息入DB
                        DatabaseMgr databaseMgr = new DatabaseMgr(getView());
                        // The database is opened before the credentials are cached and closed
                        // right after, before the screen changes.
                        databaseMgr.initDb();
                        databaseMgr.cacheUserInfo(username, password, isRememberPassword);
                        databaseMgr.closeDb();

                        // 进入主界面
                        Intent intent = new Intent(getView(), MainActivity.class);
                        // finish removes the login screen after MainActivity is started, so back
                        // does not return to it.
                        getView().startActivity(intent);
                        getView().finish();

                    } else {
                        ToastUtils.showShort(String.valueOf(msg.obj));
                    }
                }
                break;
        }

        // 关闭当前Loading Dialog
        getView().dismissDialog();

        // The loading dialog is dismissed for every DataSet reply, and then the base handler's
        // result is returned.
        return super.handleMessage(msg);
    }


}
