/*
 * Drives the approval detail screen: loading one bill and sending the approver's decision.
 * loadData sends request 8034 and doComplete sends 8035. handleMessage routes each DataSet reply
 * by that code. It fills the view with the bill, locks the approval controls when nothing came
 * back, or shows a result dialog whose buttons return to the previous screen. Every path of
 * handleMessage returns false, and the base handler is not called.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.approve.ApproveDetailActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

public class ApproveDetailPresenter extends SealinePresenter<ApproveDetailActivity> {
    /**
     * 获取单据详细信息
     */
    public void loadData(String BillID, String approveOId) {
        // 执行网络请求，然后调用getView().setData()进行数据绑定
        NetMgr netMgr = new NetMgr(8034);
        netMgr.getBillDetail(BillID, approveOId);
    }

    /**
     * 操作消息的统一处理方法
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        switch (msg.what) {
            case 8034:
                DataSet approveListDataSet = (DataSet) msg.obj;
                // A reply with no tables counts as no data, so no decision can be made on an empty
                // bill.
                if (approveListDataSet != null && approveListDataSet.getTables().getCount() > 0) {
                    getView().setData(approveListDataSet);
                } else {
                    noData();
                }
                break;

            case 8035:
                if (msg.obj != null) {
                    DataSet dataSet = (DataSet) msg.obj;
                    // Success is read from the dataset name. The match on "OK" is case-sensitive,
                    // so a name containing only "ok" goes to the failure dialog.
                    if (dataSet.getName().contains("OK")) {
                        getView().showDialog("提示", "操作成功！", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getView().back();
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getView().back();
                            }
                        });
                    } else {
                        // The failure text appends the whole reply. Both dialog buttons still call
                        // back(), as in the success case.
                        getView().showDialog("操作失败" + dataSet.toString(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getView().back();
                            }
                        }, new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getView().back();
                            }
                        });
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 无数据时的处理
     */
    private void noData() {
        // Disabling the buttons and hiding the approval inputs keeps a decision from being sent
        // for a bill whose detail never loaded.
        getView().setDisableButton();
        getView().setHideApproveComponent();
        ToastUtils.showShort("无数据,暂不可审批");
    }

    /**
     * 审批完成
     */
    public void doComplete(String opCode, String billCode, String opinion, int opResult) {
        // opResult is passed through unchanged. The reply arrives as 8035 and opens one of the two
        // dialogs.
        NetMgr netMgr = new NetMgr(8035);
        netMgr.completeTask(opCode, billCode, opinion, opResult);
    }
}
