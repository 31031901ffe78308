/*
 * Presenter for the task order edit screen. Each public method sends one server request tagged
 * with a code, and handleMessage handles the reply under that code. The 8025 base-info reply is
 * stored in baseInfoDataSet, and a local fallback table is added if the server sent none. Replies
 * for project info (8046) and for a loaded order (8026) merge every one of their tables into that
 * stored set, replacing tables that share a name. The new-number reply (8027) merges only the
 * view's main table. Because merging needs the stored set, base info has to arrive first, or the
 * merge is skipped. Codes 8030 and 8031 report the results of create and modify.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.TaskOrderEditActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class TaskOrderEditPresenter extends SealinePresenter<TaskOrderEditActivity> {
    /**
     * Null until the 8025 reply arrives. Other replies swap tables into it by name.
     */
    private DataSet baseInfoDataSet;

    public void getProjectBaseInfo(String projectGuid){
        new NetMgr(8046).getTaskProjectBaseInfo(projectGuid);
    }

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
        // Non-DataSet replies are toasted only when an object is present, and a null obj just
        // returns false. In both cases the switch and the base handler are skipped.
        if (!(message.obj instanceof DataSet)) {
            if (message.obj != null) {
                ToastUtils.showShort(String.valueOf(message.obj));
                return false;
            }
            return false;
        }
        switch (message.what) {
            case 8046:
                DataSet dataSet = (DataSet) message.obj;
                if(dataSet!=null){
                    // Each table in the project reply replaces the same-named table in the stored
                    // base info when that set exists. The view is filled from the reply itself
                    // rather than from the merged set, so it still gets the reply when base info
                    // is null.
                    for(DataTable dt:dataSet.getTables()){
                        if (baseInfoDataSet != null) {
                            if (baseInfoDataSet.getTables().exists(dt.getTableName())) {
                                DataTable toRemove = baseInfoDataSet.getTables().get(dt.getTableName());
                                baseInfoDataSet.getTables().remove(toRemove);
                            }
                            baseInfoDataSet.getTables().add(dt);
                        }
                    }
                    //填充到控件中
                    getView().fillControls(dataSet);
                }
                break;
            case 8025:
                baseInfoDataSet = (DataSet) message.obj;
                if (baseInfoDataSet != null) {
                    // If the base info has no 开盘提示 table, a table of that name is built locally
                    // with one same-named column and three fixed rows, so the view finds it after
                    // this reply.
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
                    // Every table of the loaded order is merged, not only the view's main table,
                    // and fillControls(null) then shows the merged set.
                    for(DataTable dt:ds_income_result.getTables()){
                        if (baseInfoDataSet != null) {
                            if (baseInfoDataSet.getTables().exists(dt.getTableName())) {
                                DataTable toRemove = baseInfoDataSet.getTables().get(dt.getTableName());
                                baseInfoDataSet.getTables().remove(toRemove);
                            }
                            baseInfoDataSet.getTables().add(dt);
                        }
                    }
                    //填充到控件中
                    fillControls(null);
                }
                break;
            case 8027:
                DataSet ds = (DataSet) message.obj;
                if (ds != null) {
                    // Only the view's main table from the new-number reply is merged.
                    DataTable dt = ds.getTables().get(getView().getTableName());
                    fillControls(dt);
                } else {
                    fillControls(null);
                }
                break;
            case 8030:
                DataSet dataSet_new = (DataSet) message.obj;
                if (dataSet_new != null) {
                    // The result text arrives as the DataSet's name. A case-insensitive "ok"
                    // anywhere in it counts as success, so "Saved OK" calls resultOk.
                    String result = dataSet_new.getName();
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
