/*
 * Presenter for the VZD task order edit screen. Each public method sends one server request tagged
 * with a code, and handleMessage handles the reply under that code. The 8025 base-info reply is
 * kept in baseInfoDataSet, and a local fallback table is added when it is absent. Replies to 8026
 * (load by id) and 8027 (new number) contribute only the table named by the view's getTableName,
 * which fillControls swaps into the stored set before the whole set is shown. So base info must
 * arrive before an order or number is loaded. Codes 8030 and 8031 report the results of create and
 * modify.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.TaskOrderVZDEditActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class TaskOrderVZDEditPresenter extends SealinePresenter<TaskOrderVZDEditActivity> {
    /**
     * Null until the 8025 reply arrives. Later replies replace its table under the view's table
     * name.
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
        // Non-DataSet replies, such as error text, are toasted and return false before the switch
        // runs.
        if (!(message.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(message.obj));
            return false;
        }
        switch (message.what) {
            case 8025:
                baseInfoDataSet = (DataSet) message.obj;
                if (baseInfoDataSet != null) {
                    // A missing 开盘提示 table is built locally with one same-named column and three
                    // fixed rows, so the view finds it once base info is stored.
                    if(baseInfoDataSet.getTables().get("开盘提示")==null){
                        DataTable dt=new DataTable("开盘提示");
                        dt.getColumns().add(dt.newColumn("开盘提示"));
                        DataRow dr1=dt.newRow();
                        dr1.setValue("开盘提示","听");
                        dt.getRows().add(dr1);
                        DataRow dr2=dt.newRow();
                        dr2.setValue("开盘提示","到");
                        dt.getRows().add(dr2);
                        DataRow dr3=dt.newRow();
                        dr3.setValue("开盘提示","发");
                        dt.getRows().add(dr3);
                        baseInfoDataSet.getTables().add(dt);
                    }
                    getView().dealEditFlag();
                }
                break;
            case 8026:
                DataSet ds_income_result = (DataSet) message.obj;
                if (ds_income_result != null) {
                    // Only the table under the view's table name is taken from the loaded order.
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
                    // The result text is the DataSet's name. A case-insensitive "ok" anywhere in
                    // it means success, so "Saved OK" calls resultOk and anything else calls
                    // resultFail.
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
