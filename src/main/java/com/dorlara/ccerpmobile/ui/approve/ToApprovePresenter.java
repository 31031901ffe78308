/*
 * Loads the pending approval list for ToApproveActivity. getDate clears the list, shows a loading
 * dialog and fetches on a worker thread, then posts the result to mHandler as GET_LIST. The
 * handler dismisses the dialog, takes the "list" table from the DataSet and sets an
 * ApproveListAdapter when that table has rows. mHandler must exist before getDate runs.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dorlara.ccerpmobile.adapter.ApproveListAdapter;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.AppPresenter;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;

import org.galvabex.app.baselib.util.LogShowUtils;

public class ToApprovePresenter extends AppPresenter<ToApproveActivity> {

    private Handler mHandler;
    /**
     * The only message kind the handler acts on.
     */
    private static final int GET_LIST = 321;

    @Override
    public void onCreate() {
        super.onCreate();

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getView().dismissLoadingDialog();
                if (msg.what == GET_LIST) {
                    // A null result is only logged; the list stays empty because getDate removed
                    // the adapter.
                    if (null != msg.obj) {
                        LogShowUtils.e(msg.obj.toString());
                        try {
                            // A result that is not a DataSet throws ClassCastException, which the
                            // catch below logs.
                            DataTable dataTable = ((DataSet) msg.obj).getTables().get("list");
                            // A missing or empty table leaves the list empty.
                            if (null != dataTable && dataTable.getRows().getCount() > 0) {
                                ApproveListAdapter approveListAdapter = new ApproveListAdapter((Context) getView(), 0, dataTable);
                                getView().setAdapter(approveListAdapter);
                            }
                        } catch (Exception e) {
                            LogShowUtils.e("有数据？", e);
                        }
                    } else {
                        LogShowUtils.e("无数据");
                    }
                }
            }
        };
        // First load, after mHandler exists so the worker thread can post to it.
        getDate();
    }

    protected void getDate() {
        getView().removeAdapter();
        getView().showLoadingDialog("正在加载数据，请稍候...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Message msg = mHandler.obtainMessage();
                msg.what = GET_LIST;
                // The view is cast to Context, so it must be the activity.
                msg.obj = new NetMgr((Context) getView()).approveList();
                mHandler.sendMessage(msg);
            }
        }.start();
    }
}
