/*
 * Loads production data off the main thread in two steps and hands it to ProduceFragment.
 * refreshDate fetches the main data set on a new thread and posts it to m_handler as GETDATA. The
 * handler shows the "projects" and "countProduceList" tables, then calls getChartData, which
 * fetches the chart set the same way and posts it as GETCHART. m_handler is made in onCreate, so
 * onCreate must run before either load starts.
 */
package com.dorlara.ccerpmobile.ui.produce;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.AppPresenter;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.data.dataset.DataTableCollection;

import org.galvabex.app.baselib.util.LogShowUtils;

public class ProducePresenter extends AppPresenter<ProduceFragment> {
  private static final int GETDATA = 101;
  /**
   * Evaluates to 102, one above GETDATA, so the handler can tell the two replies apart.
   */
  private static final int GETCHART = GETDATA+1;
  @Override
  @SuppressLint("HandlerLeak")
  public void onCreate() {
    super.onCreate();
    // A Handler built without a Looper binds to the looper of the thread running onCreate, so
    // handleMessage runs there and can update the fragment's views.
    m_handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final Message msgFinal = msg;
        // A reply that arrives after the view or its activity is gone is dropped before any view
        // is touched.
        if (getView() == null || getView().getHoldingActivity() == null) {
          return;
        }
        getView().getHoldingActivity().dismissLoadingDialog();
        final DataSet obj = (DataSet) msgFinal.obj;
        switch (msgFinal.what) {
          case GETDATA:
            if (obj != null) {
              LogShowUtils.e(obj.toString());
              DataTableCollection dtc;
              dtc = obj.getTables();
              DataTable dataTable = dtc.get("projects");
              // A missing or empty table is skipped, so the list keeps whatever adapter it already
              // had.
              if (dataTable != null && dataTable.getRows().getCount() > 0) {
                getView().showView(dataTable);
              }
              DataTable dataTable2 = dtc.get("countProduceList");
              if (dataTable2 != null && dataTable2.getRows().getCount() > 0) {
                getView().showAmount(dataTable2);
              }
            }
            // The chart request follows every GETDATA reply, even when obj is null.
            getChartData();
            break;

          case GETCHART:
            if (obj != null) {
              LogShowUtils.e(obj.toString());
              getView().setDoubleRingData(obj);
            }
            break;
          default:
            break;
        }
        getView().getHoldingActivity().dismissLoadingDialog();
      }
    };

  }

  /**
   * Stays null until onCreate runs; the worker threads call obtainMessage on it directly.
   */
  private Handler m_handler = null;

  private void getChartData(){
    getView().getHoldingActivity().showLoadingDialog("加载生产数据中");
    Thread thread = new Thread() {
      @Override
      public void run() {
        super.run();
        Message msg = m_handler.obtainMessage();
        msg.what = GETCHART;
        NetMgr mgr = new NetMgr(getView().getHoldingActivity());
        msg.obj = mgr.getProduceChart();
        m_handler.sendMessage(msg);
      }
    };
    thread.start();
  }


  public void refreshDate() {
    getView().getHoldingActivity().showLoadingDialog("加载生产数据中");
    Thread thread = new Thread() {
      @Override
      public void run() {
        super.run();
        // The reply is built on the worker thread, but sendMessage queues it for the handler's
        // thread, where the result is shown.
        Message msg = m_handler.obtainMessage();
        msg.what = GETDATA;
        NetMgr mgr = new NetMgr(getView().getHoldingActivity());
        msg.obj = mgr.getProduce();
        m_handler.sendMessage(msg);
      }
    };
    thread.start();

  }


}
