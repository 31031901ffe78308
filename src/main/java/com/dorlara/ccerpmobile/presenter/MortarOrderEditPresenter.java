/*
 * Loads, creates, modifies and reverts mortar orders for MortarOrderEditActivity. Each public
 * method sends a NetMgr request under its own code: 8042 load, 8043 new, 8044 modify, 8045 revert.
 * handleMessage keeps the 8042 reply in baseInfoDataSet, sets the edit flags and fills the form
 * from it. The other three replies share one path: it toasts the dataset name and reports success
 * or failure to the view.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.MortarOrderEditActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class MortarOrderEditPresenter extends SealinePresenter<MortarOrderEditActivity> {

    // 基础表信息
    private DataSet baseInfoDataSet;

    /**
     * 根据订单Id获取信息
     */
    public void getTaskOrderInfoById(String billID) {
        NetMgr netMgr = new NetMgr(8042);
        netMgr.queryMortarOrderByBillId(billID);
    }

    public void newTaskOrder(DataTable requestData) {
        NetMgr netMgr = new NetMgr(8043);
        netMgr.newMortarOrder(requestData);
    }

    public void modifyTaskOrder(DataTable requestData) {
        NetMgr netMgr = new NetMgr(8044);
        netMgr.modifyMortarOrder(requestData);
    }

    public void revertOrder(String billId){
        NetMgr netMgr = new NetMgr(8045);
        netMgr.revertMortarOrder(billId);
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
            case 8042:
                DataSet response_ds = (DataSet) msg.obj;
                // The loaded reply becomes the shared dataset that fillControls later rebuilds and
                // passes to the view.
                baseInfoDataSet = response_ds;

                if (baseInfoDataSet != null){
                    //初始化编辑控件的可见性
                    getView().dealEditFlag();
                }
                if (response_ds != null) {
                    // The order table is looked up by the name the view supplies. If the lookup
                    // yields null, the dataset is shown as loaded.
                    fillControls(response_ds.getTables().get(getView().getTableName()));
                } else {
                    fillControls(null);
                }
                break;
            case 8044:
            case 8043:
            case 8045:
                DataSet dataSet = (DataSet) msg.obj;
                if (dataSet!=null) {
                    String resultInfo = dataSet.getName();
                    ToastUtils.showShort(resultInfo);
                    // Success is matched case-insensitively. For example, a name such as "保存OK"
                    // lowers to "保存ok" and calls resultOk.
                    if (resultInfo.toLowerCase().contains("ok")){
                        ToastUtils.showShort(resultInfo);
                        getView().resultOk();
                    } else {
                        getView().resultFail();
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 绑定表单控件，初始化表单
     */
    private void fillControls(DataTable requestData) {
        if (requestData != null) {
            if (baseInfoDataSet != null) {
                // Removing any table of that name before adding requestData leaves the dataset
                // with a single order table, even when requestData is the table that was just
                // removed.
                if (baseInfoDataSet.getTables().exists(getView().getTableName())){
                    DataTable mornateOrderTable = baseInfoDataSet.getTables().get(getView().getTableName());
                    baseInfoDataSet.getTables().remove(mornateOrderTable);
                }
                baseInfoDataSet.getTables().add(requestData);
                getView().fillControls(baseInfoDataSet);
            }
        } else {
            // With no table given, the view gets baseInfoDataSet unchanged.
            getView().fillControls(baseInfoDataSet);
        }
    }
}
