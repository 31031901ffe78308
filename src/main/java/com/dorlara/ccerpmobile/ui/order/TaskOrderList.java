/*
 * Lists orders or dispatch details for the date range chosen in a date bar. refreshData fetches
 * the list on a daemon thread for whole days and posts it to m_handler, which stores it in m_data
 * and rebuilds the list view. fillListView maps columns to item views by position, resolving view
 * ids by name through reflection, and shows as many item layouts as the columns need. Tapping an
 * order opens TaskOrderEdit, and a RESULT_CANCELED return reloads the list.
 */
package com.dorlara.ccerpmobile.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.control.SealineBaseActivity;
import com.dorlara.ccerpmobile.ui.control.SealineDateBar;
import com.dorlara.framework.data.dataset.DataColumnCollection;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.util.SealineUtils;
import com.dorlara.framework.widget.grid.ISealineAdapterListener;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.lang.reflect.Field;
import java.util.Map;

public class TaskOrderList extends SealineBaseActivity implements
		View.OnClickListener {
	private Handler m_handler = null;
	private DataTable m_data = null;
	/**
	 * Passed to the date bar as its initial span.
	 */
	private String m_strDateSpan = "日"; // 日期范围
	
	/**
	 * Taken from the "EditFlag" extra. "订单发车明细" changes the title and the query type, and turns
	 * off opening the edit screen.
	 */
	private String m_mark; // 区分是明细查询还是订单查询
	private String m_strReportName = "订单列表";
	private SealineAdapter m_adapter = null;
	private SealineDateBar m_dateBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadResource(R.layout.activity_task_order_list);

		// 确定标题
		Intent it = this.getIntent(); // 获取已有的intent对象
		this.m_mark = it.getStringExtra("EditFlag");
		if (this.m_mark.equals("订单发车明细")) {
			this.m_strReportName = "发车明细";
		}
		showTitle(m_strReportName);

		// 初始化控件
		this.m_dateBar = (SealineDateBar) findViewById(R.id.dataSelectBar);
		ImageButton btnTitleRefresh = (ImageButton) findViewById(R.id.imageButtonTitleRefresh);
		btnTitleRefresh.setOnClickListener(this);

		m_handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				endWait();
				// Any other result, such as null, only closes the wait dialog and leaves the
				// previous list shown.
				if (msg.obj instanceof DataTable) {
					m_data = (DataTable) msg.obj;
					fillListView();
				}
			}
		};

		m_dateBar = (SealineDateBar) findViewById(R.id.dataSelectBar);
		m_dateBar.setDateSpan(m_strDateSpan);
		m_dateBar
				.setSelectDateListener(new SealineDateBar.SelectDateListener() {
					@Override
					public void selectDateAfter() {
						refreshData();
					}
				});
		refreshData();

	};

	// 事件响应
	public void onClick(View v) {
		if (v.getId() == R.id.imageButtonTitleRefresh) {
			refreshData();
		}
	}

	/**
	 * 填充界面数据
	 */
	private void fillListView() {
		SealineMatchUp matchUp = new SealineMatchUp();
		getMatchUp(matchUp, m_data.getColumns());

		m_adapter = new SealineAdapter(this, m_data,
				R.layout.activity_task_order_list_item, matchUp);

		m_adapter.setAdapterListener(new ISealineAdapterListener() {
			@Override
			public void beforeFillItemData(int dataRowIndex, View layoutItem,
					ViewGroup container, boolean readData) {
			}

			@Override
			public void afterFillItemData(int dataRowIndex, View layoutItem,
					ViewGroup container, boolean readData) {
				if (m_data != null) {
					// Rows with an empty "订单名称" show only the first two layouts.
					if (m_data.getRows().getAt(dataRowIndex)
							.getValue("订单名称").toString().equals("")) {
						setViewVisibility(2, layoutItem);
					} else {
						// 根据要显示的数据列属性控制隐藏或显示布局
						int count = m_data.getColumns().getCount();
						if (!m_data.getColumns().contains("状态")) {
							count++;
						}
						if (count % 2 == 0) {
							setViewVisibility(count / 2, layoutItem);
						} else {
							count++;
							setViewVisibility(count / 2, layoutItem);
						}
					}
				}
			}
		});

		m_adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				// Returning true marks the state view as bound here; every other view keeps the
				// adapter's default binding.
				if (view.getId() == R.id.textViewState) {
					setState((TextView) view, SealineUtils.getInt(data));
					return true;
				}
				return false;
			}
		});

		ListView listView = (ListView) findViewById(R.id.listViewMain);
		listView.setAdapter(m_adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Dispatch detail rows do not open an editor.
				if (m_mark.equals("订单发车明细")) {
					return;
				}

				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) m_adapter
						.getItem(position);
				Intent intent = new Intent(TaskOrderList.this,
						TaskOrderEdit.class);
				// The "订单名称" value is sent as the order number; TaskOrderEdit keeps only the text
				// after its first colon.
				intent.putExtra("订单号", map.get("订单名称").toString());
				intent.putExtra("EditFlag", m_mark);
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * 获取MatchUp
	 * 
	 * @param matchUp
	 *            绑定对象
	 * @param columns
	 *            列
	 */
	private void getMatchUp(SealineMatchUp matchUp, DataColumnCollection columns) {
		if (columns.getCount() < 1)
			matchUp = null;
		int nViewID;
		for (int i = 0; i < columns.getCount(); i++) {
			// Column 0 always goes to the title view. A later column captioned "状态" goes to the
			// state view, and any other column i goes to textViewField{i}; a column with no such
			// id is not shown.
			nViewID = R.id.textViewTitle;
			if (i > 0) {

				if (columns.getAt(i).getCaption().equals("状态")) {
					nViewID = R.id.textViewState;
				} else {
					nViewID = getIdByName("textViewField" + i);
				}
			}
			if (nViewID != -1)
				matchUp.add(columns.getAt(i).getColumnName(), nViewID);

		}
	}

	/**
	 * 根据控件名称获取控件ID
	 * 
	 * @param strViewName
	 *            控件名称
	 * @return 返回控件ID,没找到返回-1
	 */
	private int getIdByName(String strViewName) {
		int nId = -1;

		try {
			// Reads the public static field of that name from R.id. Any failure, such as a missing
			// field, leaves -1.
			Field field = R.id.class.getField(strViewName);
			nId = field.getInt(null);
		} catch (Exception e) {
		}

		return nId;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The edit screen finishes with RESULT_CANCELED both after saving and when left with its
		// back button, so returning from it reloads the list.
		if (resultCode == RESULT_CANCELED) {
			refreshData();
		}
	}

	/**
	 * 刷新界面
	 */
	private void refreshData() {
		beginWait();
		Thread th = new Thread() {
			@Override
			public void run() {
				super.run();
				NetMgr net = new NetMgr(TaskOrderList.this);
				Message msg = m_handler.obtainMessage();
				msg.what = 1;
				String strBillType = m_mark.equals("订单发车明细") ? "明细查询" : "订单查询";
				// The range covers whole days, from midnight of the begin date to 23:59:59 of the
				// end date.
				msg.obj = net.getOrderList(m_dateBar.getBeginDate().toString(
						"yyyy-MM-dd 00:00:00"), m_dateBar.getEndDate()
						.toString("yyyy-MM-dd 23:59:59"), strBillType);
				m_handler.sendMessage(msg);
			}
		};
		th.setDaemon(true); // 设置为后台线程
		th.start();
	}

	/**
	 * 设置状态
	 * 
	 */
	private void setState(TextView txt, int nState) {
		switch (nState) {
		case 0:
			txt.setText("未接收");
			txt.setBackgroundColor(Color.parseColor("#00CC00"));
			break;
		case 1:
			txt.setText("已接收");
			txt.setBackgroundColor(Color.parseColor("#3366CC"));
			break;
		case 2:
			txt.setText("已撤销");
			txt.setBackgroundColor(Color.parseColor("#CC0000"));
			break;
		default:
			break;
		}
	}

	/**
	 * 根据设置点击行对应点击的布局的可见性
	 * 
	 * @param nShow
	 *            显示布局个数
	 * @param itemView
	 *            每项布局
	 */
	private void setViewVisibility(int nShow, View itemView) {
		// Only layout0 to layout4 are toggled, so an nShow above 5 shows all five and an nShow of
		// 0 hides them all.
		for (int i = 0; i < 5; i++) {
			if (i < nShow) {
				itemView.findViewById(getIdByName("layout" + i)).setVisibility(
						View.VISIBLE);
			} else {
				itemView.findViewById(getIdByName("layout" + i)).setVisibility(
						View.GONE);
			}
		}
		// The state view is only ever made visible here, never hidden.
		if (m_data.getColumns().contains("状态")) {
			itemView.findViewById(R.id.textViewState).setVisibility(
					View.VISIBLE);
		}
	}
}
