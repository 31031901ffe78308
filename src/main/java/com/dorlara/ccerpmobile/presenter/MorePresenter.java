package com.dorlara.ccerpmobile.presenter;

import android.arch.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Message;

import com.dorlara.mobileframework.base.SealineBaseActivity;
import com.dorlara.mobileframework.base.SealinePresenter;

/**
 * Presenter of the More screens. They send with request code 1 and read the reply in a Handler of
 * their own, which they give here. The reply goes only to the screen in front, because the screens
 * behind it stay registered and send with the same code.
 */
public class MorePresenter<V extends SealineBaseActivity> extends SealinePresenter<V> {

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1 && getView().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            handler.handleMessage(msg);
        }
        return super.handleMessage(msg);
    }
}
