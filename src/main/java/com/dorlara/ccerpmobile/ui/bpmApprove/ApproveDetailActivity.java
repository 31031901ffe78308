/*
 * Shows one document's detail as key/value rows and, unless it is opened read-only, lets the user
 * approve or reject it with an opinion. onCreate reads docID and 业务类型 from the launching intent,
 * builds m_handler and calls loadData, whose worker thread fetches the detail through NetMgr and
 * posts it back as BILL_DETAIL. The approve and reject buttons set option and pass, then call
 * doComplete, which posts the server reply as COMPLETE_APPROVE. The handler answers that reply
 * with a dialog, and closing the dialog finishes the screen with result 101. back finishes with
 * result 2, while cancel calls finish directly.
 */
package com.dorlara.ccerpmobile.ui.bpmApprove;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

public class ApproveDetailActivity extends SealineBaseActivity implements  View.OnClickListener{
    private Button turnDown, commit, cancel;
    private EditText edOpinion;
    private TableRow tableRow;
    /**
     * The launching intent is kept so that back can hand it to the caller as result data.
     */
    private Intent mIntent;
    /**
     * option is the opinion text sent with completeTask, and pass is the decision code: 1 approves
     * and 0 rejects.
     */
    private String docID, type, option;
    private int pass;
    private ListView listView;
    private DataSet mDataSet;
    private final int BILL_DETAIL = 203;
    private final int COMPLETE_APPROVE = 204;
    private Handler m_handler = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_approve_detail);
        turnDown = (Button)findViewById(R.id.turn_down);
        turnDown.setOnClickListener(this);
        commit = (Button)findViewById(R.id.commit);
        commit.setOnClickListener(this);
        cancel = (Button)findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        edOpinion = (EditText)findViewById(R.id.ed_opinion);
        listView = (ListView)findViewById(R.id.listView);
        tableRow = (TableRow)findViewById(R.id.tableRow);
        final Intent intent = getIntent();
        mIntent = intent;
        docID = intent.getStringExtra("docID");
        type = intent.getStringExtra("业务类型");
        //从审批历史打开时只查看，隐藏审批操作
        if (intent.getBooleanExtra("isHistory",true)) {
            // getBooleanExtra defaults to true, so an intent without isHistory also opens the
            // screen read-only.
            setDisableButton();
            setHideApproveComponent();
        }
        showTitle(type,true,true);
        m_handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                endWait();
                // For BILL_DETAIL, a reply that is not a DataSet, or a DataSet with no tables,
                // goes through noData and leaves the screen view-only.
                switch (msg.what){
                    case BILL_DETAIL:
                        if (!(msg.obj instanceof DataSet))   {
                            Toast.makeText(ApproveDetailActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                            noData();
                            break;
                        }
                        DataSet billDetail = (DataSet)msg.obj;
                        if (billDetail != null && billDetail.getTables().getCount() > 0) {
                            setData(billDetail);
                        }else{
                            noData();
                        }
                        break;
                    case COMPLETE_APPROVE:
                        // A non-DataSet reply shows the error message and keeps the screen open.
                        if (!(msg.obj instanceof DataSet)) {
                            Toast.makeText(ApproveDetailActivity.this, "审批失败!" + msg.obj, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        DataSet result = (DataSet)msg.obj;
                        // Success is read from the returned DataSet's name: any name containing
                        // OK, in any letter case, counts as approved. Otherwise the name is
                        // appended to the failure message. Both dialogs end in resultRevertOk,
                        // whether they are confirmed or cancelled.
                        if (result.getName().toUpperCase().contains("OK")){
                            new AlertDialog.Builder(ApproveDetailActivity.this).setTitle("审批").setMessage("审批成功!")
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resultRevertOk();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface   dialogInterface, int i) {
                                    resultRevertOk();
                                }
                            }).show();
                        }else {
                            new AlertDialog.Builder(ApproveDetailActivity.this).setTitle("审批").setMessage("审批失败!" + result.getName())
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resultRevertOk();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface   dialogInterface, int i) {
                                    resultRevertOk();
                                }
                            }).show();
                        }
                        break;
                }
            }
        };
        loadData();
    }

    /**
     * Fetches the detail for docID and type on a worker thread; both fields are set in onCreate
     * before this is called.
     */
    public void loadData(){
        Thread thread = new Thread() {
            public void run() {
                super.run();
                NetMgr netMgr=new NetMgr((ApproveDetailActivity)ApproveDetailActivity.this);
                Message msg= m_handler.obtainMessage(BILL_DETAIL);
                msg.obj=netMgr.getBillDetail(docID, type);
                m_handler.sendMessage(msg);
            }
        };

        thread.start();
    }

    /**
     * Hides the approve and reject buttons and the opinion row, then tells the user nothing can be
     * approved.
     */
    private void noData(){
        setDisableButton();
        setHideApproveComponent();
        Toast.makeText(this, "无数据,暂不可审批", Toast.LENGTH_SHORT).show();
    }

    public void setDisableButton(){
        turnDown.setVisibility(View.GONE);
        commit.setVisibility((View.GONE));
    }

    public void setHideApproveComponent(){
        tableRow.setVisibility(View.GONE);
    }


    /**
     * Stores the DataSet so that fillListView can read its 单据详情 table.
     */
    public void setData(DataSet dataSet){
        mDataSet = dataSet;
        fillListView();
    }

    @Override
    public void back() {
        super.back();
        this.setResult(2, mIntent);
        finish();
    }

    /**
     * Binds each row of the 单据详情 table, putting its 字段 column in the key view and its 数值 column in
     * the value view. If the table is missing, the method returns and the list stays empty.
     */
    private void fillListView(){
        DataTable dataTable = mDataSet.getTables().get("单据详情");
        if(dataTable == null){
            return;
        }
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("字段", R.id.item_key);
        matchUp.add("数值",R.id.item_value);
        SealineAdapter adapter = new SealineAdapter(this, dataTable, R.layout.item_key_value, matchUp);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.turn_down) {
                // A blank or whitespace-only opinion is replaced by the field's hint text, so a
                // blank entry sends the hint instead.
                if("".equals(edOpinion.getText().toString().trim())){
                    option = edOpinion.getHint().toString().trim();
                }else{
                    option = edOpinion.getText().toString().trim();
                }
                pass = 0;//0表示不通过
                doComplete();

        } else if (id == R.id.commit) {
                if("".equals(edOpinion.getText().toString().trim())){
                    option = edOpinion.getHint().toString().trim();
                }else{
                    option = edOpinion.getText().toString().trim();
                }
                pass = 1;//1表示通过
                doComplete();

        } else if (id == R.id.cancel) {
                finish();
        }
    }

    /**
     * Sends the decision for docID on a worker thread, using the values that option and pass hold
     * when the thread reads them.
     */
    private void doComplete(){
        Thread thread = new Thread() {
            public void run() {
                super.run();
                NetMgr netMgr=new NetMgr(ApproveDetailActivity.this);
                Message msg= m_handler.obtainMessage(COMPLETE_APPROVE);
                msg.obj=netMgr.completeTask(docID,type,option, pass);
                m_handler.sendMessage(msg);
            }
        };
        thread.start();
    }

    /**
     * Result 101 matches the request code the list screens use when they open this screen.
     */
    private void resultRevertOk(){
        Intent intent = new Intent();
        setResult(101, intent);
        finish();
    }
}
