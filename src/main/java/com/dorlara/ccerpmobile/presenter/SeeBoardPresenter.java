/*
 * Loads the sales board. refreshData shows the loading dialog and sends the pie-chart request
 * (8008) and the list request (8009). handleMessage routes each DataSet reply to fillChart or
 * fillListView according to its number. A null reply is dropped without a toast, while other
 * non-DataSet objects are toasted.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.fragment.SeeBoardFragment;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

public class SeeBoardPresenter extends SealinePresenter<SeeBoardFragment> {

    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            if (msg.obj != null)
                ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        DataSet dst;
        switch (msg.what) {
            case 8008:
                //销售统计饼状图信息
                dst = (DataSet) msg.obj;
                if (dst != null) {
                    getView().fillChart(dst);
                }
                break;
            case 8009:
                //销售统计列表信息
                dst = (DataSet) msg.obj;
                if (dst != null) {
                    getView().fillListView(dst);
                }
                break;
        }
        return super.handleMessage(msg);
    }


    public void refreshData() {
        // A single loading dialog is shown for both requests that follow.
        getView().showLoadingDialog();
        new NetMgr(8008).getSalesPieChartData();
        new NetMgr(8009).getSalesData();

    }
}
