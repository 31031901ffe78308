/*
 * Runs a named report for one station and time range. refresh packs the start time, end time and
 * station into a map and sends it with the report id and name under request 8013. handleMessage
 * gives a DataSet reply with that number to fillListView and toasts any other object.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.report.ReportActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.util.SealineDateTime;

import java.util.HashMap;
import java.util.Map;

public class ReportPresenter extends SealinePresenter<ReportActivity> {
    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        DataSet dst;
        switch (msg.what) {
            case 8013:
                dst = (DataSet) msg.obj;
                if (dst != null) {
                    getView().fillListView(dst);
                }

                break;
        }
        return super.handleMessage(msg);
    }

    public void refresh(String id, String name, String station, SealineDateTime startTime, SealineDateTime endTime) {
        Map<String, String> dataMap = new HashMap<>();
        // Both times are sent as their toLongString text under the keys 开始时间 and 结束时间, and the
        // station goes under 站点ID; these keys are the ones queryReport receives.
        dataMap.put("开始时间", startTime.toLongString());
        dataMap.put("结束时间", endTime.toLongString());
        dataMap.put("站点ID", station);

        new NetMgr(8013).queryReport(id, name, dataMap);

    }


}
