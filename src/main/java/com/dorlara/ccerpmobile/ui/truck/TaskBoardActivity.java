/*
 * Loads task board data on a worker thread and shows it in a list through TaskListAdapter.
 * onCreate builds the main-thread Handler before calling refreshData, whose thread posts the
 * DataSet, or null, as message 1. The handler ends the wait indicator, then shows a
 * network-failure toast for null, a fetch-failure toast for a DataSet with no tables, and
 * otherwise sets a new adapter.
 */
package com.dorlara.ccerpmobile.ui.truck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.framework.widget.grid.TaskListAdapter;

public class TaskBoardActivity extends SealineCustomTitleActivity {

    private Handler m_handler = null;

    private ListView m_listViewMain = null;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_taskboard_list;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        showTitle("任务看板", true, true);

        m_listViewMain = (ListView) findViewById(R.id.listViewMain);

        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Ends the wait indicator for every message, before any check, so it never stays
                // up after a reply.
                endWait();

                if (msg.what == 1) {
                    // A null result is reported as a failed network connection.
                    if (msg.obj == null) {
                        Toast.makeText(TaskBoardActivity.this, R.string.connect_network_failed,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (msg.obj instanceof DataSet) {
                        DataSet dataSet = (DataSet) msg.obj;
                        if (dataSet.getTables().getCount() < 1) {
                            Toast.makeText(TaskBoardActivity.this, "获取数据失败！", Toast
                                    .LENGTH_SHORT).show();
                            return;
                        }
                        
                        // Each refresh sets a fresh adapter, replacing the list's earlier
                        // contents.
                        TaskListAdapter adapter = new TaskListAdapter(TaskBoardActivity.this, dataSet);
                        m_listViewMain.setAdapter(adapter);
                    }
                }
            }
        };

        // Called after the Handler exists, since the worker thread posts through it.
        refreshData();
    }

    private void refreshData() {
        beginWait();

        new Thread() {
            @Override
            public void run() {
                super.run();

                // Runs off the main thread; the result, null or not, is posted unchanged for the
                // handler to judge.
                DataSet dataSet = new NetMgr(TaskBoardActivity.this).getTaskBoardData();

                Message message = m_handler.obtainMessage(1);
                message.obj = dataSet;
                m_handler.sendMessage(message);
            }
        }.start();
    }

}
