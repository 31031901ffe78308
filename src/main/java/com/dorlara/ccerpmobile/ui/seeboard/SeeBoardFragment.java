/*
 * Shows a dashboard made of a chart and three two-column lists, for sale, purchase and business
 * figures, each read from a DataSet. The list and chart containers are looked up in
 * onCreatedViewAfterSuper, and fillChart and fillListView use those fields, so they must run after
 * it. The presenter's refreshData is asked for new data when the view is created, on resume and
 * again on pause.
 */
package com.dorlara.ccerpmobile.ui.seeboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.AppFragment;
import com.dorlara.ccerpmobile.ui.control.SealineListView;
import com.dorlara.ccerpmobile.ui.seeboard.presenter.SeeBoardPresenter;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.chart.MPChart;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import org.galvabex.app.baselib.presenter.RequirePresenter;

@RequirePresenter(SeeBoardPresenter.class)
public class SeeBoardFragment extends AppFragment<SeeBoardPresenter> {

    private LinearLayout chartParent;
    private MPChart.Builder builder;//绘图工具类

    /**
     * These fields stay null until onCreatedViewAfterSuper has run.
     */
    private SealineListView m_listViewSale = null; //销售
    private SealineListView m_listViewBuy = null; //采购
    private SealineListView m_listViewOther = null; //经营

    public SealineListView getM_listViewSale() {
        return m_listViewSale;
    }

    public SealineListView getM_listViewBuy() {
        return m_listViewBuy;
    }

    public SealineListView getM_listViewOther() {
        return m_listViewOther;
    }

    @Override
    protected void onResumeAfterSuper() {
        getPresenter().refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A refresh is requested here as well as on resume, so each pause also reloads the data.
        getPresenter().refreshData();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_see_board;
    }

    @Override
    protected void onCreatedViewAfterSuper(View convertView) {
        super.onCreatedViewAfterSuper(convertView);
        chartParent = (LinearLayout) convertView.findViewById(R.id.chart_parent);
        m_listViewSale = (SealineListView) convertView.findViewById(R.id.listViewSale);
        m_listViewBuy = (SealineListView) convertView.findViewById(R.id.listViewBuy);
        m_listViewOther = (SealineListView) convertView.findViewById(R.id.listViewOther);
    }

    @Override
    public void onViewCreatedAfterSuper(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreatedAfterSuper(view, savedInstanceState);
        getPresenter().refreshData();
    }

    /**
     * @decription 将数据源绘制成图表展示
     */
    public void fillChart(final DataSet dataSet) {
        // The builder is created once, bound to chartParent, and reused. Each call gives it the
        // new data set and calls create again.
        if (null == builder) {
            builder = new MPChart.Builder(chartParent);
        }
        builder.setDataSet(dataSet);
        builder.create();
    }

    /**
     * @decription 填充listView
     */
    public void fillListView(final DataSet dataSet) {

        // Tables are looked up by their Chinese names. If a table is missing, that list keeps
        // whatever adapter it had before.
        final DataTable dtBuy = dataSet.getTables().get("采购");
        final DataTable dtSale = dataSet.getTables().get("销售");
        final DataTable dtOther = dataSet.getTables().get("经营");

        // Maps the columns 名称 and 数值 to the item's two text views. One mapping is shared by all
        // three adapters.
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("名称", R.id.textViewFieldName);
        matchUp.add("数值", R.id.textViewFieldValue);

        if (null != dtBuy) {
            SealineAdapter adapter = new SealineAdapter(getActivity(), dtBuy, R.layout.see_board_item, matchUp);
            m_listViewBuy.setAdapter(adapter);
        }

        if (null != dtSale) {
            SealineAdapter adapter = new SealineAdapter(getActivity(), dtSale, R.layout.see_board_item, matchUp);
            m_listViewSale.setAdapter(adapter);
        }

        // Only the business list's parent LinearLayout is hidden when its table is absent, and
        // shown again when the table is present.
        if (null != dtOther) {
            SealineAdapter adapter = new SealineAdapter(getActivity(), dtOther, R.layout.see_board_item, matchUp);
            m_listViewOther.setAdapter(adapter);
            ((LinearLayout)m_listViewOther.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout)m_listViewOther.getParent()).setVisibility(View.GONE);
        }
    }
}
