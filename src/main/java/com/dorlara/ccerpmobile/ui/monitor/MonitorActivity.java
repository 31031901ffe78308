/*
 * Shows two approval-status rings for a chosen date span. onCreate sets the date bar to its
 * default span, builds a main-thread Handler and calls refresh, which passes the stored begin and
 * end dates to getWorkData. getWorkData shows a wait dialog and starts a thread that asks
 * NetMgr.getWorkInfo for data, then posts the result back tagged with workInfoWhat. The handler
 * closes the wait and passes the "workInfo" table to review, which fills the first ring from row 0
 * and the second from row 1. selectDateAfter stores the bar's new range and refreshes.
 */
package com.dorlara.ccerpmobile.ui.monitor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.blankj.utilcode.util.LogUtils;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.ccerpmobile.widget.DoubleRing;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;

public class MonitorActivity extends SealineCustomTitleActivity implements  SealineDateBar.SelectDateListener {

    /**
     * Assigned in onCreate before refresh runs, because the worker thread in getWorkData calls
     * obtainMessage and sendMessage on it.
     */
    @Nullable private Handler mHandler = null;

    /**
     * Tags the getWorkData reply so handleMessage can recognise it; a message with any other code
     * skips every step after endWait.
     */
    private final int workInfoWhat = 1001;
    @BindView(R.id.viewTitle1) TextView viewTitle1;
    @BindView(R.id.double_ring) DoubleRing doubleRing;

    @BindView(R.id.viewTitle2) TextView viewTitle2;
    @BindView(R.id.double_ring2) DoubleRing doubleRing2;

    @BindView(R.id.dataSelectBar) SealineDateBar dataSelectBar;

    @BindView(R.id.text_1_1) TextView text11;
    @BindView(R.id.text_1_2) TextView text12;
    @BindView(R.id.text_2_1) TextView text21;
    @BindView(R.id.text_2_2) TextView text22;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_monitor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // 时间区域默认为本月（旧版时间条创建时即如此）
        dataSelectBar.setDateSpan("月");

        showTitle("审批情况", true, true);

        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Runs for every message before any check, so the wait opened by getWorkData
                // closes even when the result is null or has no usable table.
                endWait();

                LogUtils.e("结束。。。");

                switch(msg.what){
                    case workInfoWhat:
                        DataSet dataSet = (DataSet)msg.obj;
                        if(dataSet != null){
                            DataTable dataTable = dataSet.getTables().get("workInfo");
                            if(dataTable != null) {
                                // An empty table leaves the rings and texts as they were; review
                                // reads row 1 only when the table has a second row.
                                if (dataTable.getRows().getCount() > 0) {

                                    LogUtils.e(dataTable.toString() + "");

                                    review(dataTable);
                                }
                            }
                        }
                        break;
                }
            }
        };

        // The first query runs before the listener is attached and before any date is chosen, so
        // it sends null for both dates.
        refresh();
        dataSelectBar.setSelectDateListener(this);
    }

    /**
     * Columns 0 and 1 of a row are parsed as numbers and column 2 is its title; the ring's maximum
     * is column 1 and its current value is column 1 minus column 0. For example, values 3 and 10
     * give text11 "7.0", text12 "3.0", a maximum of 10 and a current value of 7. If either parse
     * fails, the ring drops to 0/0 but the texts keep whatever they showed before.
     */
    private void review(@NonNull DataTable dataTable){

        viewTitle1.setText(String.valueOf(dataTable.getRows().getAt(0).getValue(2)));

        try {
            double temp1 = Double.parseDouble(String.valueOf(dataTable.getRows().getAt(0).getValue(0)));
            double temp2 = Double.parseDouble(String.valueOf(dataTable.getRows().getAt(0).getValue(1)));

            text11.setText(String.valueOf(temp2 - temp1));
            text12.setText(String.valueOf(temp1));

            doubleRing.setMaxCount(temp2);
            doubleRing.setCurrentCount(temp2 - temp1);
        }catch (Exception ex){
            doubleRing.setMaxCount(0);
            doubleRing.setCurrentCount(0);
        }

        // Redraws the ring so the new counts show.
        doubleRing.invalidate();

        // With a single row, the second title, texts and ring keep their previous values.
        if (dataTable.getRows().getCount() < 2) {
            return;
        }
        viewTitle2.setText(String.valueOf(dataTable.getRows().getAt(1).getValue(2)));
        try {
            // Same derivation as row 0, except that text22 receives the parsed column 1 value, not
            // column 0.
            double temp1 = Double.parseDouble(String.valueOf(dataTable.getRows().getAt(1).getValue(0)));
            double temp2 = Double.parseDouble(String.valueOf(dataTable.getRows().getAt(1).getValue(1)));

            text21.setText(String.valueOf(temp2 - temp1));
            text22.setText(String.valueOf(temp2));

            doubleRing2.setMaxCount(temp2);
            doubleRing2.setCurrentCount(temp2 - temp1);
        }catch (Exception ex){
            doubleRing2.setMaxCount(0);
            doubleRing2.setCurrentCount(0);
        }
        doubleRing2.invalidate();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // begDate and endDate stay null until the first date selection, so a refresh before that
        // sends null for both.
        getWorkData(begDate != null ? begDate.toLongString() : null,endDate != null ? endDate.toLongString() : null);
    }

    /**
     * beginWait runs on the calling thread; the network call runs on a new thread, and only the
     * handler touches views once the result comes back.
     */
    void getWorkData(@Nullable final String beginTime, @Nullable final String endTime){
        beginWait("正在查询，请稍后。。");
        LogUtils.e("加载。。。");

        new Thread(){
            @Override
            public void run() {
                super.run();
                Message msg = mHandler.obtainMessage();

                msg.obj = new NetMgr(MonitorActivity.this).getWorkInfo(beginTime,endTime);
                msg.what = workInfoWhat;

                mHandler.sendMessage(msg);
            }
        }.start();
    }


    /**
     * Written only by selectDateAfter and read by refresh.
     */
    private SealineDateTime begDate, endDate;
    @Override
    public void selectDateAfter() {
        begDate = dataSelectBar.getBeginDate();
        endDate = dataSelectBar.getEndDate();

        this.refresh();
    }
}
