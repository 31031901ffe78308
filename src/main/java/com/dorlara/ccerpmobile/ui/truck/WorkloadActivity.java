/*
 * Lists per-driver workload for the date range chosen in a date bar. The first query runs when the
 * screen opens, and another runs on each date selection and each tap of the title refresh button.
 * Each query shows a wait indicator and runs on a worker thread, and the result goes back to the
 * main thread through m_handler. There the first table of the result is bound to the list, one row
 * per item.
 */
package com.dorlara.ccerpmobile.ui.truck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class WorkloadActivity extends SealineCustomTitleActivity
{
    private Handler m_handler = null;
    /**
     * Holds the first table of the latest result; fillListView reads it, so it must be set before
     * that call.
     */
    private DataTable m_data = null;

    /**
     * Handed to the date bar so its begin and end dates follow this span.
     */
    private String m_strDateSpan = "日";
    private SealineDateBar m_dateBar = null;

    private BarOnClick barOnClick;

    public WorkloadActivity() {}

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_workload_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle("工作量统计");
        barOnClick = new BarOnClick();
        m_handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Ends the wait for every reply. That includes a result that is not a DataSet,
                // such as a null from a failed request, which leaves the list as it was.
                endWait();
                if (msg.obj instanceof DataSet){
                    DataSet ds = (DataSet) msg.obj;
                    // A result with no tables also keeps the current list.
                    if (ds.getTables().getCount() > 0) {
                        m_data = ds.getTables().getAt(0);

                        fillListView();
                    }
                }
            }
        };

        ImageButton imageButtonRefresh = (ImageButton)findViewById(R.id.imageButtonTitleRefresh);
        imageButtonRefresh.setOnClickListener(barOnClick);

        m_dateBar = (SealineDateBar)findViewById(R.id.dataSelectBar);

        // Set before the first refreshData so the opening query already uses this span.
        m_dateBar.setDateSpan(m_strDateSpan);

        m_dateBar.setSelectDateListener(new SealineDateBar.SelectDateListener() {
            @Override
            public void selectDateAfter() {
                refreshData();
            }
        });

        refreshData();
    }

    private void refreshData()
    {
        beginWait();
        new Thread(){
            @Override
            public void run() {
                super.run();

                NetMgr netMgr = new NetMgr(WorkloadActivity.this);
                Message msg = m_handler.obtainMessage();
                msg.what = 1;
                // The worker thread reads the dates from the bar when it runs, so the query uses
                // whatever range the bar holds then.
                msg.obj = netMgr.getWorkloadData(m_dateBar.getBeginDate(), m_dateBar.getEndDate());
                m_handler.sendMessage(msg);
            }
        }.start();
    }

    private void fillListView()
    {
        // Maps each result column name to the item view that displays it.
        SealineMatchUp mu = new SealineMatchUp();
        mu.add("司机", R.id.driverName);
        mu.add("工程名称", R.id.projectName);
        mu.add("方量", R.id.cubeSum);
        mu.add("车数", R.id.carSum);

        SealineAdapter adapter = new SealineAdapter(this, m_data, R.layout.workload_list_item, mu);

        ListView lv = (ListView)findViewById(R.id.listViewMain);
        // Every refresh installs a new adapter instead of updating the existing one.
        lv.setAdapter(adapter);
    }

    // Image button click event handler
    public class BarOnClick implements View.OnClickListener
    {
        @Override
        public void onClick(View v){
            // Only the title refresh button triggers a reload; clicks from other views are
            // ignored.
            if (v.getId() == R.id.imageButtonTitleRefresh){
                refreshData();
            }
        }
    }
}
