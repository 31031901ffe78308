/*
 * Lists the documents waiting for the current user's approval and opens the chosen one for a
 * decision. refresh starts a worker thread that fetches the pending list through NetMgr and posts
 * it to m_handler. The handler binds the 待我审批 table to the list, or clears the list when that
 * table is absent. Tapping a row opens ApproveDetailActivity with its approval controls shown, and
 * any return from that screen reloads the list.
 */
package com.dorlara.ccerpmobile.ui.bpmApprove;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

public class ToApproveActivity extends SealineBaseActivity {
    private ListView listView;
    /**
     * Message code that ties the request posted in refresh to its branch in the handler.
     */
    private final int NEED_APPROVE = 202;
    private Handler m_handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_to_approve);
        listView = (ListView)findViewById(R.id.listView);
        showTitle("待我审批");
        m_handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                endWait();
                // A reply that is not a DataSet is only shown as a toast, and the list keeps its
                // previous content.
                if (!(msg.obj instanceof DataSet))   {
                    Toast.makeText(ToApproveActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(msg.what==NEED_APPROVE){
                    DataSet ds = (DataSet)msg.obj;
                    if (ds!=null) {
                        // Unlike the history screen, an empty table still gets an adapter; only a
                        // missing table clears the list.
                        final DataTable dt = ds.getTables().get("待我审批");
                        setDataTable(dt);
                    }

                }
            }
        };
        refresh();
    }

    protected  void setAdapter(BaseAdapter adapter){

        listView.setAdapter(adapter);

    }

    protected  void removeAdapter(){
        listView.setAdapter(null);

    }

    @Override
    protected void refresh() {
        super.refresh();
        beginWait();
        // The fetch runs off the UI thread, and its reply reaches the views only through
        // m_handler.
        Thread thread = new Thread() {
            public void run() {
                super.run();
                NetMgr netMgr=new NetMgr((ToApproveActivity)ToApproveActivity.this);
                Message msg= m_handler.obtainMessage(NEED_APPROVE);
                msg.obj=netMgr.getNeedApprove();
                m_handler.sendMessage(msg);
            }
        };

        thread.start();
    }

    private void setDataTable(final  DataTable dataTable){
        if(dataTable==null){
            removeAdapter();
        }else {
            // 业务类型 is bound twice, to bill_type and approve_type, so both views show the same
            // value. The click handler reads the id and 业务类型 values straight from the row.
            SealineMatchUp matchUp=new SealineMatchUp();

            matchUp.add("单据编号",R.id.approve_item_title);
            matchUp.add("业务类型", R.id.bill_type);
            matchUp.add("流程节点",R.id.approve_node);
            matchUp.add("制单人",R.id.approve_user);
            matchUp.add("id", R.id.bill_id);
            matchUp.add("业务类型", R.id.approve_type);

            SealineAdapter adapter=new SealineAdapter(this,dataTable,R.layout.approve_list_item,matchUp);
            setAdapter(adapter);
            // position indexes the rows of the captured table. Passing isHistory false keeps the
            // approve, reject and opinion controls visible in the detail screen.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    DataRow dataRow = dataTable.getRows().getAt(position);
                    Intent intent = new Intent(ToApproveActivity.this, ApproveDetailActivity.class);
                    intent.putExtra("docID", String.valueOf(dataRow.getValue("id")));
                    intent.putExtra("业务类型", String.valueOf(dataRow.getValue("业务类型")));
                    intent.putExtra("isHistory", false);
                    startActivityForResult(intent, 101);

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }
}
