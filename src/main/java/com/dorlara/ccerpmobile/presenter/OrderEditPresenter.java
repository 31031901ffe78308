/*
 * Drives the order edit screen. It fetches station base info, a new order number, an existing
 * order and the strength grades for a project, and it sends create, revert and update requests.
 * The base-info reply (8015) is kept in baseInfoDataSet and shown first. Replies for a new number
 * (8016) or a stored order (8017) are then merged into that set under the view's table name, so
 * getOrderBaseInfo has to be answered first or fillControls shows the network-failure toast.
 * Create, revert and update replies (8021 to 8023) close the screen when their name contains "ok".
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.OrderEditActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class OrderEditPresenter extends SealinePresenter<OrderEditActivity> {
    /**
     * DataSet里面放置基本信息
     */
    private DataSet baseInfoDataSet;

    @Override
    protected void init() {
        super.init();


    }

    @Override
    public boolean handleMessage(Message msg) {

        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        DataSet ds;
        DataSet dst;
        switch (msg.what) {

            case 8015:
                //砼站基本信息
                dst = (DataSet) msg.obj;
                this.baseInfoDataSet = dst;
                if (dst != null) {
                    // Passing null makes fillControls show the base set by itself, without merging
                    // any table.
                    getView().dealEditFlag(true);
                    fillControls(null);
                } else {
                    netFail();
                }

                break;
            case 8016:
            case 8017:
                ds = (DataSet) msg.obj;

                if (ds != null) {
                    fillControls(ds.getTables().get(getView().getTableName()));
                } else {
                    fillControls(null);
                }
                break;
            case 8019:
                //强度等级
                dst = (DataSet) msg.obj;
                getView().fillStrengthGrade(dst);
                break;
            case 8021:
            case 8022:
            case 8023:
                ds = (DataSet) msg.obj;
                if (ds != null) {
                    // The match ignores case, so "OK" finishes the screen; the reply name is
                    // toasted whether or not it matched.
                    if (ds.getName().toLowerCase().contains("ok")) {
                        getView().finish();
                    }
                    ToastUtils.showShort(ds.getName());
                } else {
                    netFail();
                }
                break;
        }
        return super.handleMessage(msg);
    }

    private void netFail() {
        ToastUtils.showShort("网络异常，未请求到数据！请刷新重试！");
    }

    /**
     * Replaces any table under the view's table name in baseInfoDataSet with the given one and
     * shows the whole set. With no stored set it toasts the network-failure message instead. A
     * null table shows the stored set without merging.
     */
    private void fillControls(DataTable table) {
        if (table != null) {

            if (this.baseInfoDataSet != null) {
                if (this.baseInfoDataSet.getTables().exists(getView().getTableName())) {
                    DataTable temp = this.baseInfoDataSet.getTables().get(getView().getTableName());
                    this.baseInfoDataSet.getTables().remove(temp);
                }
                this.baseInfoDataSet.getTables().add(table);

                getView().fillControls(this.baseInfoDataSet);
            } else {
                netFail();
            }
        } else {
            getView().fillControls(this.baseInfoDataSet);
        }
    }


    public void newOrder(DataTable table) {
        new NetMgr(8021).newOrder(table);
    }

    public void revertOrder(String billId) {
        new NetMgr(8022).revertOrder(billId);
    }

    public void updateData(DataTable table, String billId) {
        new NetMgr(8023).updateOrder(table, billId);
    }

    /**
     * 获取砼站信息
     */
    public void getOrderBaseInfo(DataSet table) {
        new NetMgr(8015).getOrderBaseInfo(table);
    }

    /**
     * 根据billId查询
     *
     * @param billId
     */
    public void getOrderInfoById(String billId) {
        new NetMgr(8017).getOrderInfoByBillId(billId);
    }

    /**
     * 获取新订单号
     */
    public void getNewOrderNumber() {
        new NetMgr(8016).getNewOrderNum();
    }

    /**
     * 获取可用强度等级
     *
     * @param projectId
     */
    public void getAvailableStrengthGrade(DataRow projectId) {
        // The ID is read as text and cut at the first dot, so "15.0" becomes "15"; an empty ID
        // only toasts that no project is selected and sends nothing.
        String id = projectId.getValue("ID").toString();
        if (!StringUtils.isEmpty(id)) {
            id = id.split("[.]")[0];
            new NetMgr(8019).getAvailableStrengthGrade(id);
        } else {
            ToastUtils.showShort("无工程或未选择工程！");
        }


    }
}
