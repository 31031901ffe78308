/*
 * Shows a screen with the chat layout and its title; it loads no data and sets no handlers.
 */
package com.dorlara.ccerpmobile.more;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;

public class ChatActivity extends SealineCustomTitleActivity {

	@Override
	protected void afterCreate() {
		super.afterCreate();

		showTitle("即时通信");
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.chat_activity;
	}

}
