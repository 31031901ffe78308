/*
 * Loads the approval history for a time range and hands its table to ApprovalHistoryActivity.
 * loadData sends request 8032 with the two times as text. The reply comes back to handleMessage
 * under the same code. handleMessage passes the 审批历史 table, or null, to the view and then runs the
 * base handling.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.approve.ApprovalHistoryActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;

public class ApprovalHistoryPresenter extends SealinePresenter<ApprovalHistoryActivity> {
    @Override
    public boolean handleMessage(Message msg) {
        // A reply that is not a DataSet, such as an error text, is only shown as a toast, and the
        // base handler is skipped.
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }

        switch (msg.what) {
            case 8032:
                DataSet dataSet_ApprovalHistory = (DataSet) msg.obj;
                if (dataSet_ApprovalHistory != null) {
                    DataTable dt_ApprovalHistory = dataSet_ApprovalHistory.getTables().get("审批历史");
                    // An empty or missing history table clears the list instead of keeping the
                    // rows of the previous range.
                    if (dt_ApprovalHistory != null && dt_ApprovalHistory.getRows().getCount() > 0) {
                        getView().setDataTable(dt_ApprovalHistory);
                    } else {
                        getView().setDataTable(null);
                    }
                }
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * 查询数据
     */
    public void loadData(SealineDateTime startDateTime, SealineDateTime endDateTime) {
        // The code 8032 given here is the msg.what value the reply is matched on.
        NetMgr netMgr = new NetMgr(8032);
        netMgr.getApproveHistory(startDateTime.toString(), endDateTime.toString());
    }
}
