/*
 * Queries task orders between two dates and shows them in the list. The view's edit flag chooses
 * queryModifyTaskOrder when it is modifyFlag and queryTaskOrder otherwise. Both requests are
 * tagged 8028, so one reply branch fills the list.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.TaskOrderListActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.control.SleEditFlag;

public class TaskOrderListPresenter extends SealinePresenter<TaskOrderListActivity> {
    public void queryTaskOrder(SealineDateTime beginDate, SealineDateTime endDate) {
        if (getView().getEditFlag() == SleEditFlag.modifyFlag) {
            new NetMgr(8028).queryModifyTaskOrder(beginDate, endDate);
        } else {
            new NetMgr(8028).queryTaskOrder(beginDate, endDate);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // A reply that is not a DataSet is toasted and returns false without reaching the base
        // handler.
        if (!(message.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(message.obj));
            return false;
        }
        if (message.what == 8028) {
            DataSet dataSet = (DataSet) message.obj;
            getView().fillList(dataSet);
        }

        return super.handleMessage(message);
    }
}
