/*
 * Runs the approve, check and drop-approval actions on a bill and merges the server's answer back
 * into a list's table. approveBill asks for confirmation, then calls NetMgr on a worker thread and
 * sends the resulting DataSet, or null, to the caller's handler as message 2. The caller is
 * expected to pass that set to updateAdapter on the main thread.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class SealineApproveMgr {

	private SealineCustomTitleActivity m_activity = null;
	
	public SealineApproveMgr(SealineCustomTitleActivity activity){
		m_activity = activity;
	}
	
	public void approveBill(final DataTable dt, final String finalStrBillName, final Handler handler, final int nBillId, final String strApproveType) {
		// An empty bill name returns without showing any dialog.
		if(TextUtils.isEmpty(finalStrBillName)){
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(m_activity);
		builder.setMessage("确定要" + strApproveType + "吗?");
		builder.setTitle("退出");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				// This wait is ended by the caller's handler when message 2 arrives.
				m_activity.beginWait("数据处理中，请稍候...");
				
				Thread t = new Thread(){
					@Override
					public void run() {
						super.run();
						
						NetMgr mgr = new NetMgr(m_activity);
						DataSet ds = null;
						
						// A type other than these three leaves ds null, which
						// MaterialStatementListActivity reports as a connection failure.
						if(strApproveType.equals("审批")){
							ds = mgr.approveBill(finalStrBillName, nBillId, SealinePublic.OPERATOR_ID);
						}
						else if(strApproveType.equals("审核")){
							ds = mgr.checkBill(finalStrBillName, nBillId, SealinePublic.OPERATOR_ID);
						}
						else if(strApproveType.equals("弃审")){
							ds = mgr.dropApprovalBill(finalStrBillName, nBillId, SealinePublic.OPERATOR_ID);
						}
						
						Message msg = handler.obtainMessage(2);
						msg.obj = ds;
						handler.sendMessage(msg);
					}
				};
				
				t.start();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	public void updateAdapter(DataTable m_dataSource, DataSet ds){
		updateAdapter(m_dataSource, ds, null);
	}
	
	//更新列表
	public void updateAdapter(DataTable m_dataSource, DataSet ds, BaseAdapter adapter) {
		// A reply without tables means no updated row came back, so the set's name is shown as the
		// toast text and the table is left alone.
		if (ds.getTables().getCount() <= 0) {
			String strMsg = ds.getName();
			Toast.makeText(m_activity, strMsg, Toast.LENGTH_SHORT).show();
			return;
		}

		DataTable dtNew = ds.getTables().getAt(0);
		
		if(dtNew.getRows().getCount() <= 0){
			return;
		}
		
		// Only the first row of the first table is used; it goes to SealinePublic.refreshRow
		// together with the list's table. The adapter is then notified so the list redraws, while
		// the two-argument overload passes null and requests no redraw.
		SealinePublic.refreshRow(m_dataSource, dtNew.getRows().getAt(0));
		
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
	
}
