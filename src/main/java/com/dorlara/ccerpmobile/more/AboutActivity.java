/*
 * Shows the about screen: after the base setup it sets the title and writes a fixed product name
 * and version string into the bound productName view.
 */
package com.dorlara.ccerpmobile.more;

import android.widget.TextView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;

/**
 * 关于我们
 *
 */
public class AboutActivity extends SealineCustomTitleActivity {

	@BindView(R.id.product_name)
	TextView productName;

	@Override
	protected void afterCreate() {
		super.afterCreate();

		showTitle("关于我们");
		productName.setText("云砼途单站版1000.122.200924.4084312");
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.about_activity;
	}

}
