/*
 * Shows a date-filtered list of 任务单 records from the server and lets the user select rows, open
 * one for editing, delete selected rows and run approval actions on a single row. refreshData
 * queries on a worker thread and posts the table to m_handler as message 1. The handler stores the
 * table in m_dataSource and fillListView rebuilds the adapter. Row selection is held in a boolean
 * 选中 column of m_dataSource: the checkbox listener writes it, and modify and delete read it.
 * Message 3 carries a delete result, and message 2 carries a DataSet that is merged into the
 * current rows.
 */
package com.dorlara.ccerpmobile.ui.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.approve.SealineApproveMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.ccerpmobile.ui.control.SealineDateBar;
import com.dorlara.ccerpmobile.ui.control.SleEditFlag;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.data.dataset.DbNull;
import com.dorlara.framework.util.SealineDateTime;
import com.dorlara.framework.widget.grid.ISealineAdapterListener;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick serves both the toolbar buttons and the
 * per-row approval buttons bound in fillListView.
 */
public class TaskListActivity extends SealineBaseActivity implements View.OnClickListener {

    /**
     * Stays null until the first message 1 arrives, and modify and delete return early while it is
     * null. Each refresh replaces the whole table rather than merging into it.
     */
    private DataTable m_dataSource = null;
    private Handler m_handler = null;
    /**
     * Passed to the date bar in onCreate. The bar's begin and end dates then bound every query in
     * refreshData.
     */
    private String m_strDateSpan = "日";
    /**
     * Created anew in each fillListView call. Message 2 calls notifyDataSetChanged on it, so a
     * list must already have been filled by then.
     */
    private SealineAdapter m_adapter = null;
    private SealineApproveMgr m_approveMgr = null;
    private SealineDateBar m_dateBar = null;

