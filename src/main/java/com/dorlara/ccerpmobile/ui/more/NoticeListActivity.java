/*
 * Lists notices and opens one when tapped. refreshData shows a wait indicator and loads the list
 * on a worker thread. The reply reaches a Handler on the UI thread, which ends the wait, keeps the
 * first table as m_dataSource and rebuilds the list adapter from it. Item taps read that row's ID
 * and pass it to the detail screen, and refresh reloads the whole list.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.util.SealineDateTime;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.util.Date;

public class NoticeListActivity extends SealineBaseActivity implements AdapterView.OnItemClickListener {
    private Handler m_handler = null;

    /**
     * Replaced on every successful load and null until the first one; item taps index into it by
     * list position.
     */
    private DataTable m_dataSource = null;

    private ListView m_listViewMain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadResource(R.layout.activity_notice_list);
        showTitle("公告");

        m_listViewMain = (ListView) findViewById(R.id.listViewMain);
        m_listViewMain.setOnItemClickListener(this);

        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // endWait runs for every message before any checks, pairing with the beginWait in
                // refreshData even when the load fails.
                endWait();
                if (msg.what == 1) {
                    if (msg.obj == null) {
                        // Here a null reply is reported as having no notices, whereas the detail
                        // screen treats null as a network failure.
                        Toast.makeText(NoticeListActivity.this, "暂无公告！", Toast.LENGTH_SHORT).show();
                    } else if (msg.obj instanceof DataSet) {
                        DataSet dataSet = (DataSet) msg.obj;
                        if (dataSet.getTables().getCount() < 1) {
                            Toast.makeText(NoticeListActivity.this, "获取公告失败！", Toast.LENGTH_SHORT).show();
                        } else {
                            m_dataSource = dataSet.getTables().getAt(0);
                            fillListView();
                        }
                    }
                }
            }
        };

        refreshData();
    }

    @Override
    protected void refresh() {
        super.refresh();
        refreshData();
    }

    private void fillListView() {
        if (m_dataSource == null) {
            return;
        }

        // Only these two columns are shown per row; any other columns in the table are not
        // displayed.
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("Title", R.id.textViewTitle);
        matchUp.add("EditTime", R.id.textViewTime);
        SealineAdapter adapter = new SealineAdapter(this, m_dataSource, R.layout.notice_list_item, matchUp);
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Returning true tells the adapter this view is already set; returning false for
                // every other view lets it apply its default text binding.
                if (view.getId() == R.id.textViewTime) {
                    TextView time = (TextView)view;
                    // A Date value is shown as year-month-day only, dropping the time of day;
                    // anything else, including null, leaves the time blank.
                    if (data instanceof Date) {
                        Date date = (Date)data;
                        SealineDateTime sdt = new SealineDateTime(date);
                        time.setText(sdt.toString("yyyy-MM-dd"));
                    } else {
                        time.setText("");
                    }
                    return true;
                }

                return false;
            }
        });
        m_listViewMain.setAdapter(adapter);
    }

    private void refreshData() {
        // Each call starts a new thread and a new wait, and overlapping refreshes each post their
        // own message.
        beginWait();
        new Thread() {
            @Override
            public void run() {
                super.run();
                NetMgr netMgr = new NetMgr(NoticeListActivity.this);
                DataSet dataSet = netMgr.getNoticeList();
                Message msg = m_handler.obtainMessage(1);
                msg.obj = dataSet;
                m_handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item can only be tapped after fillListView has built the adapter from m_dataSource,
        // so it is set by the time this runs.
        if (m_dataSource.getRows().getCount() < 1) {
            return;
        }

        // The ID column value is unboxed as an Integer, so it must hold an integer for the tapped
        // row.
        int noticeId = (Integer) m_dataSource.getRows().getAt(position).getValue("ID");

        Intent intent = new Intent(this, NoticeDetailActivity.class);
        intent.putExtra("Id", noticeId);
        startActivity(intent);
    }
}
