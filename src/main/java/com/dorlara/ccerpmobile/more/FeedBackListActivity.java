/*
 * Lists feedback titles and opens either a detail screen or a new-feedback screen. afterCreate
 * wires the button and the list, registers a handler with the presenter and calls refreshData,
 * which shows a loading dialog and requests the list; refresh() repeats that. The handler closes
 * the dialog. On a what-1 message it keeps the first table of the returned DataSet in m_dataSource
 * and rebuilds the adapter from it. Tapping a row sends that row's ID to FeedBackDetailActivity as
 * the Id extra, and the button opens FeedBackNowActivity.
 */
package com.dorlara.ccerpmobile.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.presenter.MorePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MorePresenter.class)
public class FeedBackListActivity extends SealineCustomTitleActivity<MorePresenter> implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Handler m_handler = null;
    /**
     * Holds the first table of the last reply that had tables; it stays null until such a reply
     * arrives.
     */
    private DataTable m_dataSource = null;

    /**
     * 反馈列表
     */
    private ListView m_listViewMain = null;

    /**
     * 反馈按钮
     */
    private Button m_buttonFeedBack = null;

    @Override
    protected void afterCreate() {
        super.afterCreate();
        showTitle("反馈");

        m_buttonFeedBack = (Button) this.findViewById(R.id.buttonFeedBack);
        m_buttonFeedBack.setOnClickListener(this);

        m_listViewMain = (ListView) findViewById(R.id.listViewMain);
        m_listViewMain.setOnItemClickListener(this);
        m_handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The dialog is closed before the what check, so every message ends the loading
                // state, failures included.
                FeedBackListActivity.this.dismissDialog();

                if (msg.what == 1) {
                    if (msg.obj == null) {
                        Toast.makeText(FeedBackListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (msg.obj instanceof DataSet) {
                        DataSet ds = (DataSet) msg.obj;
                        if (ds.getTables().getCount() < 1) {
                            Toast.makeText(FeedBackListActivity.this, "获取反馈问题失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only table 0 is kept; any further tables are ignored.
                        m_dataSource = ds.getTables().getAt(0);
                        fillListView();
                    }
                }
            }

        };
        getPresenter().setHandler(m_handler);

        refreshData();
    }

    @Override
    protected void refresh() {
        super.refresh();

        refreshData();
    }

    private void fillListView() {
        if (m_dataSource == null)
            return;

        SealineMatchUp matchUp = new SealineMatchUp();
        // Each row's Title column is written into textViewTitle of a feedback_list_item.
        matchUp.add("Title", R.id.textViewTitle);

        SealineAdapter adapter = new SealineAdapter(this, m_dataSource, R.layout.feedback_list_item, matchUp);
        m_listViewMain.setAdapter(adapter);
    }

    private void refreshData() {
        showLoadingDialog();

        NetMgr netMgr = new NetMgr(1);
        netMgr.getFeedBackList();
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
        if (m_dataSource.getRows().getCount() < 1)
            return;

        // index is used as the row index into m_dataSource, the table the adapter was built from;
        // the ID column must hold an Integer for this cast.
        int id = (Integer) m_dataSource.getRows().getAt(index).getValue("ID");

        Intent intent = new Intent(FeedBackListActivity.this, FeedBackDetailActivity.class);
        // The detail screen reads this key with getIntExtra("Id", 0).
        intent.putExtra("Id", id);
        startActivity(intent);
    }

    public void onClick(View v) {
        Intent intent = new Intent(FeedBackListActivity.this, FeedBackNowActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.feed_back_list_activity;
    }

}
