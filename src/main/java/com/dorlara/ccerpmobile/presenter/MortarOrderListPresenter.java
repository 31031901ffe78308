/*
 * Loads mortar orders for a date range into the list screen. queryTaskOrder picks one of three
 * NetMgr queries from the view's edit flag, and handleMessage passes a DataSet that arrives under
 * msg.what 8041 to fillList.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.MortarOrderListActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.control.SleEditFlag;

public class MortarOrderListPresenter extends SealinePresenter<MortarOrderListActivity> {
    public void queryTaskOrder(SealineDateTime mStart, SealineDateTime mEnd) {
        // Modify mode lists editable orders and revert mode lists retractable ones, while any
        // other flag uses the plain query; all three use request 8041, so one case in
        // handleMessage covers them.
        if (getView().getEditFlag() == SleEditFlag.modifyFlag) {
            new NetMgr(8041).queryModifyMortarOrder(mStart, mEnd);
        }else if (getView().getEditFlag() == SleEditFlag.revertFlag){
            new NetMgr(8041).selectMortarOrderRetractable(mStart, mEnd);
        } else {
            new NetMgr(8041).queryMortarOrder(mStart, mEnd);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // A null obj also fails instanceof and is toasted as the text "null"; returning false
        // skips super.handleMessage.
        if (!(msg.obj instanceof DataSet)) {

            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        switch (msg.what) {
            case 8041:
                DataSet dst = (DataSet) msg.obj;
                getView().fillList(dst);
                break;
        }
        return super.handleMessage(msg);
    }
}
