/*
 * Shows a tabular report as a list filtered by a date range. handIntent reads the report name,
 * site, module and date settings from the intent. afterCreate seeds the date bar, listens for date
 * changes and requests data. Every change or refresh shows a loading dialog and asks the presenter
 * for that module, report, site and range. The presenter returns a DataSet to fillListView, which
 * takes the table named after the report and binds its columns to textViewField views in each row,
 * adding column-name labels to most of them.
 */
package com.dorlara.ccerpmobile.report;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.presenter.ReportPresenter;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(ReportPresenter.class)
public class ReportActivity extends SealineCustomTitleActivity<ReportPresenter> implements SealineDateBar.SelectDateListener {
	@BindView(R.id.dataSelectBar)
	SealineDateBar dataSelectBar;
	@BindView(R.id.listViewMain)
	ListView listViewMain;
	private String reportName;
	private String siteId;
	private String module;
	private String dayStart;
	private String monthStart;
	private String queryCycle;

	@Override
	protected void handIntent(@NonNull Intent intent) {
		super.handIntent(intent);
		reportName = intent.getStringExtra("ReportName");
		siteId = intent.getStringExtra("siteId");
		dayStart = intent.getStringExtra("dayStart");
		monthStart = intent.getStringExtra("monthStart");
		queryCycle = intent.getStringExtra("queryCycle");
		module = intent.getStringExtra("module");
		// A null or empty module extra falls back to a fixed default.
		if (TextUtils.isEmpty(module)) {
			module = "报表";
		}
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.report_activity;
	}

	@Override
	protected void afterCreate() {
		super.afterCreate();
		dataSelectBar.initDate(dayStart, monthStart, queryCycle);
		dataSelectBar.setSelectDateListener(this);
		refresh();
		showTitle(reportName, true, true);
	}


	@Override
	protected void refresh() {
		showLoadingDialog("正在查询。。");
		this.getPresenter().refresh(module, reportName, siteId, dataSelectBar.getBeginDate(), dataSelectBar.getEndDate());
	}

	public void fillListView(DataSet dataSet) {
		SealineMatchUp matchUp = new SealineMatchUp();
		// Only the table whose name equals reportName is shown; if the set has no such table, the
		// list keeps its previous adapter.
		final DataTable tableMain = dataSet.getTables().get(reportName);
		if (tableMain == null) {
			return;
		}
		final DataColumnCollection columns = tableMain.getColumns();
		final int count = columns.getCount();

		// Column i goes to textViewFieldN with N = i - 1, so column 1 fills textViewField0 and
		// column 0 is never shown.
		for (int i = 1; i < count; i++) {
			matchUp.add(columns.getAt(i).getColumnName(), getIdByName("textViewField" + (i - 1)));
		}
		SealineAdapter adapter = new SealineAdapter(this, tableMain, R.layout.report_list_item, matchUp);
		adapter.setAdapterListener(new ISealineAdapterListener() {

			@Override
			public void beforeFillItemData(int position, View view, ViewGroup parent, boolean touchDown) {
				if (view != null) {
					int count = columns.getCount() - 0;
					// Starts at column 2, so textViewField0 is never hidden here and never gets a
					// label later.
					for (int i = 2; i < count; i++) {
						int id = getIdByName("textViewField" + (i - 1));
						// The code treats -1 from getIdByName as no such view and skips it.
						if (id != -1) {
							((TextView) view.findViewById(id)).setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void afterFillItemData(int position, View view, ViewGroup parent, boolean touchDown) {
				if (tableMain != null) {
					int count = columns.getCount() - 0;
					for (int i = 2; i < count; i++) {
						// With more than eight columns the method returns at once, so the fields
						// hidden in beforeFillItemData stay hidden and only textViewField0 shows.
						if (count > 8) {
							return;
						}
						int id = getIdByName("textViewField" + (i - 1));
						if (id != -1) {
							TextView textView = ((TextView) view.findViewById(id));
							String columnName = columns.getAt(i).getColumnName();
							// Columns whose name contains a dollar sign stay hidden. Others get a
							// prefix, so column Amount with value 30 shows Amount：30 with the
							// full-width colon.
							if (columnName.toLowerCase().contains("$")) {
								textView.setVisibility(View.GONE);
							} else {
								textView.setText(columnName + "：" + textView.getText());
								textView.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
		});
		listViewMain.setAdapter(adapter);
	}

	private void setViewVisibility(int count, View view) {
		for (int i = 1; i < 5; i++) {
			if (i <= count) {
				view.findViewById(getIdByName("layoutFieldLine" + (i))).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(getIdByName("layoutFieldLine" + (i))).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void selectDateAfter() {
		refresh();
	}
}
