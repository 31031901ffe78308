/*
 * Draws a chart for a named report over a date range picked in a date bar. handIntent reads the
 * report name and the date settings. afterCreate seeds the date bar from them, registers this
 * activity for date changes and requests data. Each date change calls refresh again, and the
 * presenter answers through setDataSet, which rebuilds the chart inside layoutMain.
 */
package com.dorlara.ccerpmobile.report;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.presenter.ChartTemplatePresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.widget.chart.MPChart;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(ChartTemplatePresenter.class)
public class ChartTemplateActivity extends SealineCustomTitleActivity<ChartTemplatePresenter> implements SealineDateBar.SelectDateListener {
	MPChart.Builder builder;
	@BindView(R.id.layoutMain)
	LinearLayout layoutMain;
	@BindView(R.id.dataSelectBar)
	SealineDateBar dataSelectBar;
	private String m_strChartName = "";
	private String siteId;
	private String monthStart;
	private String dayStart;
	private String queryCycle;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_chart_template;
	}

	@Override
	protected void afterCreate() {
		super.afterCreate();
		showTitle(m_strChartName, true, true);
		dataSelectBar.initDate(dayStart, monthStart, queryCycle);
		dataSelectBar.setSelectDateListener(this);
		refresh();
		builder = new MPChart.Builder(layoutMain);
	}


	@Override
	protected void handIntent(@NonNull Intent intent) {
		super.handIntent(intent);
		m_strChartName = intent.getStringExtra("ReportName");
		// A name with exactly one dash keeps only its second part, so Sales-Daily becomes Daily,
		// while A-B-C or a name without a dash stays whole.
		String[] s = m_strChartName.split("-");
		if (s.length == 2) {
			m_strChartName = s[1];
		}
		siteId = intent.getStringExtra("siteId");
		dayStart = intent.getStringExtra("dayStart");
		monthStart = intent.getStringExtra("monthStart");
		queryCycle = intent.getStringExtra("queryCycle");
	}

	@Override
	protected void refresh() {
		super.refresh();
		this.getPresenter().refreshData(m_strChartName, dataSelectBar.getBeginDate(), dataSelectBar.getEndDate());
	}

	/**
	 * Uses builder, which is only assigned at the end of afterCreate, after the first refresh
	 * request has been made.
	 */
	public void setDataSet(DataSet dataSet) {
		builder.setDataSet(dataSet).create();
	}

	@Override
	public void selectDateAfter() {
		refresh();
	}
}
