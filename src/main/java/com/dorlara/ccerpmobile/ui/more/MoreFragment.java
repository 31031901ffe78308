/*
 * Offers the same menu as a Fragment. It inflates the menu layout, looks up nine table rows and
 * registers itself as their shared click listener. onClick compares the clicked view's id against
 * each row in turn and starts the matching activity from the host activity. The logout row instead
 * builds a confirmation dialog: its confirm button opens the login screen and finishes the host
 * activity, while cancel only dismisses the dialog.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.LoginActivity;
import com.dorlara.ccerpmobile.ui.RegisterActivity;

public class MoreFragment extends Fragment implements View.OnClickListener {
    /**
     * The row references are kept only to attach listeners; onClick identifies rows by id, not by
     * these fields.
     */
    private TableRow m_tableRowChat = null;
    private TableRow m_tableRowNotice = null;
    private TableRow m_tableRowShare = null;
    private TableRow m_tableRowHelp = null;
    private TableRow m_tableRowFeedBack = null;
    private TableRow m_tableRowAbout = null;

    private TableRow m_tableRowRegister = null;

    private TableRow m_tableRowModifyPassword = null;
    private TableRow m_tableRowLogout = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.more_activity, container, false);
        // Each cast assumes the layout declares these ids as TableRow; a different view type
        // throws ClassCastException here, and a missing id leaves null and fails at
        // setOnClickListener below.
        m_tableRowChat = (TableRow) rootView.findViewById(R.id.tableRowChat);
        m_tableRowNotice = (TableRow) rootView.findViewById(R.id.tableRowNotice);
        m_tableRowShare = (TableRow) rootView.findViewById(R.id.tableRowShare);
        m_tableRowHelp = (TableRow) rootView.findViewById(R.id.tableRowHelp);
        m_tableRowFeedBack = (TableRow) rootView.findViewById(R.id.tableRowFeedBack);
        m_tableRowAbout = (TableRow) rootView.findViewById(R.id.tableRowAbout);
        m_tableRowRegister = (TableRow) rootView.findViewById(R.id.tableRowRegister);
        m_tableRowModifyPassword = (TableRow) rootView.findViewById(R.id.tableRowModifyPassword);
        m_tableRowLogout = (TableRow) rootView.findViewById(R.id.tableRowLogout);

        // All rows share this fragment as listener, so adding a row means registering it here and
        // adding a matching id branch in onClick.
        m_tableRowChat.setOnClickListener(this);
        m_tableRowNotice.setOnClickListener(this);
        m_tableRowShare.setOnClickListener(this);
        m_tableRowHelp.setOnClickListener(this);
        m_tableRowFeedBack.setOnClickListener(this);
        m_tableRowAbout.setOnClickListener(this);
        m_tableRowRegister.setOnClickListener(this);
        m_tableRowModifyPassword.setOnClickListener(this);
        m_tableRowLogout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tableRowChat) {
            // Intents are built against getActivity(), so each new screen starts on top of the
            // host activity.
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowNotice) {
            Intent intent = new Intent(getActivity(), NoticeListActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowShare) {
            Intent intent = new Intent(getActivity(), ShareActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowHelp) {
            Intent intent = new Intent(getActivity(), HelpListActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowFeedBack) {
            Intent intent = new Intent(getActivity(), FeedBackListActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowAbout) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowRegister) {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowModifyPassword) {
            Intent intent = new Intent(getActivity(), ModifyPasswordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tableRowLogout) {
            // Unlike the other rows, nothing is started right away; the outcome waits for the
            // dialog's buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("确定要注销吗?");
            builder.setTitle("注销");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The login screen is started before the host activity finishes, so it
                    // replaces the activity that holds this fragment.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Both buttons dismiss the dialog explicitly before doing anything else.
            builder.create().show();
        }
    }
}
