/*
 * Lists task notice bills for the date range chosen in a date bar. From each row the user can
 * approve, check or drop approval, or open the row for editing. refreshData runs the query on a
 * background thread and posts the resulting DataTable to m_handler with what 1; the handler stores
 * it in m_dataSource and rebuilds the list in fillListView. Row buttons carry the row's ID as
 * their tag and go through onClick to SealineApproveMgr.approveBill, which is passed m_handler.
 * The handler treats a what-2 DataSet as an update, merging it into m_dataSource and redrawing. A
 * date change, refresh() and an edit screen returning result code 1 each start a new query.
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
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskNotifyListActivity extends SealineCustomTitleActivity
	implements View.OnClickListener
{
	/**
	 * Rows of the last query. Replaced on every what-1 message, updated in place on what-2, and
	 * read by the adapter callbacks and by approveBill.
	 */
	private DataTable	m_dataSource = null;
	private Handler		m_handler = null;
	/**
	 * Span given to the date bar once in onCreate; the bar's begin and end dates then bound every
	 * query.
	 */
	private String		m_strDateSpan = "日";
	private SealineAdapter		m_adapter = null;
	private SealineApproveMgr	m_approveMgr = null;
	private SealineDateBar		m_dateBar = null;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_task_notify_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		m_approveMgr = new SealineApproveMgr(this);
		showTitle(getIntent().getStringExtra("TitleName"));
		m_dateBar = (SealineDateBar)findViewById( R.id.dataSelectBar );
		m_dateBar.setDateSpan(m_strDateSpan);
		m_dateBar.setBarDate(SealineDateTime.getNow());
		m_dateBar.setSelectDateListener(new SealineDateBar.SelectDateListener() {
			@Override
			public void selectDateAfter() {	// 日期变更后自动刷新
				refreshData();
			}
		});
		
		((Button)findViewById( R.id.btnAddTask )).setOnClickListener( this );
		
		// Created on the UI thread, so handleMessage runs there and may touch views. endWait runs
		// for every message, whatever its what.
		m_handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage( msg );
				endWait();
				if( 1 == msg.what ){
					// A result that is not a DataTable (null, for example) is ignored, so the
					// previous list stays on screen.
					if(	msg.obj instanceof DataTable ){
						m_dataSource = (DataTable)msg.obj;
						fillListView();
					}
				}else if( 2 == msg.what ){
					// Anything other than a DataSet as an approval reply is reported as a network
					// failure.
					if( ! (msg.obj instanceof DataSet) ){
						Toast.makeText( TaskNotifyListActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT ).show();
					}else{
						DataSet ds = (DataSet)msg.obj;
						// Merges the reply into the current rows, then clears "选中" on every row so
						// checkboxes are unchecked when the existing adapter redraws.
						m_approveMgr.updateAdapter( m_dataSource ,ds );
						for( DataRow row : m_dataSource.getRows() ){
							row.setValue( "选中", false );
						}
						
						m_adapter.notifyDataSetChanged();
					}
				}
			}
		};
		
		// Initial load. m_handler must already be assigned, because the worker thread posts to it.
		refreshData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	// 处理修改的信息
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only result code 1 reloads; any other code leaves the list as it is.
		if( 1 == resultCode ){
			refreshData();
		}
		finishActivity(requestCode);
	}
	
	private void fillListView(){
		// Maps data columns to row views. "ID" is bound to each button and to the checkbox, so the
		// view binder receives both a button's right flag and the row ID.
		SealineMatchUp matchUp = new SealineMatchUp();
		matchUp.add( "标题", R.id.textViewTitle );
		matchUp.add( "内容一", R.id.textViewMain );
		matchUp.add( "内容二", R.id.textViewField2 );
		matchUp.add( "内容三", R.id.textViewField3 );
		matchUp.add( "内容四", R.id.textViewField4 );
		matchUp.add( "内容五", R.id.textViewField5 );
		matchUp.add( "内容六", R.id.textViewField6 );
		matchUp.add( "状态", R.id.textViewState );
		matchUp.add( "审批", R.id.buttonApprove );
		matchUp.add( "审核", R.id.buttonCheck );
		matchUp.add( "弃审", R.id.buttonDropApproval );
		matchUp.add( "ID", R.id.buttonApprove );
		matchUp.add( "ID", R.id.buttonCheck );
		matchUp.add( "ID", R.id.buttonDropApproval );
		matchUp.add( "ID", R.id.checkboxSelected );
		matchUp.add( "选中", R.id.checkboxSelected );
		
		// A new adapter is built on every refresh and replaces the list's adapter.
		// task_list_item now holds the rows of the main lists; this list's row is task_notify_list_item
		m_adapter = new SealineAdapter( this, m_dataSource, R.layout.task_notify_list_item, matchUp);
		m_adapter.setAdapterListener( new ISealineAdapterListener(){
			
			@Override
			public void beforeFillItemData(int position, View convertView,
					ViewGroup parent, boolean isNeedCreateView) {
				
			}
			@Override
			public void afterFillItemData(int position, View convertView,
					ViewGroup parent, boolean isNeedCreateView) {
				
				// Returns without touching the row when the position is past the rows of
				// m_dataSource.
				if( null == m_dataSource
						|| m_dataSource.getRows().getCount() <= position ){	// 行号超出数据范围时不处理
					return;
				} 
				Button btnApprove = (Button)convertView.findViewById( R.id.buttonApprove );
				Button btnCheck = (Button)convertView.findViewById( R.id.buttonCheck );
				Button btnDropApproval = (Button)convertView.findViewById( R.id.buttonDropApproval );
				
				btnApprove.setOnClickListener( TaskNotifyListActivity.this );	// 相应的点击事件准备好
				btnCheck.setOnClickListener( TaskNotifyListActivity.this );
				btnDropApproval.setOnClickListener( TaskNotifyListActivity.this );
				
				// Fields 2, 4 and 6 collapse when their bound text is empty. Both branches set
				// visibility because a row view can be reused for another row where the field was
				// hidden.
				String str2 = ((TextView)convertView.findViewById( R.id.textViewField2 )).getText().toString();
				String str4 = ((TextView)convertView.findViewById( R.id.textViewField4 )).getText().toString();
				String str6 = ((TextView)convertView.findViewById( R.id.textViewField6 )).getText().toString();
				
				if(TextUtils.isEmpty( str2 ))	// 处理行的显示或隐藏
					convertView.findViewById( R.id.textViewField2 ).setVisibility(View.GONE);
				else
					convertView.findViewById( R.id.textViewField2 ).setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty( str4 ))	
					convertView.findViewById( R.id.textViewField4 ).setVisibility(View.GONE);
				else
					convertView.findViewById( R.id.textViewField4 ).setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty( str6 ))
					convertView.findViewById( R.id.textViewField6 ).setVisibility(View.GONE);
				else
					convertView.findViewById( R.id.textViewField6 ).setVisibility(View.VISIBLE);
			}});

		m_adapter.setViewBinder(new SimpleAdapter.ViewBinder(){

			@Override
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				// Returning true tells SimpleAdapter to skip its default binding for this view.
				if( view.getId() == R.id.textViewState ){	// 状态列的颜色和文字显示内容
					// The state column must hold an Integer, or this cast fails.
					setState( (TextView)view, (Integer)data );
					return true;
				}
				if( view.getId() == R.id.buttonApprove || view.getId() == R.id.buttonCheck || view.getId() == R.id.buttonDropApproval ){
					// A Boolean (the user's right) enables the button, and the Integer "ID" is kept
					// as its tag for onClick.
					if( data instanceof Boolean )
						view.setEnabled( (Boolean)data );
					else if( data instanceof Integer )
						view.setTag( data );
					return true;
				}
				// Other views, such as the "选中" checkbox, fall back to SimpleAdapter's default
				// text or checked binding.
				return false;
			}});
		ListView listView = (ListView)findViewById( R.id.listViewMain );
		listView.setAdapter(m_adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row is a column-to-value map. It is wrapped as a one-row list inside a list
				// so it can travel as a parcelable array list. "ID" must be a non-null Integer for
				// putInt.
				Map<String, Object> itemData = (Map<String, Object>)m_adapter.getItem( position );
				
				List<Map<String, Object>> listDatas = new ArrayList<Map<String, Object>>();
				listDatas.add(itemData);
				ArrayList masterDatas = new ArrayList<List<Map<String, Object>>>();
				masterDatas.add(listDatas);
				
				Bundle bundle = new Bundle();
				bundle.putInt("Id", (Integer) itemData.get("ID"));
				bundle.putInt("EditFlag", SleEditFlag.modifyFlag.value());
				Intent intent = new Intent(TaskNotifyListActivity.this, TaskNotifyEditActivity.class);
				bundle.putParcelableArrayList("list", masterDatas);
				
				intent.putExtras(bundle);
				// Request code 0; the edit screen returns result 1 to trigger a reload.
				startActivityForResult(intent, 0);
				
			} });
	}
	
	/**
	 * Only states 3, 1 and 0 set text and colour. Any other value leaves whatever the view showed
	 * before, which may be another row's state on a reused view.
	 */
	private void setState( TextView stateView, int state ){	// 状态列的颜色和文字显示内容
		switch( state ){
		case 3:
			stateView.setText( "已审批" );
			stateView.setBackgroundColor( Color.parseColor( "#89b219" ) );
			break;
		case 1:
			stateView.setText( "已审核" );
			stateView.setBackgroundColor( Color.parseColor( "#2dc05a" ) );
			break;
		case 0:
			stateView.setText( "未审核" );
			stateView.setBackgroundColor( Color.parseColor( "#da3f3b" ) );
			break;
		}
	}
	
	@Override
	protected void refresh() {
		refreshData();
	}

	@Override
	public void onClick(View v) {
		// Every row shares the same button ids, so the row is identified by the tag the view
		// binder set to its ID.
		switch( v.getId() ){
		case R.id.btnAddTask:
			addNew();
			break;
		case R.id.buttonApprove:
			m_approveMgr.approveBill( m_dataSource, "任务通知单", m_handler, (Integer)v.getTag(), "审批" );
			break;
		case R.id.buttonCheck:
			m_approveMgr.approveBill( m_dataSource, "任务通知单", m_handler, (Integer)v.getTag(), "审核" );
			break;
		case R.id.buttonDropApproval:
			m_approveMgr.approveBill( m_dataSource, "任务通知单", m_handler, (Integer)v.getTag(), "弃审" );
			break;
		default:
			break;
		}
	}
	
	private void addNew(){
		Intent intent = new Intent(TaskNotifyListActivity.this, TaskNotifyEditActivity.class);
		intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
		// The new-item flag value is used as the request code.
		startActivityForResult(intent, SleEditFlag.newFlag.value());
	}
	
	/**
	 * The wait indicator stays up until the handler's endWait. The date bar's dates are read on
	 * the worker thread when it runs.
	 */
	private void refreshData(){
		beginWait();
		
		new Thread(){
			@Override
			public void run() {
				super.run();
				NetMgr mgr = new NetMgr(TaskNotifyListActivity.this);
				Message msg = m_handler.obtainMessage();
				msg.what = 1;
				// The query result, whatever its type, is posted as what 1.
				msg.obj = mgr.queryApproval("任务通知单", m_dateBar.getBeginDate(), m_dateBar.getEndDate());
				m_handler.sendMessage(msg);
			}
		}.start();
	}
	

}
