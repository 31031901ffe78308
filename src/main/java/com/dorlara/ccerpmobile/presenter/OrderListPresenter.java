/*
 * Backs the order list screen with four date-range queries and with replies to revert and update
 * requests. The modifiable, retractable and plain loads all use request 8020 and fill the list.
 * The truck query uses 8024 and fills a separate list from the reply's "发货明细" table. A revert or
 * update reply under 8022 or 8023 whose name contains "ok" reloads the screen through refresh, and
 * replies that are not a DataSet are toasted.
 */
package com.dorlara.ccerpmobile.presenter;

import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.order.OrderListActivity;
import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;

public class OrderListPresenter extends SealinePresenter<OrderListActivity> {

    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof DataSet)) {
            ToastUtils.showShort(String.valueOf(msg.obj));
            return false;
        }
        DataSet dst;
        switch (msg.what) {
            case 8020:
                dst = (DataSet) msg.obj;
                getView().fillList(dst);
                break;
            case 8022:
            case 8023:
                dst = (DataSet) msg.obj;
                if (dst != null) {
                    // The match ignores case, so "OK" and "ok" both trigger refresh; any other
                    // name leaves the list unchanged and shows no message.
                    if(dst.getName().toLowerCase().contains("ok")){
                        getView().refresh();
                    }
                }
                break;
            case 8024:
                dst = (DataSet) msg.obj;
                if (dst != null) {
                    DataTable dt = dst.getTables().get("发货明细");
                    getView().fillListView(dt);
                }
                break;
        }
        return super.handleMessage(msg);
    }

    public void loadModifiableData(SealineDateTime mStart, SealineDateTime mEnd) {
        new NetMgr(8020).selectOrderModifiable(mStart, mEnd);
    }

    public void loadRetractableData(SealineDateTime mStart, SealineDateTime mEnd) {
        new NetMgr(8020).selectOrderRetractable(mStart, mEnd);
    }

    public void loadData(SealineDateTime mStart, SealineDateTime mEnd) {
        new NetMgr(8020).selectOrderData(mStart, mEnd);
    }

    public void loadTruckData(SealineDateTime mStart, SealineDateTime mEnd) {
        new NetMgr(8024).queryOrderTruckInfo( mStart, mEnd);
    }


}
