/*
 * Loads the items awaiting the user's approval. loadData requests them under code 8033, and
 * handleMessage passes the reply's table named 待我审批 ("pending my approval") to the view.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.approve.ToApproveActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class ToApprovePresenter extends SealinePresenter<ToApproveActivity> {
    public void loadData() {
        new NetMgr(8033).getNeedApprove();
    }

    @Override
    public boolean handleMessage(Message message) {
        // A reply that is not a DataSet, such as error text, is toasted and returns false without
        // reaching the base handler.
        if (!(message.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(message.obj));
            return false;
        }
        if (message.what == 8033) {
            DataSet dataSet = (DataSet) message.obj;
            if (dataSet != null) {
                DataTable dt=dataSet.getTables().get("待我审批");
                getView().setDataTable(dt);
            }
        }

        return super.handleMessage(message);
    }
}
