/*
 * Loads an approval record and completes approval tasks for ApproveDetailActivity. getData and
 * doComplete each show a loading dialog, run a NetMgr call on a new thread and post the result as
 * a Message to mHandler, which dismisses the dialog and updates the view. onCreate must run before
 * either call, since mHandler is created there. GET_LIST results pick an adapter by record type,
 * and COMPLETE results show a success or failure dialog that closes the activity.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorlara.ccerpmobile.adapter.ApprovalMaterialPriceAdapter;
import com.dorlara.ccerpmobile.adapter.ApproveDetailAdapter;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.AppPresenter;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.data.dataset.DbNull;

import org.galvabex.app.baselib.util.LogShowUtils;
import org.galvabex.app.baselib.util.ToastUtils;

public class ApproveDetailPresenter extends AppPresenter<ApproveDetailActivity> {

    private Handler mHandler;
    /**
     * The two values only need to differ; they tag which call produced a message.
     */
    private static final int GET_LIST = 321;
    private static final int COMPLETE = 456;

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler binds to the looper of the thread that calls onCreate, and handleMessage
        // touches views, so worker-thread results reach the UI through it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The loading dialog is dismissed before any check, so it also closes when the
                // result is null or unrecognised.
                getView().dismissLoadingDialog();
                switch (msg.what) {
                    case GET_LIST:
                        if (msg.obj != null) {
                            LogShowUtils.e(msg.obj.toString());
                            try {
                                // A result that is not a DataSet throws here and is only logged by
                                // the catch below, leaving the list empty.
                                DataSet dataSet = (DataSet) msg.obj;
                                DataTable table = dataSet.getTables().get("detail");
                                // A missing or empty detail table leaves the screen without a
                                // list, and nothing is logged for it.
                                if (table != null &&
                                        table.getRows()
                                                .getCount() > 0) {
                                    if ("原材料价格审批".equals(getView().getType())) {
                                        ApprovalMaterialPriceAdapter adapter =
                                                new ApprovalMaterialPriceAdapter(getView(), 0, table);
                                        getView().setAdapter(adapter);
                                        // Returning here skips the generic ApproveDetailAdapter
                                        // below, so raw-material price records use only their own
                                        // adapter.
                                        return;
                                    } else if ("合同审批".equals(getView().getType())) {
                                        // The main-terms button appears only when the first row
                                        // holds a non-null terms value.
                                        if (!DbNull.isDbNull(table.getRows()
                                                .getAt(0)
                                                .getValue("合同主要条款"))) {
                                            getView().setMainTerms(table);
                                        }
                                        // The terms column is dropped before the table becomes the
                                        // list's data, so the terms are not listed among the
                                        // detail fields.
                                        table.getColumns()
                                                .remove("合同主要条款");

                                        // The price table feeds the price button when it has rows;
                                        // otherwise a short toast reports that there is no data.
                                        DataTable priceTable = dataSet.getTables().get("price");
                                        if (priceTable != null && priceTable.getRows()
                                                .getCount() > 0) {
                                            getView().setBtPrice(priceTable);
                                        } else {
                                            ToastUtils.show(getView(), "无数据", Toast.LENGTH_SHORT);
                                        }
                                    }
                                    // Contract records and every type other than raw-material
                                    // price approval reach this generic adapter.
                                    ApproveDetailAdapter adapter =
                                            new ApproveDetailAdapter(getView(), 0, table);
                                    getView().setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                LogShowUtils.e("有数据？", e);
                            }
                        } else {
                            LogShowUtils.e("无数据");
                        }
                        break;
                    case COMPLETE:
                        if (msg.obj != null) {
                            // Only the results OK and ERROR are handled, and in both cases the
                            // dialog's button finishes the activity. Any other value only leaves
                            // the loading dialog dismissed.
                            switch (msg.obj.toString()){
                                case "OK":
                                    getView().showDialog("提示", "操作成功", false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getView().finish();
                                        }
                                    });
                                    break;
                                case "ERROR":
                                    getView().showDialog("提示", "操作失败", false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getView().finish();
                                        }
                                    });
                                    break;
                            }
                        }
                        break;
                }
            }
        };
    }

    protected void getData(final String ID, final String type) {
        getView().showLoadingDialog("正在加载数据，请稍候...");
        // Each call starts a fresh thread, so repeated calls run in parallel and their results
        // arrive in whatever order they finish.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // obtainMessage returns a pooled Message already targeted at mHandler, so
                // sendMessage delivers it there.
                Message message = mHandler.obtainMessage();
                message.what = GET_LIST;
                NetMgr netMgr = new NetMgr(getView());
                message.obj = netMgr.approveDetail(ID, type);
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * ID is the task id from the activity. days carries 0 for reject or 1 for approve, as passed
     * by ApproveDetailActivity.onClick.
     */
    public void doComplete(final String ID, final String strOpinion, final int days) {
        getView().showLoadingDialog("审批中。。.");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message message = mHandler.obtainMessage();
                message.what = COMPLETE;
                NetMgr netMgr = new NetMgr(getView());
                message.obj = netMgr.completeTask(ID,strOpinion,days);
                mHandler.sendMessage(message);
            }
        }.start();
    }
}
