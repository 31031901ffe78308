/*
 * Shows the detail rows for one production entry. loadData sends the id under request 8012, and
 * handleMessage passes the reply's "detailList" table to the view's showList. Replies that are not
 * a DataSet are toasted and return false without reaching super.handleMessage.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.produce.ProjectsDetailActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class ProjectsDetailPresenter extends SealinePresenter<ProjectsDetailActivity> {
    public void loadData(String id) {
        new NetMgr(8012).getProduceDataDetail(id);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        DataSet dst;
        DataTable dt;
        switch (msg.what) {
            case 8012:
                dst = (DataSet) msg.obj;
                if (dst != null) {
                    // Only the table named "detailList" is read, and any other tables in the reply
                    // are ignored.
                    dt = dst.getTables().get("detailList");

                    if (dst != null) {
                        getView().showList(dt);
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }


}
