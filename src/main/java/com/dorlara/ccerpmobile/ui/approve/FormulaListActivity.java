/*
 * Lists "配方" bills awaiting approval, with no date filter, and lets each row be approved, checked
 * or have its approval dropped. refreshData queries on a worker thread and posts message 1, whose
 * DataTable becomes m_dataSource and rebuilds the list. Row buttons send commands through
 * SealineApproveMgr, and a message 2 carrying a DataSet is handed back to it with the current
 * table and adapter. Tapping a row opens FormulaBillActivity for that row's ID.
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
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class FormulaListActivity extends SealineCustomTitleActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Table behind the list; the adapter, the button tags and row taps all refer to its rows.
	 */
	private DataTable m_dataSource = null;
	private Handler m_handler = null;
	private SealineApproveMgr m_approveMgr = null;
	private SealineAdapter m_adapter = null;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_formula_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		m_approveMgr = new SealineApproveMgr(this);

		showTitle(getIntent().getStringExtra("TitleName"));

		m_handler = new Handler() {
			@Override
			public void handleMessage(Message arg0) {
				super.handleMessage(arg0);
				// Ends the wait state for every message, whether or not the result is usable.
				endWait();

				if (arg0.what == 1) {
					// A result that is not a DataTable, such as null, leaves m_dataSource and the
					// shown list unchanged and shows no message.
					if (arg0.obj instanceof DataTable) {
						m_dataSource = (DataTable) arg0.obj;
						fillListView();
					}
				} else if (arg0.what == 2) {
					// A reply that is not a DataSet reports a network failure and leaves the rows
					// as they are.
					if (!(arg0.obj instanceof DataSet)) {
						Toast.makeText(FormulaListActivity.this,
								R.string.connect_network_failed,
								Toast.LENGTH_SHORT).show();
						return;
					}

					DataSet ds = (DataSet) arg0.obj;

					m_approveMgr.updateAdapter(m_dataSource, ds, m_adapter);
				}
			}
		};

		// The first load starts after m_handler is created, because the worker thread posts to it.
		refreshData();
	}

	private void fillListView() {
		// "ID" is bound to each button after its own column, so for every button the binder
		// receives both a Boolean flag and the row id.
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
				// A missing table, or a position past its last row, leaves the view as the adapter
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
				// Listeners are set on every fill because views are recycled; onClick relies on
				// the tag the binder stored.
				approveBtn.setOnClickListener(FormulaListActivity.this);
				checkBtn.setOnClickListener(FormulaListActivity.this);
				dropApprove.setOnClickListener(FormulaListActivity.this);
				
				TextView fieldText2 = (TextView) contentView.findViewById(R.id.textViewField2);
				TextView fieldText4 = (TextView) contentView.findViewById(R.id.textViewField4);
				TextView fieldText6 = (TextView) contentView.findViewById(R.id.textViewField6);
				
				String content2 = fieldText2.getText().toString();
				String content4 = fieldText4.getText().toString();
				String content6 = fieldText6.getText().toString();
				
				// Empty fields 2, 4 and 6 are hidden and non-empty ones shown, which resets any
				// hiding left on a recycled view.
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
				if (view.getId() == R.id.textViewState) {
					// The Integer state code is drawn by setState; returning true suppresses the
					// default text binding.
					setState((TextView) view, (Integer) data);
					return true;
				}

				if (view.getId() == R.id.buttonApprove
						|| view.getId() == R.id.buttonCheck
						|| view.getId() == R.id.buttonDropApproval) {
					// A Boolean column sets the enabled state; the Integer "ID" becomes the tag
					// read in onClick.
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
	 * Maps state codes 0, 1 and 3 to a label and colour; any other code leaves the view's text and
	 * background as they were.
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
			break;
		}
	}

	@Override
	public void onClick(View arg0) {

		if (arg0.getId() == R.id.buttonApprove) {
			// The tag is the row ID; the string selects the command passed to SealineApproveMgr.
			approveBill((Integer) arg0.getTag(), "审批");
		} else if (arg0.getId() == R.id.buttonCheck) {
			approveBill((Integer) arg0.getTag(), "审核");
		} else if (arg0.getId() == R.id.buttonDropApproval) {
			approveBill((Integer) arg0.getTag(), "弃审");
		}
	}

	private void approveBill(int nId, String strType) {
		m_approveMgr.approveBill(m_dataSource, "配方", m_handler, nId, strType);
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

				NetMgr netMgr = new NetMgr(FormulaListActivity.this);
				Message msg = m_handler.obtainMessage();
				msg.what = 1;
				// Unlike the contract list, the query passes only the table name, with no date
				// range.
				msg.obj = netMgr.queryApproval("配方");
				m_handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (m_dataSource == null) {
			return;
		}

		// Positions past the table's last row are ignored.
		if (m_dataSource.getRows().getCount() <= arg2) {
			return;
		}
		
		// The ID column must hold an Integer; FormulaBillActivity reads it back from the "Id"
		// extra, and the list title is passed on as TitleName.
		int nId = (Integer) m_dataSource.getRows().getAt(arg2).getValue("ID");
		Intent intent = new Intent(FormulaListActivity.this, FormulaBillActivity.class);
		intent.putExtra("Id", nId);
		intent.putExtra("TitleName", getIntent().getStringExtra("TitleName"));
		startActivity(intent);
	}
}
