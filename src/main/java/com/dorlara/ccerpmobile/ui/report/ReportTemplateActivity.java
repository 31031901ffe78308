/*
 * Shows a server-side report as a list with fixed slots for columns 1 to 5, plus a totals bar. The
 * intent gives the date span, the report name and a ';'-separated option string whose third part
 * names the query criterion. refreshData queries on a background thread and posts the DataSet to
 * m_handler on the main thread. The handler picks the report table and the "合计" table, then
 * fillListView builds the adapter and, through setSumView, the totals bar. The query panel's
 * button, the date bar and the title refresh button each trigger a new query.
 */
package com.dorlara.ccerpmobile.ui.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.widget.control.SealineDateBar.SelectDateListener;
import com.dorlara.mobileframework.data.dataset.DataColumn;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.data.dataset.DbNull;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.HashMap;

public class ReportTemplateActivity extends SealineCustomTitleActivity implements
		OnClickListener {

	private Handler m_handler = null;
	private DataTable m_data = null;
	private DataTable m_sumData = null;
	private String m_strDateSpan = "日";
	private String m_strReportName = "";
	private String m_strWhereName = "";
	private String m_strWhereValue = "";

	private SealineDateBar m_dateBar = null;

	private LinearLayout m_sumView;
	private LinearLayout m_sumItem;
	private View viewDia;
	private EditText m_editText;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_report_template;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// These extras use Chinese keys, unlike the list activity, and the option string must be
		// present because it is split below.
		m_strDateSpan = intent.getStringExtra("时间跨度");
		m_strReportName = intent.getStringExtra("报表名称");
		String strWhere = intent.getStringExtra("可选条件");

		boolean isQuery = false;
		// For example, "a;b;客户" splits into three parts, so "客户" becomes the criterion and isQuery
		// is true. A string with fewer than three parts leaves the name empty and isQuery false
		// for showTitle.
		String[] arrSplit = strWhere.split(";");
		if (arrSplit.length > 2) {
			m_strWhereName = arrSplit[2];
			isQuery = true;
		}
		// Only the first six characters go into the title; an eight-character name is cut to its
		// first six.
		if (m_strReportName.length() > 6) {
			this.showTitle(m_strReportName.substring(0, 6), true, true, false, isQuery);
		} else {
			this.showTitle(m_strReportName, true, true, false, isQuery);
		}
		// 数据填充
		m_handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				endWait();
				if ((msg.obj instanceof DataSet) == false)
					return;

				m_data = ((DataSet) msg.obj).getTables().get(
						m_strReportName);
				if (m_data == null)
					return;
				m_sumData = ((DataSet) msg.obj).getTables().get(
						"合计");
				fillListView();
			}
		};
		
		// Totals bar and its row container, refilled by setSumView after each loaded report.
		m_sumView = (LinearLayout) this.findViewById(R.id.bottom_sum);
		m_sumItem = (LinearLayout) this.findViewById(R.id.sum_item);
		ImageButton imageButton = (ImageButton) findViewById(R.id.imageButtonTitleRefresh);
		imageButton.setOnClickListener(this);

		viewDia = findViewById(R.id.queryPanel);
		m_editText = (EditText) viewDia.findViewById(R.id.queryValue);
		// With no criterion this hint reads just "请输入".
		m_editText.setHint(String.format("请输入%s", m_strWhereName));
		Button button = (Button) viewDia.findViewById(R.id.btnQuery);
		button.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The typed value is stored before the panel is hidden and the new query starts.
				m_strWhereValue = m_editText.getText().toString();
				setShowQuery();
				refreshData();
			}
		});

		m_dateBar = (SealineDateBar) findViewById(R.id.dataSelectBar);
		// The span is set and the bar moved to now before refreshData reads the begin and end
		// dates.
		m_dateBar.setDateSpan(m_strDateSpan);
		m_dateBar.setBarDate(SealineDateTime.getNow());
		m_dateBar.setSelectDateListener(new SelectDateListener() {
			@Override
			public void selectDateAfter() {
				refreshData();
			}
		});
		refreshData();
	}
	
	/**
	 * Column 0 is never displayed. Columns 1 to 5 fill the title, main and field 2 to 4 views in
	 * that order, and any further columns are ignored.
	 */
	private void fillListView() {

		SealineMatchUp mu = new SealineMatchUp();
		DataColumnCollection columnCollection = m_data.getColumns();
		int iColCount = columnCollection.getCount();
		// A table with one column or none leaves the list and the totals bar unchanged.
		if (iColCount <= 1)
			return;

		if (iColCount >= 2) {
			mu.add(columnCollection.getAt(1).getColumnName(),
					R.id.textViewItemTitle);
		}
		if (iColCount >= 3) {
			mu.add(columnCollection.getAt(2).getColumnName(),
					R.id.textViewMain);
		}
		if (iColCount >= 4) {
			mu.add(columnCollection.getAt(3).getColumnName(),
					R.id.textViewField2);
		}
		if (iColCount >= 5) {
			mu.add(columnCollection.getAt(4).getColumnName(),
					R.id.textViewField3);
		}
		if (iColCount >= 6) {
			mu.add(columnCollection.getAt(5).getColumnName(),
					R.id.textViewField4);
		}
		SealineAdapter adapter = new SealineAdapter(this, m_data,
				R.layout.report_template_item, mu);
		adapter.setAdapterListener(new ISealineAdapterListener() {
			@Override
			public void beforeFillItemData(int position, View v, ViewGroup p,
					boolean isSelected) {
			}

			@Override
			public void afterFillItemData(int position, View v, ViewGroup p,
					boolean isSelected) {
				if (m_data != null) {
					int c = m_data.getColumns().getCount();
					// With three or fewer columns only the title and main views get data, so every
					// row hides its second line.
					if (c <= 3) {
						v.findViewById(R.id.layoutSecondLine).setVisibility(
								View.GONE);
					}
				}
			}
		});

		ListView listView = (ListView) findViewById(R.id.listViewMain);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setShowQuery(true);
			}
			
		});
		// The totals bar is refreshed only when the report table has at least two columns.
		setSumView();
	}
	
	/**
	 * Shows the first row of the totals table as equal-width white 20sp texts. Cells holding
	 * DbNull are skipped, so the remaining values share the full width. With no totals table, or a
	 * table without rows, the bar is hidden.
	 */
	private void setSumView()
	{
		if(m_sumData == null || m_sumData.getRows().getCount() <= 0)
		{
			m_sumView.setVisibility(View.GONE);
			return ;
		}
		else
		{
			DataRow sumRow = m_sumData.getRows().getAt(0);
			// Clears the previous refresh's texts so that the totals are not appended twice.
			m_sumItem.removeAllViews();
			
			for(DataColumn col : m_sumData.getColumns())
			{
				Object sumValue = sumRow.getValue(col.getColumnName());
				if(DbNull.isDbNull(sumValue)) {
					continue;
				}
				TextView textView = new TextView(this);
				LayoutParams params = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				textView.setTextColor(Color.WHITE);
				textView.setLayoutParams(params);
				textView.setText(sumValue.toString());
				m_sumItem.addView(textView);
			}
			m_sumView.setVisibility(View.VISIBLE);
			return ;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title refresh button is routed here; the query button has its own listener.
		switch (v.getId())
		{
			case R.id.imageButtonTitleRefresh:
				this.refreshData();
				break;
		}
	}
	
	/**
	 * Opens or closes the panel only when the option string supplied a criterion name.
	 */
	protected void query() {
		if (m_strWhereName.length() <= 0)
			return;
		setShowQuery();
	}
	
	/**
	 * Like the list activity's query, but this thread is not a daemon. The date range is always
	 * sent, and the criterion only when both its name and value are non-empty.
	 */
	private void refreshData() {
		beginWait();
		Thread thread = new Thread() {
			public void run() {
				super.run();
				NetMgr mgr = new NetMgr(ReportTemplateActivity.this);
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("开始时间", m_dateBar.getBeginDate().toString("yyyy-MM-dd HH:mm:ss"));
				param.put("结束时间", m_dateBar.getEndDate().toString("yyyy-MM-dd HH:mm:ss"));

				if ((m_strWhereName.length() > 0)
						&& (m_strWhereValue.length() > 0))
					param.put(m_strWhereName, m_strWhereValue);
				Message msg = m_handler.obtainMessage();
				msg.what = 1;
				msg.obj = mgr.queryReport(m_strReportName, param);
				m_handler.sendMessage(msg);
			}
		};
		thread.start();
	}

	/**
	 * Focusability follows the panel's visibility. The keyboard toggle is then posted 400 ms later
	 * and flips the current keyboard state rather than setting it.
	 */
	private void inputMethodWindow(final EditText editText) {
		if((viewDia.getVisibility() == View.GONE)){
			m_editText.setFocusable(false);
			m_editText.setFocusableInTouchMode(false);
		}else{
			m_editText.setFocusable(true);
			m_editText.setFocusableInTouchMode(true);
			m_editText.requestFocus();
			m_editText.requestFocusFromTouch();
		}

		m_handler.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager)editText.getContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 400);
	}

	private void setShowQuery() {
		setShowQuery(false);
	}
	
	/**
	 * 设置查询面板显示/隐藏
	 * @param forceHide 强制隐藏，不进行显示判断。
	 */
	private void setShowQuery(boolean forceHide) {
		// Hides a visible panel, or shows a hidden one unless forceHide is set, then updates focus
		// and the keyboard to match.
		if(viewDia.getVisibility() == View.VISIBLE){
			viewDia.setAnimation(AnimationUtils.loadAnimation(this, R.anim.outdowntoup));
			viewDia.setVisibility(View.GONE);
		}else{
			if(forceHide)
				return ;
			viewDia.setAnimation(AnimationUtils.loadAnimation(this, R.anim.inputodown));
			viewDia.setVisibility(View.VISIBLE);
		}
		inputMethodWindow(m_editText);
	}
}
