/*
 * Shows the splash layout, with all behaviour coming from SplashPresenter and the base activity.
 */
package com.dorlara.ccerpmobile;

import com.dorlara.ccerpmobile.presenter.SplashPresenter;
import com.dorlara.mobileframework.base.SealineBaseActivity;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(SplashPresenter.class)
public class SplashActivity extends SealineBaseActivity<SplashPresenter> {

    @Override
    protected int getContentResourceId() {
        return R.layout.splash_activity;
    }
}
