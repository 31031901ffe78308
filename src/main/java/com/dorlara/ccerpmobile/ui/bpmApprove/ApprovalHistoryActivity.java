/*
 * Shows the user's approval history for the date range chosen on the date bar, as a list built
 * from a server table. refresh starts a worker thread that asks NetMgr for the history between the
 * bar's begin and end dates, then posts the reply to m_handler. That handler runs on the UI thread
 * that created it in onCreate, and it fills or clears the list. Picking a new date or coming back
 * from a detail screen calls refresh again. Tapping a row opens ApproveDetailActivity in read-only
 * history mode.
 */
package com.dorlara.ccerpmobile.ui.bpmApprove;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.ccerpmobile.ui.control.SealineDateBar;
import com.dorlara.framework.data.dataset.DataColumnCollection;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.util.SealineDateTime;
import com.dorlara.framework.widget.grid.ISealineAdapterListener;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.lang.reflect.Field;

public class ApprovalHistoryActivity extends SealineBaseActivity implements  SealineDateBar.SelectDateListener{
    private SealineDateBar dataSelectBar;
    ListView listView;
    /**
     * Message code that ties the request posted in refresh to its branch in the handler.
     */
    private final int APPROVE_HISTORY =205;
    private Handler m_handler=null;
    private String m_strDateSpan="日";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadResource(R.layout.activity_approval_history);
        listView=(ListView)findViewById(R.id.listView);
        showTitle("审批历史",true,true);
        dataSelectBar = (SealineDateBar)findViewById(R.id.dataSelectBar);
        dataSelectBar.m_strDateSpan = m_strDateSpan;
        dataSelectBar.setBarDate(SealineDateTime.getNow());
        dataSelectBar.setSelectDateListener(this);

        // A reply that is not a DataSet is shown as a toast in its string form, and the list keeps
        // its previous content. A DataSet with no 审批历史 table, or one with zero rows, clears the
        // list by passing null to setDataTable.
        m_handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The wait indicator started in refresh is ended on every reply, before any branch
                // can return.
                endWait();
                if (!(msg.obj instanceof DataSet))   {
                    Toast.makeText(ApprovalHistoryActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(msg.what==APPROVE_HISTORY){
                    DataSet ds = (DataSet)msg.obj;
                    if (ds!=null) {
                        DataTable dt = ds.getTables().get("审批历史");
                        if (dt != null && dt.getRows().getCount() > 0) {
                            setDataTable(dt);
                        } else {
                            setDataTable(null);
                        }
                    }

                }
            }
        };
        // The first load starts only after m_handler exists, because the worker thread posts to
        // it.
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        beginWait();

        // The network call runs off the UI thread; only the handler touches views.
        Thread thread = new Thread() {
            public void run() {
                super.run();
                NetMgr netMgr=new NetMgr(ApprovalHistoryActivity.this);
                Message msg= m_handler.obtainMessage(APPROVE_HISTORY);
                // The begin and end dates are read from the bar when the thread runs and are sent
                // as their string forms.
                msg.obj=netMgr.getApproveHistory( dataSelectBar.getBeginDate().toString(),dataSelectBar.getEndDate().toString());
                m_handler.sendMessage(msg);
            }
        };

        thread.start();
    }

    protected  void setAdapter(BaseAdapter adapter){

        listView.setAdapter(adapter);

    }

    protected  void removeAdapter(){
        listView.setAdapter(null);

    }

    @Override
    public void selectDateAfter() {
        // Every date change on the bar reloads the list for the new range.
        refresh();
    }


    private void setDataTable(final  DataTable dataTable){
        if(dataTable==null){
            removeAdapter();
        }else {

            if(dataTable==null){
                return;
            }
            // Column 0 is not shown: column j is bound to textViewField(j-1). With five columns,
            // columns 1 to 4 fill textViewField0 to textViewField3. A view name with no matching
            // id resolves to -1 through getIdByName.
            SealineMatchUp matchUp=new SealineMatchUp();

            DataColumnCollection columns=dataTable.getColumns();
            int index=0;
            index++;
            final int count=columns.getCount();
            for(int j=index;j<count;j++){
                matchUp.add(columns.getAt(j).getColumnName(),getIdByName("textViewField"+(j-index)));
            }


            SealineAdapter adapter=new SealineAdapter(this,dataTable,R.layout.approve_report_list_item,matchUp);
            adapter.setAdapterListener(new ISealineAdapterListener() {
                @Override
                public void beforeFillItemData(int i, View view, ViewGroup viewGroup, boolean b) {
                    if (view!=null){

                        for (int i1=2;i1<count;i1++){

                            int id=getIdByName("textViewField"+(i1-1));
                            if(id!=-1){
                                TextView tv=(TextView) view.findViewById(id);
                                tv.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void afterFillItemData(int i, View view, ViewGroup viewGroup, boolean b) {

                    // After filling, the views for columns 2 onward are shown again as "column
                    // name：value", or stay hidden when the column name contains $. The count check
                    // inside the loop returns on the first pass when the table has more than eight
                    // columns, so those fields keep the hiding applied in beforeFillItemData.
                    if(dataTable!=null){
                        final int count=columns.getCount()-0;
                        for(int j=2;j<count;j++){
                            if(count>8){
                                return;
                            }
                            int id=getIdByName("textViewField"+(j-1));
                            if(id!=-1){
                                TextView tv=(TextView) view.findViewById(id);
                                String strValue=columns.getAt(j).getColumnName();
                                if(strValue.toLowerCase().contains("$")==true){
                                    tv.setVisibility(View.GONE);
                                }else {
                                    strValue = columns.getAt(j).getColumnName() + "：" + tv.getText();
                                    tv.setText(strValue);
                                    tv.setVisibility(View.VISIBLE);
                                }
                            }
                        }


                    }

                }

            });
            setAdapter(adapter);
            // The listener captures this dataTable, so position indexes its rows; loading a new
            // table replaces the listener. Passing isHistory true makes the detail screen hide its
            // approve, reject and opinion controls.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    DataRow dataRow = dataTable.getRows().getAt(position);
                    Intent intent = new Intent(ApprovalHistoryActivity.this, ApproveDetailActivity.class);
                    intent.putExtra("docID", String.valueOf(dataRow.getValue("id")));
                    intent.putExtra("业务类型", String.valueOf(dataRow.getValue("业务类型")));
                    intent.putExtra("isHistory", true);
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

    /**
     * Looks up a view id by field name in R.id through reflection. Any failure, including a name
     * with no such field, yields -1, and callers check for -1 before calling findViewById.
     */
    private int getIdByName(String name){
        int result=-1;
        try {
            Field field= R.id.class.getField(name);
            result=field.getInt(null);
        }catch (Exception ex){

        }
        return result;
    }
}
