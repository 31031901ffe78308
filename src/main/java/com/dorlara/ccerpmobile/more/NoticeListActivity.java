/*
 * Lists notices and opens the detail screen for the tapped one. refreshData shows a loading dialog
 * and asks NetMgr for the list. The Handler registered with the presenter dismisses the dialog on
 * every message. For messages with what equal to 1, it keeps the first table of the returned
 * DataSet in m_dataSource and rebuilds the adapter. onItemClick reads the same field, maps the
 * list position to a row and passes that row's ID to NoticeDetailActivity.
 */
package com.dorlara.ccerpmobile.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.presenter.MorePresenter;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.Date;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MorePresenter.class)
public class NoticeListActivity extends SealineCustomTitleActivity<MorePresenter> implements AdapterView.OnItemClickListener{

	private Handler m_handler=null;
	/**
	 * Holds the first table of the last usable reply and stays null until one arrives. It backs
	 * both the adapter and item clicks.
	 */
	private DataTable m_dataSource=null;
	private ListView m_listViewMain=null;
	
	@Override
	protected void afterCreate() {
		super.afterCreate();
		
		showTitle("公告");
		
		m_listViewMain=(ListView)findViewById(R.id.listViewMain);
		m_listViewMain.setOnItemClickListener(this);
		
		m_handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The dialog is dismissed before any check, so it closes on failures and on
				// messages with other what codes too.
				dismissDialog();
				
				if(msg.what==1){
					
					// On this screen a null payload is reported as an empty list rather than as a
					// network error.
					if(msg.obj==null){
						Toast.makeText(NoticeListActivity.this, "暂无公告！", Toast.LENGTH_SHORT).show();
						return;
					}else if(msg.obj instanceof DataSet){
						DataSet ds = (DataSet)msg.obj;
						if(ds.getTables().getCount()<1){
							Toast.makeText(NoticeListActivity.this, "获取公告失败！", Toast.LENGTH_SHORT).show();
							return;
						}	
						m_dataSource=ds.getTables().getAt(0);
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
	
	private void fillListView(){
		if(m_dataSource==null) return;

		// Maps column names to the text views in each row layout, so the Title and EditTime
		// columns must exist in the table.
		SealineMatchUp smup = new SealineMatchUp();
		smup.add("Title", R.id.textViewTitle);
		smup.add("EditTime", R.id.textViewTime);
		
		SealineAdapter sa = new SealineAdapter(this, m_dataSource, R.layout.notice_list_item, smup);

		sa.setViewBinder(new SimpleAdapter.ViewBinder() {
			
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				if(view.getId()==R.id.textViewTime){
					TextView tv= (TextView)view;
					
					if(data instanceof Date){
						SealineDateTime sdt=new SealineDateTime((Date)data);
						tv.setText(sdt.toString("yyyy-MM-dd"));
					}else{
						tv.setText("");
					}	
					return true;
				}
				return false;
			}
		});
		
		m_listViewMain.setAdapter(sa);
	}

	private void refreshData(){
		showLoadingDialog();
		NetMgr net=new NetMgr(1);
		net.getNoticeList();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes m_dataSource rows directly, which matches the row order the adapter
		// was built from.
		if(m_dataSource.getRows().getCount()<1) return;
		DataRow dr=m_dataSource.getRows().getAt(position);
		// The ID column must hold an Integer, because the cast and unboxing fail on any other
		// value.
		int noticeID=(Integer)dr.getValue("ID");
		
		Intent intent = new Intent(this,NoticeDetailActivity.class);
		intent.putExtra("Id", noticeID);
		startActivity(intent);	
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.notice_list_activity;
	}
	
}
