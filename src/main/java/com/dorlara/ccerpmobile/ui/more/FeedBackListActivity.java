/*
 * Lists feedback titles and opens either the detail screen or the new-feedback form. refreshData
 * opens a wait dialog and starts a thread that fetches the list through NetMgr.getFeedBackList,
 * posting it tagged 1. The handler closes the wait, shows a toast on a null result or an empty
 * DataSet, and otherwise keeps the first table in m_dataSource and binds it to the list. A row tap
 * reads that row's ID and starts FeedBackDetailActivity; the button starts FeedBackNowActivity.
 * refresh re-runs the fetch.
 */
package com.dorlara.ccerpmobile.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

public class FeedBackListActivity extends SealineBaseActivity  implements AdapterView.OnItemClickListener, View.OnClickListener{
    private Handler m_handler = null;
    /**
     * Null until the first successful fetch and replaced by each later one; fillListView binds it
     * and onItemClick reads row IDs from it.
     */
    private DataTable m_dataSource = null;
    private ListView m_listViewMain = null;
    private Button m_buttonFeedBack = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_feed_back_list);
        showTitle("反馈");

        m_buttonFeedBack = (Button) findViewById(R.id.buttonFeedBack);
        m_buttonFeedBack.setOnClickListener(this);

        m_listViewMain = (ListView) findViewById(R.id.listViewMain);
        m_listViewMain.setOnItemClickListener(this);

        m_handler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);

                // Closes the wait for every reply before any check, so failed fetches do not leave
                // it open.
                FeedBackListActivity.this.endWait();

                if (msg.what == 1) {
                    if (msg.obj == null) {
                        Toast.makeText(FeedBackListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (msg.obj instanceof DataSet) {
                        DataSet dsData = (DataSet) msg.obj;
                        if (dsData.getTables().getCount() < 1) {
                            Toast.makeText(FeedBackListActivity.this, "获取反馈问题失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only the first table is used; any further tables in the DataSet are
                        // ignored.
                        m_dataSource = dsData.getTables().getAt(0);
                        fillListView();
                    }
                }
            }
        };

        // Runs after m_handler is assigned, because the fetch thread posts its result through it.
        refreshData();
    }

    /*
        立即刷新
     */
    @Override
    protected void refresh() {
        super.refresh();

        this.refreshData();
    }

    /*
        绑定反馈 ListView
     */
    private void fillListView() {
        if (m_dataSource == null)
            return;

        // Maps the "Title" column to textViewTitle in each row layout; a new adapter is built on
        // every successful load.
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("Title", R.id.textViewTitle);

        SealineAdapter sa = new SealineAdapter(this, m_dataSource, R.layout.feedback_list_item, matchUp);
        m_listViewMain.setAdapter(sa);
    }

    /*
        从服务器获取反馈问题数据
     */
    private void refreshData() {
        // Paired with the endWait at the start of handleMessage.
        this.beginWait();

        // 连接服务器获取反馈问题数据
        new Thread() {
            public void run() {
                super.run();

                Message msg = m_handler.obtainMessage(1);
                msg.obj = new NetMgr(FeedBackListActivity.this).getFeedBackList();
                m_handler.sendMessage(msg);
            }
        }.start();
    }

    ////////////////////////////////////////////////
    //查看反馈详情
    ////////////////////////////////////////////////
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position is used directly as a table row index, so list rows must match table rows one
        // to one.
        if (m_dataSource.getRows().getCount() < 1)
            return;

        //获取当前反馈问题ID
        int nId = (Integer) m_dataSource.getRows().getAt(position).getValue("ID");
        Intent ii = new Intent(this, FeedBackDetailActivity.class);
        // The "Id" key must match the one FeedBackDetailActivity reads with getIntExtra.
        ii.putExtra("Id", nId);
        startActivity(ii);
    }

    //立即反馈
    @Override
    public void onClick(View v) {
        startActivity(new Intent(FeedBackListActivity.this, FeedBackNowActivity.class));
    }
}