    /**
     * Order matters: m_handler must exist before the final refreshData call, because the worker
     * thread posts its result through it.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_task_list);

        m_approveMgr = new SealineApproveMgr(this);

        Intent intent = getIntent();
        String strTitle = intent.getStringExtra("TitleName");
        showTitle(strTitle);

        m_dateBar = (SealineDateBar) findViewById(R.id.dataSelectBar);
        // Picking a date on the bar re-runs the query with the bar's new range.
        m_dateBar.setDateSpan(m_strDateSpan);
        m_dateBar.setBarDate(SealineDateTime.getNow());
        m_dateBar.setSelectDateListener(new SealineDateBar.SelectDateListener() {
            @Override
            public void selectDateAfter() {
                refreshData();
            }
        });

        Button btnNew = (Button) findViewById(R.id.buttonNew);
        Button btnModify = (Button) findViewById(R.id.buttonModify);
        Button btnDelete = (Button) findViewById(R.id.buttonDelete);
        Button btnAddTask = (Button) findViewById(R.id.btnAddTask);
        btnNew.setOnClickListener(this);
        btnModify.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnAddTask.setOnClickListener(this);

        // Runs on the main thread. Messages from the worker threads are the only way their results
        // reach the views.
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Runs for every message, before what is checked, so the wait state set by
                // beginWait ends even when the result is rejected below.
                endWait();

                if (msg.what == 1) {
                    if (msg.obj instanceof DataTable) {
                        m_dataSource = (DataTable) msg.obj;
                        fillListView();
                    }
                } else if (msg.what == 2) {
                    // Any non-DataSet result, including null, is treated as a network failure and
                    // leaves the list unchanged.
                    if (!(msg.obj instanceof DataSet)) {
                        Toast.makeText(TaskListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();

                        return;
                    }

                    DataSet dataSet = (DataSet) msg.obj;
                    m_approveMgr.updateAdapter(m_dataSource, dataSet);
                    // After the merge, every row's 选中 is reset to false, which clears the user's
                    // selection.
                    for (DataRow row : m_dataSource.getRows()) {
                        row.setValue("选中", false);
                    }

                    m_adapter.notifyDataSetChanged();
                }else if (msg.what == 3) {
                    // A null delete result means the request produced nothing, and it is reported
                    // as a network failure.
                    if (msg.obj == null){
                        Toast.makeText(TaskListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String strMsg = msg.obj.toString();
                    // Only the text ok, in any case, counts as success and triggers a reload. Any
                    // other text is shown to the user as it stands.
                    if ("ok".equalsIgnoreCase(strMsg)){
                        Toast.makeText(TaskListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        refreshData();
                    }else{
                        Toast.makeText(TaskListActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from the edit screen causes a reload. Other codes, including a
        // cancelled edit, keep the current list.
        if (resultCode == 1)
            refreshData();

        finishActivity(requestCode);
    }

    private void fillListView() {
        // Maps each data column to the view that displays it. Columns bound to buttons or the
        // checkbox are handled by the ViewBinder below rather than as text.
        SealineMatchUp matchUp = new SealineMatchUp();

        matchUp.add("标题", R.id.textViewTitle);
        matchUp.add("内容一", R.id.textViewMain);
        matchUp.add("内容二", R.id.textViewField2);
        matchUp.add("内容三", R.id.textViewField3);
        matchUp.add("内容四", R.id.textViewField4);
        matchUp.add("内容五", R.id.textViewField5);
        matchUp.add("内容六", R.id.textViewField6);
        matchUp.add("状态", R.id.textViewState);

        matchUp.add("审批", R.id.buttonApprove);
        matchUp.add("审核", R.id.buttonCheck);
        matchUp.add("弃审", R.id.buttonDropApproval);
        // ID is bound to all three approval buttons as well as their flag columns. The binder
        // receives a Boolean for enablement and an Integer for the tag, so each button carries its
        // row's ID.
        matchUp.add("ID", R.id.buttonApprove);
        matchUp.add("ID", R.id.buttonCheck);
        matchUp.add("ID", R.id.buttonDropApproval);

        // The checkbox likewise receives both the row ID, as its tag, and the 选中 flag, as its
        // checked state.
        matchUp.add("ID", R.id.checkboxSelected);
        matchUp.add("选中", R.id.checkboxSelected);

        m_adapter = new SealineAdapter(this, m_dataSource, R.layout.task_list_item, matchUp);
        m_adapter.setAdapterListener(new ISealineAdapterListener() {
            @Override
            public void beforeFillItemData(int position, View widget, ViewGroup parent, boolean isExpand) {

            }

            @Override
            public void afterFillItemData(int position, View widget, ViewGroup parent, boolean isExpand) {
                // Guards against a position beyond the current table, for example while a new
                // table is being swapped in.
                if (m_dataSource != null && m_dataSource.getRows().getCount() > position) {
                    CheckBox ckBox = (CheckBox) widget.findViewById(R.id.checkboxSelected);
                    ckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The tag is the row ID set by the ViewBinder. Without an Integer tag,
                            // no row can be matched and the change is ignored.
                            if (!(buttonView.getTag() instanceof Integer))
                                return;

                            int id = (Integer) buttonView.getTag();

                            Log.d("CheckBox", String.valueOf(id) + "---" + isChecked);

                            // Does not stop at the first match, so every row carrying this ID gets
                            // the new flag.
                            for (final DataRow row : m_dataSource.getRows()) {
                                if ((Integer) row.getValue("ID") != id)
                                    continue;

                                row.setValue("选中", isChecked);
                            }
                        }
                    });

                    Button btnApprove = (Button) widget.findViewById(R.id.buttonApprove);
                    Button btnCheck = (Button) widget.findViewById(R.id.buttonCheck);
                    Button btnDropApproval = (Button) widget.findViewById(R.id.buttonDropApproval);
                    btnApprove.setOnClickListener(TaskListActivity.this);
                    btnCheck.setOnClickListener(TaskListActivity.this);
                    btnDropApproval.setOnClickListener(TaskListActivity.this);

                    // Fields 2, 4 and 6 are optional. An empty bound text hides the view entirely,
                    // and the view is shown again when reused for a row that has text.
                    TextView tvField2 = (TextView) widget.findViewById(R.id.textViewField2);
                    TextView tvField4 = (TextView) widget.findViewById(R.id.textViewField4);
                    TextView tvField6 = (TextView) widget.findViewById(R.id.textViewField6);

                    String strField2 = tvField2.getText().toString();
                    String strField4 = tvField4.getText().toString();
                    String strField6 = tvField6.getText().toString();
                    if (TextUtils.isEmpty(strField2))
                        widget.findViewById(R.id.textViewField2).setVisibility(View.GONE);
                    else
                        widget.findViewById(R.id.textViewField2).setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(strField4))
                        widget.findViewById(R.id.textViewField4).setVisibility(View.GONE);
                    else
                        widget.findViewById(R.id.textViewField4).setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(strField6))
                        widget.findViewById(R.id.textViewField6).setVisibility(View.GONE);
                    else
                        widget.findViewById(R.id.textViewField6).setVisibility(View.VISIBLE);
                }
            }
        });
        // Returning true tells the adapter that the view was handled here. Returning false leaves
        // the default text binding for all other views.
        m_adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (view.getId() == R.id.textViewState) {
                    // The state column is cast to Integer here, so setState receives its numeric
                    // code.
                    setState((TextView) view, (Integer)data);

                    return true;
                } else if(view.getId() == R.id.buttonApprove || view.getId() == R.id.buttonCheck || view.getId() == R.id.buttonDropApproval){
                    if (data instanceof Boolean)
                        view.setEnabled((Boolean) data);
                    else if (data instanceof Integer)
                        view.setTag(data);

                    return true;
                } else if (view.getId() == R.id.checkboxSelected){
                    if (data instanceof Boolean)
                        ((CheckBox) view).setChecked((Boolean) data);
                    else if (data instanceof Integer)
                        view.setTag(data);

                    return true;
                }

                return false;
            }
        });

        ListView lv = (ListView) findViewById(R.id.listViewMain);
        lv.setAdapter(m_adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CheckBox ckBox = (CheckBox) view.findViewById(R.id.checkboxSelected);
                // Toggling the checkbox fires the listener set in afterFillItemData, so the click
                // also updates 选中 in m_dataSource.
                ckBox.setChecked(!ckBox.isChecked());

                // The tapped row's map is wrapped in a list, and that list in another list, before
                // it goes into the bundle as list. The editor also gets the row's ID and the
                // modify flag.
                Map map = (Map) m_adapter.getItem(i);
                List mapList = new ArrayList<>();
                mapList.add(map);
                ArrayList inventoryList = new ArrayList<>();
                inventoryList.add(mapList);

                Bundle bundle = new Bundle();
                bundle.putInt("Id", (Integer) map.get("ID"));
                bundle.putInt("EditFlag", SleEditFlag.modifyFlag.value());
                Intent intentDetail = new Intent(TaskListActivity.this, TaskEditActivity.class);
                bundle.putParcelableArrayList("list", inventoryList);
                intentDetail.putExtras(bundle);
                // Request code 0 here, unlike the modify and new flags used by the toolbar
                // buttons. onActivityResult treats all codes the same.
                startActivityForResult(intentDetail, 0);
            }
        });
    }

    /**
     * Codes 0, 1 and 3 each set a label and a background colour. Any other code leaves the view's
     * text and colour as they were.
     */
    private void setState(TextView tv, int state){
        switch (state) {
            case 0:
                tv.setText("未审核");
                tv.setBackgroundColor(Color.parseColor("#da3f3b"));
                break;
            case 1:
                tv.setText("已审核");
                tv.setBackgroundColor(Color.parseColor("#2dc05a"));
                break;
            case 3:
                tv.setText("已审批");
                tv.setBackgroundColor(Color.parseColor("#89b219"));
                break;
        }
    }

