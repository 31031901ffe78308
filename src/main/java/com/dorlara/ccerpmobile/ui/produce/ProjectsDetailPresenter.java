/*
 * Fetches one project's detail data off the main thread and passes its "detailList" table to
 * ProjectsDetailActivity. getProjectDetail shows a loading dialog and runs getData on a new
 * thread, then posts the result to m_handler. onCreate must have created that handler first. The
 * handler closes the dialog and calls showList.
 */
package com.dorlara.ccerpmobile.ui.produce;

import android.os.Handler;
import android.os.Message;

import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.AppPresenter;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.data.dataset.DataTableCollection;

import org.galvabex.app.baselib.util.LogShowUtils;

public class ProjectsDetailPresenter extends AppPresenter<ProjectsDetailActivity> {
    private static final int GETDATA = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The dialog is closed for every message, before what and obj are checked.
                getView().dismissLoadingDialog();
                if (msg.what==GETDATA){
                    DataSet obj = (DataSet) msg.obj;
                    if (obj != null) {
                        LogShowUtils.e(obj.toString());
                        DataTableCollection dtc;
                        dtc = obj.getTables();
                        DataTable dataTable = dtc.get("detailList");
                        // Unlike the production list, a table with zero rows is still passed on
                        // and shown.
                        if (dataTable != null) {
                            getView().showList(dataTable);
                        }
                    }
                }

            }
        };

    }

    private Handler m_handler;


    public void getProjectDetail(final String id) {
        getView().showLoadingDialog("加载生产数据中");
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                Message msg = m_handler.obtainMessage();
                msg.what = GETDATA;
                msg.obj = getData(id);
                m_handler.sendMessage(msg);
            }
        };
        thread.start();






    }

    /**
     * Runs on the worker thread and returns whatever getProduceDetail yields, including null,
     * which the handler then ignores.
     */
    private DataSet getData(String id) {

        DataSet ds=null;
        NetMgr mgr;

        mgr = new NetMgr(getView());

        ds = mgr.getProduceDetail(id);

        return ds;
    }
}
