/*
 * Shows one named chart for a date range chosen on a date bar. onCreate reads the chart name and
 * date span from the intent, sets a shortened title and creates the handler. It then points the
 * date bar at now and loads. Each load, whether at start, after a date pick or on refresh, queries
 * on a new thread and posts the result to m_handler. The handler draws the result through one
 * reused MPChart builder or shows a network-failure toast.
 */
package com.dorlara.ccerpmobile.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.ccerpmobile.ui.control.SealineDateBar;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.util.SealineDateTime;
import com.dorlara.framework.widget.chart.MPChart;

import java.util.HashMap;

public class ChartTemplateActivity extends SealineBaseActivity implements
        View.OnClickListener {
    private Handler m_handler = null;
    /**
     * The default is replaced by the "QueryDate" extra in onCreate, which gives null when the
     * extra is absent.
     */
    private String m_strDateSpan = "日";
    private String m_strChartName = "";
    private LinearLayout m_layoutChart = null;
    private SealineDateBar m_dateBar = null;


    private MPChart.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_chart_template);
        m_layoutChart = (LinearLayout) findViewById(R.id.layoutMain);
        Intent intent = getIntent();

        m_strDateSpan = intent.getStringExtra("QueryDate");

        m_strChartName = intent.getStringExtra("ReportName");
        // Titles of up to 6 characters are shown whole, lengths 7 to 9 lose their last three
        // characters, and longer ones keep only the first 6. For example, an 8-character name
        // shows its first 5.
        if (m_strChartName.length() > 6) {
            if (m_strChartName.length() > 9) {
                showTitle(m_strChartName.substring(0, 6));

            } else {
                showTitle(m_strChartName.substring(0, m_strChartName.length() - 3));
            }
        } else {
            showTitle(m_strChartName);
        }


        // Created before the first refreshData call so that the worker thread finds a handler to
        // post to.
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                endWait();
                // Anything other than a DataSet, including a null result from queryChart, is
                // treated as a connection failure.
                if (msg.obj instanceof DataSet) {
                    DataSet data = (DataSet) msg.obj;
                    // Built once around m_layoutChart so that every reload redraws the same chart
                    // area.
                    if (builder==null){
                        builder = new MPChart.Builder(m_layoutChart);
                    }
                    builder.setDataSet(data);
                    builder.create();
                } else {
                    Toast.makeText(ChartTemplateActivity.this,
                            R.string.connect_network_failed, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        m_dateBar = (SealineDateBar) findViewById(R.id.dataSelectBar);
        // The span and date are set before the listener and the first load because refreshData
        // reads the bar's begin and end dates.
        m_dateBar.setDateSpan(m_strDateSpan);
        m_dateBar.setBarDate(SealineDateTime.getNow());
        m_dateBar.setSelectDateListener(new SealineDateBar.SelectDateListener() {
            @Override
            public void selectDateAfter() {
                refreshData();
            }
        });
        refreshData();
    }

    @Override
    public void onClick(View v) {
    }

    private void refreshData() {
        beginWait();
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                NetMgr mgr = new NetMgr(ChartTemplateActivity.this);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // The pattern fixes the time at 06:00:00, and the end is moved one day later. When
                // begin and end are the same day D, the query covers D 06:00:00 up to D+1
                // 06:00:00.
                hashMap.put("开始时间", m_dateBar.getBeginDate().toString("yyyy-MM-dd 06:00:00"));
                hashMap.put(
                        "结束时间",
                        m_dateBar.getEndDate().addDays(1)
                                .toString("yyyy-MM-dd 06:00:00"));
                Message msg = m_handler.obtainMessage();
                // The handler never checks what; it inspects only obj.
                msg.what = 1;
                msg.obj = mgr.queryChart(m_strChartName, hashMap);
                m_handler.sendMessage(msg);
            }
        };
        thread.start();
    }

    @Override
    protected void refresh() {
        refreshData();
    }


}
