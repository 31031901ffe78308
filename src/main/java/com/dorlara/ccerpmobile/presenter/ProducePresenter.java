/*
 * Loads both parts of the production screen. loadData sends the pie-chart request (8010) and the
 * list request (8011), and handleMessage passes each DataSet reply to setDoubleRingData or
 * showList according to its number.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.fragment.ProduceFragment;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

public class ProducePresenter extends SealinePresenter<ProduceFragment> {
    public void loadData() {

        new NetMgr(8010).getProducePieChartData();
        new NetMgr(8011).getProduceData();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            // A null obj is dropped silently and any other non-DataSet is toasted; in both cases
            // returning false skips super.handleMessage.
            if (msg.obj != null)
                ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        DataSet dst;
        switch (msg.what) {
            case 8010:
                dst = (DataSet) msg.obj;
                getView().setDoubleRingData(dst);
                break;

            case 8011:
                dst = (DataSet) msg.obj;
                getView().showList(dst);
                break;


        }
        return super.handleMessage(msg);
    }
}
