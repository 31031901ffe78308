/*
 * Shows one raw-material settlement bill for reading. onCreate reads the bill id and title from
 * the launching intent, then fetches the bill on a worker thread through NetMgr and posts the
 * result as message 1 to a handler on the main thread. The handler fills the header controls from
 * the whole data set and binds the detail table to the list. If the fetch returned null, it shows
 * a connection toast instead.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.widget.control.SealineListView;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class MaterialStatementBillActivity extends SealineActivity{

	/**
	 * Assigned in onCreate before the worker thread starts, because that thread posts its result
	 * through it.
	 */
	private Handler m_handler = null;
	
	@Override
	protected int getContentResourceId() {
		return R.layout.activity_material_statement_bill;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		String strTitle = this.getIntent().getStringExtra("TitleName");
		showTitle(strTitle);
		
		setTableName("原材料结算单");
		
		//当前编辑的单据id
		final int nId= this.getIntent().getIntExtra("Id", 0);
		
		//处理消息
		m_handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//加载数据
				if(msg.what == 1){
					// A null result is treated as a network failure, so nothing is filled and the
					// controls keep their layout defaults.
					if(msg.obj == null){
						//提示连接不了网络
						Toast.makeText(MaterialStatementBillActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
					}else{
						DataSet ds = (DataSet)msg.obj;
						//给控件赋值
						fillControls(MaterialStatementBillActivity.this.findViewById(R.id.layoutMainContainer), ds);
						//单据详细item赋值
						fillDetailList(ds.getTables().get("子表内容"));
					}
				}
			}
		};
		
		//请求数据
		Thread t = new Thread(){
			@Override
			public void run() {
				super.run();
				
				//取数据
				NetMgr mgr = new NetMgr(MaterialStatementBillActivity.this);
				
				Message msg = m_handler.obtainMessage(1);
				// The blocking network call runs on this worker thread so the main thread stays
				// free. Only the handler touches the views, and it does so on the main thread.
				msg.obj = mgr.getBillBrowserInfo("原材料结算单", nId);
				
				m_handler.sendMessage(msg);
			}
		};
		
		t.start();
		
	}
	
	/**
	 * Maps each detail column name to the text view with that id in the row layout, so each row of
	 * dt becomes one list item showing name, unit, truck count, quantity, price and amount.
	 */
	private void fillDetailList(DataTable dt){
		SealineMatchUp mu = new SealineMatchUp();
		
		mu.add("品名", R.id.textViewMaterialName);
		mu.add("单位", R.id.textViewUnit);
		mu.add("车数", R.id.textViewTruckCount);
		mu.add("数量", R.id.textViewMaterialCount);
		mu.add("单价", R.id.textViewPrice);
		mu.add("金额", R.id.textViewSum);
		
		SealineAdapter adapter = new SealineAdapter(this, dt, R.layout.material_statement_detail_item, mu);
		
		SealineListView lstView = (SealineListView)this.findViewById(R.id.listViewMaterialStatementDetail);
		lstView.setAdapter(adapter);
	}
	
}
