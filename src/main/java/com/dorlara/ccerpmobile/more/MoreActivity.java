/*
 * Shows the more menu and routes each tapped row. onViewClicked maps a row id to the screen class
 * to open, and one doIntent call at the end starts it. The logout row opens a confirmation dialog
 * instead and leaves cls null, so nothing opens at once. Confirming finishes this screen and opens
 * LoginActivity; cancelling only closes the dialog.
 */
package com.dorlara.ccerpmobile.more;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.account.LoginActivity;
import com.dorlara.ccerpmobile.account.RegisterActivity;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;

public class MoreActivity extends SealineCustomTitleActivity {

    @Override
    protected void afterCreate() {
        super.afterCreate();

        showTitle("更多");
    }

    /**
     * Each id listed here is also wired to this method by MoreActivity_ViewBinding.
     */
    @OnClick({R.id.tableRowChat, R.id.tableRowNotice, R.id.tableRowShare,
            R.id.tableRowHelp, R.id.tableRowFeedBack, R.id.tableRowAbout,
            R.id.tableRowRegister, R.id.tableRowModifyPassword, R.id.tableRowLogout})
    public void onViewClicked(View view) {
        // Stays null for logout and for any id not listed, which skips the final doIntent.
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.tableRowChat:
                cls = ChatActivity.class;
                break;
            case R.id.tableRowNotice:
                cls = NoticeListActivity.class;
                break;
            case R.id.tableRowShare:
                cls = ShareActivity.class;
                break;
            case R.id.tableRowHelp:
                cls = HelpListActivity.class;
                break;
            case R.id.tableRowFeedBack:
                cls = FeedBackListActivity.class;
                break;
            case R.id.tableRowAbout:
                cls = AboutActivity.class;
                break;
            case R.id.tableRowRegister:
                cls = RegisterActivity.class;
                break;
            case R.id.tableRowModifyPassword:
                cls = ModifyPasswordActivity.class;
                break;

            // Logout has no target class; the two dialog callbacks decide what happens.
            case R.id.tableRowLogout:
                showDialog("确定要注销么?", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The dialog is dismissed and this screen finished before
                                // LoginActivity is started through doIntent.
                                dialog.dismiss();
                                finish();
                                MoreActivity.this.doIntent(LoginActivity.class);
                            }
                        }, new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }
                );
                break;
        }
        // Navigation has a single exit point, so each case only picks a class.
        if (cls != null) {
            doIntent(cls);
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.more_activity;
    }

}
