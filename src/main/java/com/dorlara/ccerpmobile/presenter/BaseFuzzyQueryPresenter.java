/*
 * Filters replies for the fuzzy query screen. Only DataSet replies go on to the base handler;
 * others are shown as a toast and stop there.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.base.BaseFuzzyQueryActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

public class BaseFuzzyQueryPresenter extends SealinePresenter<BaseFuzzyQueryActivity> {
    @Override
    public boolean handleMessage(Message msg) {
        boolean isContinue = false;

        if (!(msg.obj instanceof DataSet)) {
             // A null reply is dropped silently instead of being shown as "null".
             if (msg.obj != null) {
                ToastUtils.showShort(String.valueOf(msg.obj));
            }
            return isContinue;
        }

        isContinue = super.handleMessage(msg);

        return isContinue;
    }

}
