/*
 * Chat screen whose onCreate only calls the base class, so it loads no layout and sets no title of
 * its own.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.os.Bundle;

import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;

/*
 交流 Activity
 */
public class ChatActivity extends SealineBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
