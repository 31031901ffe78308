/*
 * Shows one bill of the "销售合同" table for reading. onCreate takes the "Id" and "TitleName" extras
 * and fetches the bill on a worker thread through NetMgr.getBillBrowserInfo. It posts the result
 * as message 1 to a Handler on the main thread, which fills the layout's controls from the
 * returned DataSet or shows a network-failure toast when the result is null.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.data.dataset.DataSet;

public class ContractBillActivity extends SealineActivity{

	
	private Handler m_handler = null; 

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_contract_bill;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		showTitle(getIntent().getStringExtra("TitleName"));
		setTableName("销售合同");
		
		// A missing "Id" extra yields 0, which is still passed to the server query.
		final int nId = getIntent().getIntExtra("Id", 0);
		
		m_handler = new Handler(){
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				
				if(msg.what == 1){
					if(msg.obj == null){
						Toast.makeText(ContractBillActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
						return;
					}
					
					DataSet dataSet =(DataSet) msg.obj;
					fillControls(findViewById(R.id.layoutMainContainer), dataSet);
				}
			}
		};
		
		new Thread(){
			@Override
			public void run() {
				super.run();
				
				NetMgr netMgr = new NetMgr(ContractBillActivity.this);
				Message msg = m_handler.obtainMessage(1);
				msg.obj = netMgr.getBillBrowserInfo("销售合同", nId);
				m_handler.sendMessage(msg);
			}
		}.start();
	}
}
