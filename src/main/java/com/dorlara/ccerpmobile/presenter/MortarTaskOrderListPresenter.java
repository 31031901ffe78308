/*
 * Loads mortar task orders for a date range into the list screen. queryTaskOrder uses the modify
 * query when the view is in modify mode and the plain query otherwise, both under request 8037.
 * handleMessage sends a DataSet reply with that number to fillList and toasts any other object.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.MortarTaskOrderListActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.control.SleEditFlag;

public class MortarTaskOrderListPresenter extends SealinePresenter<MortarTaskOrderListActivity> {
    public void queryTaskOrder(SealineDateTime mStart, SealineDateTime mEnd) {
        if (getView().getEditFlag() == SleEditFlag.modifyFlag) {
            new NetMgr(8037).queryModifyMortarTaskOrder(mStart, mEnd);
        } else {
            new NetMgr(8037).queryMortarTaskOrder(mStart, mEnd);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for a non-DataSet, including null, which prints as "null", skips
        // super.handleMessage.
        if (!(msg.obj instanceof DataSet)) {

            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        switch (msg.what) {
            case 8037:
                DataSet dst = (DataSet) msg.obj;
                getView().fillList(dst);
                break;

        }
        return super.handleMessage(msg);
    }
}
