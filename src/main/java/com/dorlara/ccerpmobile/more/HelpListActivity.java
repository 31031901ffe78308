/*
 * Lists help titles and opens the chosen item in HelpDetailActivity. It uses HelpListPresenter
 * rather than MorePresenter but follows the same flow. afterCreate registers a handler and calls
 * refreshData, which shows a loading dialog and requests the list; refresh() does the same again.
 * Only what-1 messages are read, and their first table becomes m_dataSource before a new adapter
 * is built.
 */
package com.dorlara.ccerpmobile.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.presenter.HelpListPresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(HelpListPresenter.class)
public class HelpListActivity extends SealineCustomTitleActivity<HelpListPresenter> implements AdapterView.OnItemClickListener {

    private Handler m_handler = null;
    /**
     * Stays null until the first reply that has tables; onItemClick reads its rows.
     */
    private DataTable m_dataSource = null;

    /**
     * 帮助列表
     */
    private ListView m_listViewMain = null;

    @Override
    protected void afterCreate() {
        super.afterCreate();

        showTitle("帮助");

        m_listViewMain = (ListView) this.findViewById(R.id.listViewMain);
        m_listViewMain.setOnItemClickListener(this);
        m_handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Every message closes the loading dialog, even one whose what is not 1.
                HelpListActivity.this.dismissDialog();

                if (msg.what == 1) {
                    if (msg.obj == null) {
                        Toast.makeText(HelpListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (msg.obj instanceof DataSet) {
                        DataSet ds = (DataSet) msg.obj;
                        // A reply without tables leaves the previous list and m_dataSource in
                        // place.
                        if (ds.getTables().getCount() < 1) {
                            Toast.makeText(HelpListActivity.this, "获取帮助问题失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }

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
        // Maps the Title column to textViewTitle in each help_list_item row.
        matchUp.add("Title", R.id.textViewTitle);

        SealineAdapter adapter = new SealineAdapter(this, m_dataSource, R.layout.help_list_item, matchUp);
        m_listViewMain.setAdapter(adapter);
    }

    private void refreshData() {
        showLoadingDialog();

        NetMgr netMgr = new NetMgr(1);
        netMgr.getHelpList();
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
        // When the table is empty, taps do nothing.
        if (m_dataSource.getRows().getCount() < 1)
            return;

        // The list position is used directly as the row index, and ID is unboxed from an Integer,
        // so any other type fails the cast.
        int id = (Integer) m_dataSource.getRows().getAt(index).getValue("ID");

        Intent intent = new Intent(this, HelpDetailActivity.class);
        // This is the key HelpDetailActivity reads, which falls back to 0 when it is absent.
        intent.putExtra("Id", id);
        startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.help_list_activity;
    }

}
