/*
 * Presenter for an older task order edit screen. Each public method sends one server request
 * tagged with its own code, and handleMessage handles the reply under that same code. The 8025
 * base-info reply is kept in baseInfoDataSet. Replies to 8026 (load by id) and 8027 (new number)
 * contribute only the table named by the view's getTableName, which fillControls swaps into the
 * stored set before handing the whole set to the view. Base info therefore has to arrive before an
 * order or number is loaded. Codes 8030 and 8031 report the results of create and modify.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.TaskOrderEditActivityOld;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class TaskOrderEditOldPresenter extends SealinePresenter<TaskOrderEditActivityOld> {
    /**
     * Null until the 8025 reply arrives. Later replies replace its table under the view's table
     * name in place.
     */
    private DataSet baseInfoDataSet;

    public void getTaskOrderBaseInfo(DataSet param) {
        new NetMgr(8025).getTaskOrderBaseInfo(param);
    }

    public void getTaskOrderInfoById(String guid) {
        new NetMgr(8026).queryTaskOrderByBillId(guid);
    }

    public void getNewTaskOrderNumber() {
        new NetMgr(8027).getNewTaskNum();
    }

    public void newTaskOrder(DataTable param) {
        new NetMgr(8030).newTaskOrder(param);
    }

    public void modifyTaskOrder(DataTable param) {
        new NetMgr(8031).modifyTaskOrder(param);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any reply that is not a DataSet, such as error text, is only toasted and returns false,
        // skipping the switch and the base handler.
        if (!(message.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(message.obj));
            return false;
        }
        switch (message.what) {
            case 8025:
                baseInfoDataSet = (DataSet) message.obj;
                if (baseInfoDataSet != null) {
                    // Once base info is stored, the view is told to act on its edit flag.
                    getView().dealEditFlag();
                }
                break;
            case 8026:
                DataSet ds_income_result = (DataSet) message.obj;
                if (ds_income_result != null) {
                    DataTable income_table = ds_income_result.getTables().get(getView().getTableName());
                    fillControls(income_table);
                }
                break;
            case 8027:
                DataSet ds = (DataSet) message.obj;
                if (ds != null) {
                    DataTable dt = ds.getTables().get(getView().getTableName());
                    fillControls(dt);
                } else {
                    fillControls(null);
                }
                break;
            case 8030:
                DataSet dataSet = (DataSet) message.obj;
                if (dataSet != null) {
                    // The result text arrives as the DataSet's name. Any "ok" substring, ignoring
                    // case, counts as success, so "OK" and "Save ok" both call resultOk.
                    String result = dataSet.getName();
                    ToastUtils.showShort(result);
                    if (result.toLowerCase().contains("ok")) {
                        ToastUtils.showShort(result);
                        getView().resultOk();
                    } else {
                        getView().resultFail();
                    }
                }
                break;
            case 8031:
                DataSet dataSet_modify = (DataSet) message.obj;
                if (dataSet_modify != null) {
                    String result = dataSet_modify.getName();
                    ToastUtils.showShort(result);
                    if (result.toLowerCase().contains("ok")) {
                        ToastUtils.showShort(result);
                        getView().resultOk();
                    } else {
                        getView().resultFail();
                    }
                }
                break;
        }
        return super.handleMessage(message);
    }

    /**
     * @param dt 填充控件数据
     */
    private void fillControls(DataTable dt) {
        if(dt!=null){
            if (baseInfoDataSet != null) {
                if (baseInfoDataSet.getTables().exists(getView().getTableName())) {
                    DataTable toRemove = baseInfoDataSet.getTables().get(getView().getTableName());
                    baseInfoDataSet.getTables().remove(toRemove);

                }
                baseInfoDataSet.getTables().add(dt);
                getView().fillControls(baseInfoDataSet);
            }
        }else{
            getView().fillControls(baseInfoDataSet);
        }
    }
}
