/*
 * Lists "销售合同" bills awaiting approval within the range picked on a SealineDateBar, and lets each
 * row be approved, checked or have its approval dropped. refreshData queries on a worker thread
 * and posts LIST_DATA to m_handler, which stores the DataTable in m_dataSource and rebuilds the
 * adapter. Row buttons send commands through SealineApproveMgr, and the handler passes an
 * APPROVE_COMMAND reply carrying a DataSet back to the same manager. Tapping a row opens
 * ContractBillActivity for that row's ID.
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

public class ContractListActivity extends SealineCustomTitleActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Rows of the last successful query; the adapter, the button tags and row taps all index into
	 * it, so it must match what the list shows.
	 */
	private DataTable m_dataSource = null;
	private Handler m_handler = null;
	private String m_strDateSpan = "月";
	private SealineAdapter m_adapter = null;
	/**
	 * Values of Message.what the handler tells apart: list query results and approval command
	 * replies.
	 */
	private final int LIST_DATA = 1;
	private final int APPROVE_COMMAND = 2;
	private SealineApproveMgr m_approveMgr = null;
	private SealineDateBar m_dateBar = null;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_contract_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_approveMgr = new SealineApproveMgr(this);

		showTitle(getIntent().getStringExtra("TitleName"));
		m_dateBar = (SealineDateBar) findViewById(R.id.dataSelectBar);
		m_dateBar.setDateSpan(m_strDateSpan);
		// Every date change re-runs the query with the bar's new begin and end dates.
		m_dateBar
				.setSelectDateListener(new SealineDateBar.SelectDateListener() {
					@Override
					public void selectDateAfter() {
						refreshData();
					}
				});

		m_handler = new Handler() {
			@Override
			public void handleMessage(Message arg0) {
				super.handleMessage(arg0);
				// Runs for every message, so the wait state from refreshData ends whether the
				// query succeeded or not.
				endWait();

				if (arg0.what == LIST_DATA) {
					// A non-DataTable result, such as null, reports the failure and clears the
					// previous list from the screen.
					if (arg0.obj instanceof DataTable) {
						m_dataSource = (DataTable) arg0.obj;
						// 绑定数据源到界面
						fillListView();
					} else {
						Toast.makeText(ContractListActivity.this,
								R.string.connect_network_failed,
								Toast.LENGTH_SHORT).show();
						((ListView) findViewById(R.id.listViewMain)).setAdapter(null);
					}
				} else if (arg0.what == APPROVE_COMMAND) {
					if (!(arg0.obj instanceof DataSet)) {
						Toast.makeText(ContractListActivity.this,
								R.string.connect_network_failed,
								Toast.LENGTH_SHORT).show();
						return;
					}

					DataSet ds = (DataSet) arg0.obj;

					// Hands the reply, with the current table and adapter, to the approval manager
					// instead of re-running the list query.
					m_approveMgr.updateAdapter(m_dataSource, ds, m_adapter);
				}
			}
		};

		// The first load starts only after m_handler exists, because the worker thread posts to
		// it.
		refreshData();
	}

	private void fillListView() {
		// Each entry binds a column of m_dataSource to a view id in approve_template_item. "ID" is
		// bound to all three buttons a second time, so each button receives both its own flag and
		// the row id. The view binder below tells the two apart by value type.
		SealineMatchUp match = new SealineMatchUp();
		match.add("标题", R.id.textViewTitle);
		match.add("内容一", R.id.textViewMain);
		match.add("内容二", R.id.textViewField2);
		match.add("内容三", R.id.textViewField3);
		match.add("内容四", R.id.textViewField4);
		match.add("内容五", R.id.textViewField5);
		match.add("内容六", R.id.textViewField6);
		match.add("状态", R.id.textViewState);
		match.add("审批", R.id.buttonApprove);
		match.add("审核", R.id.buttonCheck);
		match.add("弃审", R.id.buttonDropApproval);
		match.add("ID", R.id.buttonApprove);
		match.add("ID", R.id.buttonCheck);
		match.add("ID", R.id.buttonDropApproval);

		m_adapter = new SealineAdapter(this, m_dataSource,
				R.layout.approve_template_item, match);
		
		m_adapter.setAdapterListener(new ISealineAdapterListener() {
			@Override
			public void beforeFillItemData(int position, View convertView,
					ViewGroup parent, boolean isCreate) {
			}

			@Override
			public void afterFillItemData(int position, View contentView,
					ViewGroup itemGroup, boolean isCreateObject) {

				// With no table, or a position past its last row, the view is left as the adapter
				// filled it.
				if (m_dataSource == null) {
					return;
				}

				if (m_dataSource.getRows().getCount() <= position) {
					return;
				}

				Button approveBtn = (Button) contentView.findViewById(R.id.buttonApprove);
				Button checkBtn = (Button) contentView.findViewById(R.id.buttonCheck);
				Button dropApprove = (Button) contentView.findViewById(R.id.buttonDropApproval);
				// Listeners are set on every fill because row views are recycled; onClick reads
				// the row id from each button's tag.
				approveBtn.setOnClickListener(ContractListActivity.this);
				checkBtn.setOnClickListener(ContractListActivity.this);
				dropApprove.setOnClickListener(ContractListActivity.this);
				
				TextView fieldText2 = (TextView) contentView.findViewById(R.id.textViewField2);
				TextView fieldText4 = (TextView) contentView.findViewById(R.id.textViewField4);
				TextView fieldText6 = (TextView) contentView.findViewById(R.id.textViewField6);
				
				// Fields 2, 4 and 6 are hidden when the binder left them empty and shown
				// otherwise. This means a recycled view that hid one of them for an earlier row
				// shows it again for a row that has text.
				String content2 = fieldText2.getText().toString();
				String content4 = fieldText4.getText().toString();
				String content6 = fieldText6.getText().toString();
				
				if(TextUtils.isEmpty(content2)){
					contentView.findViewById(R.id.textViewField2).setVisibility(View.GONE);
				}
				else
				{
					contentView.findViewById(R.id.textViewField2).setVisibility(View.VISIBLE);
				}
				
				if(TextUtils.isEmpty(content4)){
					contentView.findViewById(R.id.textViewField4).setVisibility(View.GONE);
				}
				else
				{
					contentView.findViewById(R.id.textViewField4).setVisibility(View.VISIBLE);
				}
				
				if(TextUtils.isEmpty(content6)){
					contentView.findViewById(R.id.textViewField6).setVisibility(View.GONE);
				}
				else
				{
					contentView.findViewById(R.id.textViewField6).setVisibility(View.VISIBLE);
				}
			}
		});

		m_adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				// The state column arrives as an Integer code and is drawn by setState; returning
				// true stops the default text binding.
				if (view.getId() == R.id.textViewState) {
					setState((TextView) view, (Integer) data);
					return true;
				}

				if (view.getId() == R.id.buttonApprove
						|| view.getId() == R.id.buttonCheck
						|| view.getId() == R.id.buttonDropApproval) {
					// A button receives two columns. A Boolean from its own column sets whether it
					// is enabled, and the Integer "ID" is stored as the tag that onClick reads.
					if (data instanceof Boolean) {
						view.setEnabled((Boolean) data);
					} else if (data instanceof Integer) {
						view.setTag(data);
					}
					return true;
				}

				return false;
			}
		});

		ListView listView = (ListView) findViewById(R.id.listViewMain);
		listView.setAdapter(m_adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Maps server state codes to label and colour. Any other code, including 2, clears the label
	 * so a recycled row does not show another bill's state.
	 */
	private void setState(TextView view, int state) {
		switch (state) {
		case 0:
			view.setText("未审核");
			view.setBackgroundColor(Color.parseColor("#da3f3b"));
			break;
		case 1:
			view.setText("已审核");
			view.setBackgroundColor(Color.parseColor("#2dc05a"));
			break;
		case 3:
			view.setText("已审批");
			view.setBackgroundColor(Color.parseColor("#89b219"));
			break;
		default:
			view.setText("");
			view.setBackgroundColor(Color.TRANSPARENT);
			break;
		}
	}

	@Override
	public void onClick(View arg0) {

		if (arg0.getId() == R.id.buttonApprove) {
			// The tag holds the row ID set by the view binder; the string selects the command
			// passed to SealineApproveMgr.
			approveBill((Integer) arg0.getTag(), "审批");
		} else if (arg0.getId() == R.id.buttonCheck) {
			approveBill((Integer) arg0.getTag(), "审核");
		} else if (arg0.getId() == R.id.buttonDropApproval) {
			approveBill((Integer) arg0.getTag(), "弃审");
		}
	}

	private void approveBill(int nId, String strType) {
		m_approveMgr.approveBill(m_dataSource, "销售合同", m_handler, nId, strType);
	}

	protected void refresh() {
		refreshData();
	}

	private void refreshData() {
		beginWait();

		new Thread() {
			@Override
			public void run() {
				super.run();

				NetMgr netMgr = new NetMgr(ContractListActivity.this);
				Message msg = m_handler.obtainMessage(LIST_DATA);
				// The date bar is read when the worker thread runs, so the query uses the range
				// selected at that moment.
				msg.obj = netMgr.queryApproval("销售合同",m_dateBar.getBeginDate(),m_dateBar.getEndDate());
				m_handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (m_dataSource == null) {
			return;
		}

		// Row positions map one to one onto m_dataSource rows; a position beyond them is ignored.
		if (m_dataSource.getRows().getCount() <= arg2) {
			return;
		}

		// The ID column must hold an Integer; ContractBillActivity reads it back from the "Id"
		// extra.
		int nId = (Integer) m_dataSource.getRows().getAt(arg2).getValue("ID");
		Intent intent = new Intent(ContractListActivity.this, ContractBillActivity.class);
		intent.putExtra("Id", nId);
		// The title is passed on so the detail screen keeps this list's title.
		intent.putExtra("TitleName", getIntent().getStringExtra("TitleName")); //标题
		startActivity(intent);
	}
}
