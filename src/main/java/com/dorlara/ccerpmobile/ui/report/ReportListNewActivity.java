/*
 * Shows a server-side report as a list whose rows spread up to nine columns over up to four lines.
 * The launching intent supplies the date span, report name and query criterion name. refreshData
 * runs the report query on a background thread and posts the result to m_handler on the main
 * thread. The handler keeps the table named after the report and the "合计" table, then rebuilds the
 * list adapter. A slide-down query panel holds a text box whose value is sent as one extra query
 * parameter. The date bar, the query button and the title refresh button each start a new query.
 */
package com.dorlara.ccerpmobile.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.widget.control.SealineDateBar.SelectDateListener;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ReportListNewActivity extends SealineCustomTitleActivity implements OnClickListener{

	/**
	 * Created in initControl on the main thread; it delivers query results there and also runs the
	 * delayed soft-keyboard toggle.
	 */
	private Handler m_handler = null;
	/**
	 * Table from the latest result whose name equals m_strReportName; the adapter listener reads
	 * its column count for every row.
	 */
	private DataTable m_data = null;
	/**
	 * Holds the "合计" table from the latest result, or null when the result has none.
	 */
	private DataTable m_sumData = null;
	/**
	 * Default only; bindDate overwrites it from the intent before the date bar is configured.
	 */
	private String m_strDateSpan = "日";
	private String m_strReportName = "";
	private String m_strWhereName = "";
	/**
	 * Empty until the query button is pressed; it is sent only when the criterion name is
	 * non-empty too.
	 */
	private String m_strWhereValue = "";
	private LinearLayout m_sumView;
	private LinearLayout m_sumItem;

	private ListView m_listView = null;
	private SealineDateBar m_dateBar = null;
	private EditText m_editText;
	private Button m_btnQuery = null;

	/**
	 * Query panel whose visibility setShowQuery toggles and inputMethodWindow reads to decide
	 * focus.
	 */
	private View viewDia = null;

	private ImageButton m_imageButton = null;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_report_list_new;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initControl();
	}

	@Override
	public void onClick(View v) {
		if (v == m_btnQuery) {
			// The text is read before the panel is hidden, so the value typed now is used by the
			// query that follows.
			m_strWhereValue = m_editText.getText().toString();
			this.setShowQuery();
			this.refreshData();
		} else if (v == m_imageButton) {
			this.refreshData();
		}
	}

	private void initControl() {

		m_dateBar = (SealineDateBar) findViewById(R.id.dataSelectBar);
		m_dateBar.setSelectDateListener(new SelectDateListener() {
			@Override
			public void selectDateAfter() {
				refreshData();
			}
		});
		m_editText = (EditText) findViewById(R.id.queryValue);
		m_listView = (ListView) findViewById(R.id.listViewMain);

		viewDia = findViewById(R.id.queryPanel);
		// Rebinds m_editText to the box inside the query panel, replacing the lookup made above.
		m_editText = (EditText) viewDia.findViewById(R.id.queryValue);

		m_btnQuery = (Button) findViewById(R.id.btnQuery);
		m_btnQuery.setOnClickListener(this);

		m_sumView = (LinearLayout) this.findViewById(R.id.bottom_sum);
		m_sumItem = (LinearLayout) this.findViewById(R.id.sum_item);
		
		m_imageButton = (ImageButton) findViewById(R.id.imageButtonTitleRefresh);
		m_imageButton.setOnClickListener(this);

		// 数据填充
		m_handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				endWait();

				// Any result that is not a DataSet, null included, only ends the wait and leaves
				// the current list as it is.
				if ((msg.obj instanceof DataSet) == false){
					return;
				}

				m_data = ((DataSet) msg.obj).getTables().get(
						m_strReportName);
				if (m_data == null)
					return;
				m_sumData = ((DataSet) msg.obj).getTables().get(
						"合计");
				fillListView();
			}
		};

		// bindDate must run before refreshData so that the report name, criterion name and date
		// span are set when the query thread reads them.
		bindDate();
		this.showTitle(m_strReportName, true, true, false, false);
		refreshData();
	}

	private void bindDate() {
		Intent intent = getIntent();
		// Each extra replaces its field default; the query and the title rely on these three being
		// present.
		m_strDateSpan = intent.getStringExtra("QueryDate");
		m_strReportName = intent.getStringExtra("ReportName");
		this.setTitle(m_strReportName);
		m_strWhereName = intent.getStringExtra("QueryCriteria");
		m_dateBar.setDateSpan(m_strDateSpan);
		// For example, a criterion named "客户" gives the hint "请输入客户".
		m_editText.setHint(String.format("请输入%s", m_strWhereName));
	}

	/**
	 * beginWait here is paired with endWait in m_handler, which runs whatever the query returns.
	 * The thread reads the date bar's begin and end dates and the criterion fields at the moment
	 * it runs. Being a daemon thread, it does not keep the process alive.
	 */
	private void refreshData() {
		beginWait();
		Thread thread = new Thread() {
			public void run() {
				NetMgr mgr = new NetMgr(ReportListNewActivity.this);
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("开始时间", m_dateBar.getBeginDate().toString("yyyy-MM-dd HH:mm:ss"));
				param.put("结束时间", m_dateBar.getEndDate().toString("yyyy-MM-dd HH:mm:ss"));

				// Both parts must be non-empty, so querying with an empty box drops the filter.
				if ((m_strWhereName.length() > 0)
						&& (m_strWhereValue.length() > 0))
					param.put(m_strWhereName, m_strWhereValue);
				Message msg = m_handler.obtainMessage();
				msg.what = 1;
				msg.obj = mgr.queryReport(m_strReportName, param);
				m_handler.sendMessage(msg);
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Builds a new adapter on each result, mapping columns by index to textViewField0 and upward.
	 */
	protected void fillListView() {
		SealineMatchUp mu = new SealineMatchUp();
		fillMatchUp(mu, m_data.getColumns());
		SealineAdapter adapter = new SealineAdapter(this, m_data,
				R.layout.report_new_item, mu);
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
					int line = 0;
					// Gives the number of visible lines as ceil((c-1)/2): c=5 gives (4)%2==0, so
					// 4/2=2 lines; c=6 takes the else branch, so 6/2=3 lines.
					if((c - 1) % 2 == 0){
						line = (c - 1) / 2;
					}else{
						line = c / 2;
					}
					setViewVisibility(line, v);
				}
			}
		});

		m_listView.setAdapter(adapter);
		m_listView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// forceHide is true, so tapping a row closes an open panel and never opens it.
				setShowQuery(true);
			}
			
		});
	}

	/**
	 * Column i is bound to the view named "textViewField"+i, found through getIdByName. The loop
	 * stops after index 8, so columns beyond the ninth are not shown.
	 */
	private void fillMatchUp(SealineMatchUp mu, DataColumnCollection columns) {
		if (columns.getCount() < 1)
			mu = null;

		for (int i = 0; i < columns.getCount(); i++) {
			if (i > 8)
				break;
			int id = this.getIdByName("textViewField" + String.valueOf(i));
			mu.add(columns.getAt(i).getColumnName(), id);
		}
	}

	private void setViewVisibility(int line, View view) {
		int maxLine = 4;
		for (int i = 1; i < maxLine + 1; i++) {
			if (i > line) {
				int id = this.getIdByName("layoutFieldLine" + String.valueOf(i));
				view.findViewById(id).setVisibility(View.GONE);
			} else {
				int id = this.getIdByName("layoutFieldLine" + String.valueOf(i));
				view.findViewById(id).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reads the static int field of R.id with that name through reflection; any lookup failure
	 * yields -1.
	 */
	protected int getIdByName(String name) {
		int iRet = -1;
		Class<R.id> idClass = R.id.class;
		Field field;
		try {
			field = idClass.getField(name);
			iRet = field.getInt(null);
		} catch (Exception e) {
		}
		return iRet;
	}
	
	/**
	 * Opens or closes the panel only when a criterion name was supplied.
	 */
	protected void query() {
		if (m_strWhereName.length() <= 0)
			return;
		setShowQuery();
	}
	
	protected void refresh() {
		refreshData();
	}

	private void setShowQuery() {
		setShowQuery(false);
	}
	
	/**
	 * 设置查询面板显示/隐藏
	 * @param forceHide 强制隐藏，不进行显示判断。
	 */
	private void setShowQuery(boolean forceHide) {
		// Toggles the panel with an animation; with forceHide set, a hidden panel stays hidden.
		if(viewDia.getVisibility() == View.VISIBLE){
			viewDia.setAnimation(AnimationUtils.loadAnimation(this, R.anim.outdowntoup));
			viewDia.setVisibility(View.GONE);
		}else{
			if(forceHide)
				return ;
			viewDia.setAnimation(AnimationUtils.loadAnimation(this, R.anim.inputodown));
			viewDia.setVisibility(View.VISIBLE);
		}
		// Runs after every visibility change so that focus and the keyboard follow the panel's new
		// state.
		inputMethodWindow(m_editText);
	}
	
	/**
	 * Makes the box focusable and focused only while the panel is visible.
	 */
	private void inputMethodWindow(final EditText editText) {
		if(viewDia.getVisibility() == View.GONE){
			m_editText.setFocusable(false);
			m_editText.setFocusableInTouchMode(false);
		}else{
			m_editText.setFocusable(true);
			m_editText.setFocusableInTouchMode(true);
			m_editText.requestFocus();
			m_editText.requestFocusFromTouch();
		}

		// Runs 400 ms later through m_handler. toggleSoftInput flips the current keyboard state
		// rather than setting it, so the keyboard tracks the panel only while the two stay in
		// step.
		m_handler.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager)editText.getContext().
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 400);
	}

}
