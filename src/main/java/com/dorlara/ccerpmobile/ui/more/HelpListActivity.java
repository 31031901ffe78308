/*
 * Lists help topics and opens a detail screen for the one tapped. refreshData opens a wait dialog
 * and starts a thread that fetches the list through NetMgr.getHelpList, posting it tagged 1. The
 * handler closes the wait, shows a toast on a null result or an empty DataSet, and otherwise keeps
 * the first table in m_dataSource and binds it to the list. A row tap reads that row's ID and
 * starts HelpDetailActivity with it; refresh re-runs the fetch.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

public class HelpListActivity extends SealineBaseActivity implements AdapterView.OnItemClickListener {

    private Handler m_handler = null;
    /**
     * Null until the first successful fetch and replaced by each later one; shared by fillListView
     * and onItemClick.
     */
    private DataTable m_dataSource = null;
    private ListView m_listViewMain = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_help_list);

        this.showTitle("帮助");

        m_listViewMain = (ListView) findViewById(R.id.listViewMain);
        m_listViewMain.setOnItemClickListener(this);

        m_handler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                // Closes the wait for every reply before any check, so a failed fetch does not
                // leave it open.
                HelpListActivity.this.endWait();

                if (msg.what == 1) {
                    if (msg.obj == null) {
                        Toast.makeText(HelpListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (msg.obj instanceof DataSet) {
                        DataSet dsData = (DataSet) msg.obj;
                        if (dsData.getTables().getCount() < 1) {
                            Toast.makeText(HelpListActivity.this, "获取帮助问题失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only the first table is shown; any further tables are ignored.
                        m_dataSource = dsData.getTables().getAt(0);
                        fillListView();
                    }
                }
            }
        };

        // Called after m_handler is assigned, because the fetch thread posts through it.
        refreshData();
    }

    @Override
    protected void refresh() {
        super.refresh();

        this.refreshData();
    }

    /*
        绑定帮助 ListView
     */
    private void fillListView() {
        if (m_dataSource == null)
            return;

        // Binds the "Title" column to textViewTitle in each row; a fresh adapter replaces the old
        // one on every load.
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("Title", R.id.textViewTitle);

        SealineAdapter sa = new SealineAdapter(this, m_dataSource, R.layout.help_list_item, matchUp);
        m_listViewMain.setAdapter(sa);
    }

    /*
        从服务器获取帮助问题数据
     */
    private void refreshData() {
        this.beginWait();

        // 连接服务器获取帮助问题数据
        new Thread() {
            public void run() {
                super.run();

                Message msg = m_handler.obtainMessage(1);
                msg.obj = new NetMgr(HelpListActivity.this).getHelpList();
                m_handler.sendMessage(msg);
            }
        }.start();
    }

    ////////////////////////////////////////////////
    //查看帮助状况详情
    ////////////////////////////////////////////////
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the table row index, so list rows must match table rows one to
        // one.
        if (m_dataSource.getRows().getCount() < 1)
            return;

        //获取当前帮助问题ID
        int nId = (Integer) m_dataSource.getRows().getAt(position).getValue("ID");
        Intent ii = new Intent(this, HelpDetailActivity.class);
        // The "Id" key must match the one HelpDetailActivity reads with getIntExtra.
        ii.putExtra("Id", nId);
        startActivity(ii);
    }
}