    @Override
    protected void refresh() {
        refreshData();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnAddTask)
            addNew();
        else if (view.getId() == R.id.buttonNew)
            addNew();
        else if (view.getId() == R.id.buttonModify)
            modify();
        else if(view.getId() == R.id.buttonDelete)
            delete();
        else if(view.getId() == R.id.buttonApprove){
            // The tag holds the row ID that the ViewBinder copied from the ID column. The second
            // argument names the approval action.
            approveBill((Integer) view.getTag(), "审批");
        }else if(view.getId() == R.id.buttonCheck)
            approveBill((Integer) view.getTag(),"审核");
        else if(view.getId() == R.id.buttonDropApproval)
            approveBill((Integer) view.getTag(), "弃审");
    }

    private void approveBill(int id, String strTitle) {
        // Passes m_handler, so the result of the approval action can be posted back to this
        // activity's handler.
        m_approveMgr.approveBill(m_dataSource, "任务单", m_handler, id, strTitle);
    }

    private void addNew(){
        Intent intentEdit = new Intent(TaskListActivity.this, TaskEditActivity.class);
        intentEdit.putExtra("EditFlag", SleEditFlag.newFlag.value());
        // The new-record flag is used both as the extra and as the request code.
        startActivityForResult(intentEdit, SleEditFlag.newFlag.value());
    }

    private void modify(){
        if (m_dataSource == null)
            return;
        if (m_dataSource.getRows().getCount() <= 0)
            return;

        // 0 stands for no selection, so a selected row whose ID is 0 is treated as unselected.
        int id = 0;
        for (DataRow row : m_dataSource.getRows()) {
            // Takes the first selected row. For example, with rows 选中 false, true with ID 7, and
            // true with ID 9, the editor opens ID 7.
            if (DbNull.isDbNull(row.getValue("选中")) || !(Boolean) row.getValue("选中"))
                continue;

            id = (Integer) row.getValue("ID");

            break;
        }

        if (id == 0) {
            Toast.makeText(this, "请选中一行", Toast.LENGTH_SHORT).show();

            return;
        }

        Intent intentEdit = new Intent(TaskListActivity.this, TaskEditActivity.class);
        intentEdit.putExtra("Id", id);
        intentEdit.putExtra("EditFlag", SleEditFlag.modifyFlag.value());
        startActivityForResult(intentEdit, SleEditFlag.modifyFlag.value());
    }

    private void delete(){
        if (m_dataSource == null)
            return;
        if (m_dataSource.getRows().getCount() <= 0)
            return;

        // nCount counts the selected rows. It drives both the separator logic and the number shown
        // in the confirmation message.
        int nCount = 0;
        String strIds = "";
        for (final DataRow row : m_dataSource.getRows()) {
            if (DbNull.isDbNull(row.getValue("选中")) || !(Boolean) row.getValue("选中"))
                continue;

            nCount++;

            // IDs are joined with a comma. For example, rows 12 and 3 give "12,3", and that
            // string is passed unchanged to deleteEditData.
            if (nCount > 1)
                strIds += ",";
            strIds += row.getValue("ID").toString();
        }

        // With nothing selected, the user is asked to pick rows and no dialog is shown.
        if (nCount <= 0){
            Toast.makeText(this, "请选中要删除的数据", Toast.LENGTH_SHORT).show();

            return;
        }

        // Copied into a final local so the anonymous dialog and thread classes can capture it.
        final String finalStrIds = strIds;
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("确定要删除选中的" + nCount + "个任务单吗?");
        builder.setTitle("删除");
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The network delete runs off the main thread, and its result comes back to the
                // handler as message 3.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        Message msg = m_handler.obtainMessage(3);
                        NetMgr netMgr = new NetMgr(TaskListActivity.this);
                        msg.obj = netMgr.deleteEditData("任务单", finalStrIds);
                        m_handler.sendMessage(msg);

                    }
                }.start();

            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void refreshData() {
        // Shows the wait state, which the handler ends with endWait when the result is posted.
        beginWait();

        new Thread() {
            @Override
            public void run() {
                super.run();

                NetMgr netMgr = new NetMgr(TaskListActivity.this);
                Message msg = m_handler.obtainMessage();
                msg.what = 1;
                // The date range is read from the bar at the time the thread runs, not at the time
                // it was started.
                DataTable dtResult = netMgr.queryApproval("任务单", m_dateBar.getBeginDate(), m_dateBar.getEndDate());

                // Adds a 选中 column and sets it to false for every row. The casts in modify, delete
                // and the checkbox binding then always find a Boolean rather than an empty value.
                dtResult.getColumns().add(dtResult.newColumn("选中", boolean.class));
                for (DataRow row : dtResult.getRows()) {
                    row.setValue("选中", false);
                }

                msg.obj = dtResult;
                m_handler.sendMessage(msg);
            }
        }.start();
    }
}
