/*
 * Dashboard that asks its presenter for data on creation and on refresh, then shows a chart and up
 * to three key-value lists. refresh calls getPresenter().refreshData(). fillChart draws into
 * chartParent with a builder it creates once and reuses. fillListView maps table1, table2 and
 * table3 to the sale, buy and other lists, and shows the other list's container only when table3
 * is present.
 */
package com.dorlara.ccerpmobile.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.presenter.SeeBoardPresenter;
import com.dorlara.mobileframework.base.SealineFragment;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.chart.MPChart;
import com.dorlara.mobileframework.widget.control.SealineListView;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

/**
 * 看板
 */
@RequirePresenter(SeeBoardPresenter.class)
public class SeeBoardFragment extends SealineFragment<SeeBoardPresenter> {

    /**
     * SeeBoardFragment_ViewBinding assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.chart_parent)
    LinearLayout chartParent;
    @BindView(R.id.listViewSale)
    SealineListView listViewSale;
    @BindView(R.id.listViewBuy)
    SealineListView listViewBuy;
    @BindView(R.id.listViewOther)
    SealineListView listViewOther;

    private MPChart.Builder builder;

    @Override
    protected int setContentResource() {
        return R.layout.fragment_see_board;
    }

    @Override
    public void refresh() {
        super.refresh();
        // The inherited refresh runs first, then the presenter is asked to reload.
        getPresenter().refreshData();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Unlike ProduceFragment, no loading dialog is shown before the first load.
        refresh();
    }

    /**
     * The builder is created once and reused for every refresh, drawing into the current view's
     * chartParent (the pager makes the view anew when the user comes back from two pages away).
     */
    public void fillChart(DataSet data) {
        if (builder == null) {
            builder = new MPChart.Builder(chartParent);
        }
        builder.setParentView(chartParent).setDataSet(data);
        builder.create();
    }

    public void fillListView(DataSet data) {
        // table1 goes to sale, table2 to buy and table3 to other; a missing table leaves its list
        // untouched.
        DataTable tableBuy = data.getTables().get("table2");
        DataTable tableSale = data.getTables().get("table1");
        DataTable tableOther = data.getTables().get("table3");
        //列表控件字段映射
        SealineMatchUp matchUp = new SealineMatchUp();
        // A single mapping serves all three adapters, so every table must use 名称 and 数值 columns
        // for the same row layout.
        matchUp.add("名称", R.id.textViewFieldName);
        matchUp.add("数值", R.id.textViewFieldValue);
        if (tableBuy != null) {
            SealineAdapter adapter = new SealineAdapter(getActivity(), tableBuy, R.layout.see_board_item, matchUp);
            listViewBuy.setAdapter(adapter);
        }
        if (tableSale != null) {
            SealineAdapter adapter = new SealineAdapter(getActivity(), tableSale, R.layout.see_board_item, matchUp);
            listViewSale.setAdapter(adapter);
        }
        if (tableOther != null) {
            SealineAdapter adapter = new SealineAdapter(getActivity(), tableOther, R.layout.see_board_item, matchUp);
            listViewOther.setAdapter(adapter);
            // The parent is cast to LinearLayout, so the layout must wrap listViewOther in one; it
            // is made visible only when table3 exists.
            LinearLayout layout = (LinearLayout) listViewOther.getParent();
            layout.setVisibility(View.VISIBLE);
        }
    }
}
