/*
 * Fetches the board's chart data and list data on two background threads and hands each result to
 * the attached fragment on the main thread. onCreate must run before refreshData, because both
 * worker threads post through the Handler that onCreate builds. Each reply, whatever its content,
 * ends by dismissing the loading dialog that refreshData shows, so the dialog closes when the
 * first reply arrives.
 */
package com.dorlara.ccerpmobile.ui.seeboard.presenter;

import android.os.Handler;
import android.os.Message;

import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.AppPresenter;
import com.dorlara.ccerpmobile.ui.seeboard.SeeBoardFragment;
import com.dorlara.framework.data.dataset.DataSet;

import org.galvabex.app.baselib.util.LogShowUtils;

public class SeeBoardPresenter extends AppPresenter<SeeBoardFragment>
{
    /**
     * Message codes that route a reply in handleMessage: LEFT_CHART goes to the chart,
     * LIST_VIEW_INFO to the list view.
     */
    private final int LEFT_CHART = 1;
    private final int LIST_VIEW_INFO = 3;

    private Handler m_handler = null;

    public SeeBoardPresenter()
    {
        m_handler = null;
    }

    //region 生命周期
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Built with no Looper argument, so it binds to the thread calling onCreate and runs
        // handleMessage there, which lets results from the worker threads reach the views.
        m_handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                if(msg.what == LEFT_CHART)
                {
                    // A result that is not a DataSet, including null, is skipped and nothing is
                    // filled.
                    if (msg.obj instanceof DataSet)
                    {
                        LogShowUtils.d(msg.obj.toString());
                        getView().fillChart((DataSet) msg.obj);
                    }
                }
                else if(msg.what == LIST_VIEW_INFO)
                {
                    if(msg.obj instanceof DataSet)
                    {
                        getView().fillListView((DataSet) msg.obj);
                    }
                }

                // Runs for every message, even one skipped above, so the dialog is dismissed after
                // each reply.
                getView().getHoldingActivity().dismissLoadingDialog();
            }
        };
    }
    //endregion

    public void refreshData()
    {
        getView().getHoldingActivity().showLoadingDialog("查询中，请稍后。。。");
        // The list and chart requests run on separate threads, so their replies may arrive in
        // either order.
        new Thread(){
            @Override
            public void run()
            {
                super.run();
                // Each thread builds its own NetMgr from the fragment's activity.
                NetMgr netMgr = new NetMgr(getView().getActivity());
                //    看板lisview中的内容
                Message message=m_handler.obtainMessage(LIST_VIEW_INFO);

                message.obj = netMgr.getSeeBoardListData();
                m_handler.sendMessage(message);
            }
        }.start();

        //   看板chart
        new Thread(){
            @Override
            public void run()
            {
                super.run();
                NetMgr netMgr = new NetMgr(getView().getActivity());
                Message message = m_handler.obtainMessage(LEFT_CHART);
                message.obj = netMgr.getSeeBoardChart();
                m_handler.sendMessage(message);
            }

        }.start();
    }
}
