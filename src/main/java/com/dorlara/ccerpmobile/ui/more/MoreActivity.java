/*
 * Shows the menu screen and routes taps on its rows to other screens. The base activity inflates
 * the layout id returned by setContentViewId, ButterKnife fills the toolbar fields and wires the
 * row clicks, and onPostCreateAfterSuper then sets the title. Each row tap either opens the
 * matching activity or, for logout, asks for confirmation first.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.LoginActivity;
import com.dorlara.ccerpmobile.ui.RegisterActivity;
import com.dorlara.ccerpmobile.ui.control.AppActivity;

public class MoreActivity extends AppActivity {

    /**
     * Filled by the ButterKnife binder, which writes these fields directly, so they cannot be
     * private.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onPostCreateAfterSuper() {
        super.onPostCreateAfterSuper();
        // The toolbar's own title is blanked and the visible text goes into the separate title
        // view instead.
        toolbar.setTitle("");
        toolbarTitle.setText("更多");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.more_activity;
    }

    @Override
    public boolean setToolbarHomeBack() {
        return true;
    }

    @OnClick({R.id.tableRowChat, R.id.tableRowNotice, R.id.tableRowShare, R.id.tableRowHelp, R.id.tableRowFeedBack, R.id.tableRowAbout, R.id.tableRowRegister, R.id.tableRowModifyPassword, R.id.tableRowLogout})
    public void onViewClicked(View view) {
        // Stays null for the logout row and for any unlisted id, so the shared doIntent call at
        // the end is skipped in those cases.
        Class clazz = null;
        switch (view.getId()) {
            case R.id.tableRowChat:
                clazz = ChatActivity.class;
                break;
            case R.id.tableRowNotice:
                clazz = NoticeListActivity.class;
                break;
            case R.id.tableRowShare:
                clazz = ShareActivity.class;
                break;
            case R.id.tableRowHelp:
                clazz = HelpListActivity.class;
                break;
            case R.id.tableRowFeedBack:
                clazz = FeedBackListActivity.class;
                break;
            case R.id.tableRowAbout:
                clazz = AboutActivity.class;
                break;
            case R.id.tableRowRegister:
                clazz = RegisterActivity.class;
                break;
            case R.id.tableRowModifyPassword:
                clazz = ModifyPasswordActivity.class;
                break;
            case R.id.tableRowLogout:
                showDialog("注销", "确定要注销么?", "确定", "取消", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The activity is finished before doIntent is called with the login class.
                        finish();
                        doIntent(LoginActivity.class);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
        if (clazz != null) {
            doIntent(clazz);
        }
    }
}
