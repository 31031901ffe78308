/*
 * Lists raw-material settlement bills for a date range chosen on a date bar. On each row the user
 * can approve, check or drop approval, or open the full bill. refreshData queries on a worker
 * thread and posts message 1 carrying a DataTable, which fillListView binds. Button clicks go to
 * SealineApproveMgr, whose worker posts message 2 with the action's DataSet, and the handler
 * merges that into m_dataSource. Both paths share m_handler, which ends the wait indicator on
 * every message.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class MaterialStatementListActivity extends SealineCustomTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	//数据集内容
	private DataTable m_dataSource = null;
	//消息处理
	private Handler m_handler = null;
	//日期间隔
	private String m_strDateSpan = "月";
	/**
	 * Built in onCreate with this activity, so its confirmation dialogs, wait indicator and toasts
	 * appear on this screen.
	 */
	private SealineApproveMgr m_approveMgr = null;
	private SealineAdapter m_adapter = null;
	private SealineDateBar m_dateBar = null;
	
	@Override
	protected int getContentResourceId() {
		return R.layout.activity_material_statement_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_approveMgr = new SealineApproveMgr(this);

		String strTitle = this.getIntent().getStringExtra("TitleName");
		showTitle(strTitle);

		// 初始化日期选择条
		m_dateBar = (SealineDateBar) this.findViewById(R.id.dataSelectBar);
		// The span string goes to the date bar unchanged, and each date the user picks reruns the
		// query through the listener below.
		m_dateBar.setDateSpan(m_strDateSpan);
		// 添加监听
		m_dateBar.setSelectDateListener(new SealineDateBar.SelectDateListener() {

			@Override
			public void selectDateAfter() {
				refreshData();
			}
		});

		// Must be assigned before the refreshData call at the end of onCreate, because the worker
		// thread posts through it.
		m_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Every message ends the wait, whether it was begun in refreshData or by
				// SealineApproveMgr.approveBill.
				MaterialStatementListActivity.this.endWait();

				if (msg.what == 1) {
					// A result that is not a DataTable, including null, leaves the previous list
					// and data source as they were, and no toast is shown.
					if (msg.obj instanceof DataTable) {
						m_dataSource = (DataTable) msg.obj;
						fillListView();
					}
				} else if (msg.what == 2) {
					// A null or non-DataSet approval result, including the null left by an
					// unrecognised approval type, is reported as a network failure and changes
					// nothing.
					if (!(msg.obj instanceof DataSet)) {
						// 提示连接不了网络
						Toast.makeText(MaterialStatementListActivity.this, R.string.connect_network_failed,
								Toast.LENGTH_SHORT).show();
						return;
					}
					DataSet ds = (DataSet) msg.obj;
					// 审批后面更新列表
					m_approveMgr.updateAdapter(m_dataSource, ds, m_adapter);
				}
			}
		};

		refreshData();
	}

	private void fillListView() {
		SealineMatchUp mu = new SealineMatchUp();

		mu.add("标题", R.id.textViewTitle);
		mu.add("内容一", R.id.textViewMain);
		mu.add("内容二", R.id.textViewField2);
		mu.add("内容三", R.id.textViewField3);
		mu.add("内容四", R.id.textViewField4);
		mu.add("内容五", R.id.textViewField5);
		mu.add("内容六", R.id.textViewField6);
		mu.add("状态", R.id.textViewState);
		mu.add("审批", R.id.buttonApprove);
		mu.add("审核", R.id.buttonCheck);
		mu.add("弃审", R.id.buttonDropApproval);
		// The ID column is bound to all three buttons as well as to their own flag columns. The
		// view binder below turns each Boolean flag into the button's enabled state and the
		// Integer ID into the button tag that onClick reads.
		mu.add("ID", R.id.buttonApprove);
		mu.add("ID", R.id.buttonCheck);
		mu.add("ID", R.id.buttonDropApproval);
		
		m_adapter = new SealineAdapter(this, m_dataSource, R.layout.approve_template_item, mu);
		//设置每一个视图的监听
		m_adapter.setAdapterListener(new ISealineAdapterListener() {
			@Override
			public void beforeFillItemData(int nIndex, View itemView, ViewGroup group, boolean isTitle) {
				
			}

			@Override
			public void afterFillItemData(int nIndex, View itemView, ViewGroup group, boolean isTitle) {
				// Skips views that have no data row behind them, such as an index at or past the
				// row count.
				if(m_dataSource == null 
						|| m_dataSource.getRows().getCount() <= nIndex){
					return;
				}
				
				Button btnApprove = (Button)itemView.findViewById(R.id.buttonApprove);
				Button btnCheck = (Button)itemView.findViewById(R.id.buttonCheck);
				Button btnDropApproval = (Button)itemView.findViewById(R.id.buttonDropApproval);
				
				// Listeners are attached on every fill, and all three route to this activity's
				// onClick.
				btnApprove.setOnClickListener(MaterialStatementListActivity.this);
				btnCheck.setOnClickListener(MaterialStatementListActivity.this);
				btnDropApproval.setOnClickListener(MaterialStatementListActivity.this);
				
				//textViewField2 textViewField4 textViewField6的值为空则隐藏，否则显示
				TextView textViewMain = (TextView)itemView.findViewById(R.id.textViewField2);
				TextView textViewF4	=	(TextView)itemView.findViewById(R.id.textViewField4);
				TextView textViewF6	=	(TextView)itemView.findViewById(R.id.textViewField6);
				
				// Despite its name, textViewMain is the Field2 view. Field2, Field4 and Field6 are
				// hidden when their bound text is empty. VISIBLE is set explicitly so that a view
				// hidden earlier shows again if it is filled with text later.
				String value1=textViewMain.getText().toString();
				String value2=textViewF4.getText().toString();
				String value3=textViewF6.getText().toString();

				if (TextUtils.isEmpty(value1)){
					textViewMain.setVisibility(View.GONE);
				}else {
					textViewMain.setVisibility(View.VISIBLE);
				}

				if (TextUtils.isEmpty(value2)){
					textViewF4.setVisibility(View.GONE);
				}else {
					textViewF4.setVisibility(View.VISIBLE);
				}

				if (TextUtils.isEmpty(value3)){
					textViewF6.setVisibility(View.GONE);
				}else {
					textViewF6.setVisibility(View.VISIBLE);
				}

			}
		});
		//设置值的监听
		m_adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// The state column must hold an Integer. Returning true stops the adapter from
				// writing the raw number as text.
				if(view.getId() == R.id.textViewState){
					//设置状态颜色
					setState((TextView)view, (Integer)data);
					return true;
				}else if(view.getId() == R.id.buttonApprove
						|| view.getId() == R.id.buttonCheck
						|| view.getId() == R.id.buttonDropApproval){
					// Example: a row with 审批 false and ID 42 leaves the approve button disabled
					// and tagged with 42, so onClick would pass 42 as the bill id.
					if(data instanceof Boolean){
						view.setEnabled((Boolean)data);
					}else if(data instanceof Integer){
						view.setTag(data);
					}
					return true;
				}
				// Other views fall back to the adapter's default binding.
				return false;
			}
		});
		
		ListView lstView = (ListView)this.findViewById(R.id.listViewMain);
		lstView.setAdapter(m_adapter);
		
		//点击事件
		lstView.setOnItemClickListener(this);
		
	}
	
	//设置状态颜色
	private void setState(TextView txt, int nState){
		// Codes 0, 1 and 3 each set a label and a background colour. Any other code leaves the
		// view's text and colour untouched.
		switch (nState) {
		case 0:
			txt.setText("未审核");
			txt.setBackgroundColor(Color.parseColor("#da3f3b"));
			break;
		case 1:
			txt.setText("已审核");
			txt.setBackgroundColor(Color.parseColor("#2dc05a"));
			break;
		case 3:
			txt.setText("已审批");
			txt.setBackgroundColor(Color.parseColor("#89b219"));
		default:
			break;
		}
	}
	

	/**
	 * Reruns the query with the date bar's current range.
	 */
	@Override
	protected void refresh() {
		refreshData();
	}

	//审批事件
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.buttonApprove){
			// The tag holds the row's ID, set by the view binder, and unboxing it fails if no
			// Integer was bound.
			this.approveBill((Integer)v.getTag(), "审批");
		}else if(v.getId() == R.id.buttonCheck){
			this.approveBill((Integer)v.getTag(), "审核");
		}else if(v.getId() == R.id.buttonDropApproval){
			this.approveBill((Integer)v.getTag(), "弃审");
		}
	}
	
	//审批
	private void approveBill(int nBillId, String strApproveType){
		m_approveMgr.approveBill(m_dataSource, "原材料结算单", m_handler, nBillId, strApproveType);
	}
	
	//刷新数据
	private void refreshData(){

		// Stays up until the handler receives message 1.
		this.beginWait();
		
		Thread t = new Thread(){

			@Override
			public void run() {
				super.run();
				
				//取数据
				NetMgr mgr = new NetMgr(MaterialStatementListActivity.this);
				Message msg = m_handler.obtainMessage();
				msg.what = 1;
				// The range is read from the date bar when the thread runs, not when refreshData
				// is called.
				msg.obj = mgr.queryApproval("原材料结算单", m_dateBar.getBeginDate(), m_dateBar.getEndDate());
				
				m_handler.sendMessage(msg);
			}
			
		};
		
		t.start();	
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int nIndex, long id) {
		// Ignores taps when no data has loaded or the position is at or past the row count.
		if(m_dataSource == null){
			return;
		}
		
		if(m_dataSource.getRows().getCount() <= nIndex){
			return;
		}
		
		// The ID column must hold an Integer. The bill screen receives it as Id, together with
		// this screen's title.
		int nId = (Integer)m_dataSource.getRows().getAt(nIndex).getValue("ID");
		
		Intent intent = new Intent(this, MaterialStatementBillActivity.class);
		intent.putExtra("Id", nId);
		intent.putExtra("TitleName", this.getIntent().getStringExtra("TitleName"));
		startActivity(intent);
	}
}
