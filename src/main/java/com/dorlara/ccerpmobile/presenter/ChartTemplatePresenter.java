/*
 * Loads chart data for ChartTemplateActivity. refreshData sends request 8014 for a chart object
 * and time range. handleMessage gives the returned DataSet to the view when it has at least one
 * table, then runs the base handling. A reply with no tables leaves the current chart as it is.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.report.ChartTemplateActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.util.SealineDateTime;

import java.util.HashMap;

public class ChartTemplatePresenter extends SealinePresenter<ChartTemplateActivity> {
    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }

        // onMessageEvent has already ended the loading for every reply; a DataSet reply closes the
        // dialog here once more.
        getView().dismissDialog();
        switch (msg.what) {
            case 8014:
                if (msg.obj instanceof DataSet) {
                    DataSet dataSet = (DataSet) msg.obj;
                    if (dataSet != null && dataSet.getTables().getCount() > 0) {
                        getView().setDataSet(dataSet);
                    }
                } else {
                    ToastUtils.showShort("无数据或查询超时。");
                }
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * 刷新数据
     */
    public void refreshData(String objCode, SealineDateTime sealinePublicSTime, SealineDateTime sealinePublicETime) {
        HashMap<String, String> requestMap = new HashMap<>();
        // Both bounds go out in long form, under fixed keys for the start and end time.
        requestMap.put("开始时间", sealinePublicSTime.toLongString());
        requestMap.put("结束时间", sealinePublicETime.toLongString());
        // 8014 is the code the reply is matched on in handleMessage.
        NetMgr netMgr = new NetMgr(8014);
        netMgr.queryChart(objCode, requestMap);
    }
}
