/*
 * Shows one notice's detail. afterCreate sets the title, installs a Handler on the presenter, then
 * asks NetMgr for the notice whose id came in the "Id" extra. The handler turns a null payload
 * into a network-failure toast and a DataSet with no tables into a failure toast. Otherwise it
 * fills the main layout's controls from the DataSet.
 */
package com.dorlara.ccerpmobile.more;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.presenter.MorePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MorePresenter.class)
public class NoticeDetailActivity extends SealineActivity<MorePresenter> {

	private Handler m_handler = null;
	private View m_layoutMain = null;
		
	@SuppressLint("HandlerLeak")
	@Override
	protected void afterCreate() {
		super.afterCreate();
		
		m_layoutMain = findViewById(R.id.layoutMainContainer);
		showTitle("公告", true, false);
		setTableName("公告");

		// Payloads that are neither null nor a DataSet fall through both branches and are ignored.
		m_handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				if(msg.obj==null){
					Toast.makeText(NoticeDetailActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
					return;
				}else if(msg.obj instanceof DataSet){
					DataSet ds = (DataSet)msg.obj;
					if(ds.getTables().getCount()<1){
						Toast.makeText(NoticeDetailActivity.this, "获取公告失败！", Toast.LENGTH_SHORT).show();
						return;
					}	
					fillControls(m_layoutMain, ds);
				}				
			}
		};
		getPresenter().setHandler(m_handler);
		
		// A missing extra yields 0, and that 0 is still sent as the notice id.
		int id= getIntent().getIntExtra("Id", 0);
		NetMgr net=new NetMgr(1);
		net.getNoticeDetail(id);
	}
	
	@Override
	protected int getContentResourceId() {
		return R.layout.notice_detail_activity;
	}

}
