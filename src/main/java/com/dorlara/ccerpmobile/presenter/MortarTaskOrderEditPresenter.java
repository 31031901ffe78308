/*
 * Loads, creates and updates one mortar task order for the edit screen. getTaskOrderInfoById
 * fetches the order under request 8038. That reply becomes baseInfoDataSet, switches the view's
 * edit mode and is pushed into the controls through fillControls. newTaskOrder and modifyTaskOrder
 * send a DataTable under 8039 and 8040, and the name of the reply decides between the view's
 * resultOk and resultFail. Replies that are not a DataSet are only toasted.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.MortarTaskOrderEditActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class MortarTaskOrderEditPresenter extends SealinePresenter<MortarTaskOrderEditActivity> {
    /**
     * DataSet里面放置基本信息
     */
    private DataSet baseInfoDataSet;


    public void getTaskOrderInfoById(String billId) {

        new NetMgr(8038).queryMortarTaskOrderByBillId(billId);
    }


    public void newTaskOrder(DataTable dt) {
        new NetMgr(8039).newMortarTaskOrder(dt);
    }

    public void modifyTaskOrder(DataTable dst) {
        new NetMgr(8040).modifyMortarTaskOrder(dst);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }

        switch (msg.what) {
            case 8038:
                DataSet ds = (DataSet) msg.obj;
                // Each 8038 reply replaces the stored set wholesale, and fillControls below merges
                // into this new set.
                this.baseInfoDataSet = ds;

                if(baseInfoDataSet != null){
                    getView().dealEditFlag();
                }

                if (ds != null) {
                    // The table named by the view's getTableName is picked out of the reply and
                    // handed to fillControls to be swapped back into the stored set.
                    fillControls(ds.getTables().get(getView().getTableName()));
                } else {
                    fillControls(null);
                }
                break;

            case 8039:
            case 8040:
                DataSet result = (DataSet) msg.obj;
                if (result != null) {
                    String msgStr = result.getName();
                    ToastUtils.showShort(msgStr);
                    // Success means a case-insensitive "ok" anywhere in the reply name, so "OK" or
                    // "save ok" call resultOk and "error" calls resultFail.
                    if (msgStr.toLowerCase().contains("ok")) {
                        ToastUtils.showShort(msgStr);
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
     * Swaps the given table into baseInfoDataSet under the view's table name, removing any
     * existing one first so the set never holds two tables with that name, then hands the whole
     * set to the view. A null table sends the stored set as it is, and a non-null table with no
     * stored set changes nothing.
     */
    private void fillControls(DataTable table) {
        if (table != null) {
            if ( baseInfoDataSet != null) {
                if (this.baseInfoDataSet.getTables().exists(getView().getTableName())) {
                    DataTable temp = this.baseInfoDataSet.getTables().get(getView().getTableName());
                    this.baseInfoDataSet.getTables().remove(temp);
                }
                this.baseInfoDataSet.getTables().add(table);

                getView().fillControls(this.baseInfoDataSet);
            }

        } else {

            getView().fillControls(this.baseInfoDataSet);
        }
    }


}
