package com.dorlara.ccerpmobile.more;

import android.os.Handler;
import android.view.View;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;

/**
 * Only supplies its layout. The Id extra sent by the feedback list is not read here.
 */
public class FeedBackDetailActivity extends SealineCustomTitleActivity {

    private Handler m_handler = null;
    private View m_layoutMain = null;

    @Override
    protected int getContentResourceId() {
        return R.layout.feed_back_detail_activity;
    }

}
