/*
 * Production board that has its presenter load data and then shows that data as a chart and two
 * lists. afterCreate shows the loading dialog and calls refresh, and refresh reloads through
 * getPresenter().loadData(). setDoubleRingData draws a DataSet as a chart into chartParent.
 * showList fills the amount list from the Abstract table and the production list from the List
 * table.
 */
package com.dorlara.ccerpmobile.fragment;

import android.support.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.adapter.ProduceListAdapter;
import com.dorlara.ccerpmobile.presenter.ProducePresenter;
import com.dorlara.mobileframework.base.SealineFragment;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.chart.MPChart;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

/**
 * 生产看板
 */
@RequirePresenter(ProducePresenter.class)
public class ProduceFragment extends SealineFragment<ProducePresenter> {
    /**
     * ProduceFragment_ViewBinding assigns these fields directly from the layout ids, so they
     * cannot be private.
     */
    @BindView(R.id.chart_parent)
    LinearLayout chartParent;
    @BindView(R.id.amount_listview)
    ListView amountListview;
    @BindView(R.id.listView_produce)
    ListView listViewProduce;
    MPChart.Builder builder;

    @Override
    protected int setContentResource() {
        return R.layout.fragment_produce;
    }

    @Override
    public void refresh() {
        super.refresh();
        // The inherited refresh runs first, then the presenter is asked for fresh data.
        getPresenter().loadData();
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // The dialog is shown only on first creation; later refresh calls do not show it.
        showLoadingDialog();
        refresh();
    }

    /**
     * The chart builder is created once and reused, so later refreshes push new data into the same
     * builder, drawn into the current view's chartParent.
     */
    public void setDoubleRingData(DataSet data) {
        if (builder == null) {
            builder = new MPChart.Builder(chartParent);
        }
        builder
                .setParentView(chartParent)
                .setDataSet(data)
                .create();
    }

    public void showList(DataSet data) {
        // Each table is checked on its own, so a missing table leaves its list as it was while the
        // other still fills.
        DataTable amountTable = data.getTables().get("Abstract");
        if (amountTable != null) {
            // The table's 数值 and 标签 columns go to the value and key text views of each row.
            SealineMatchUp matchUp = new SealineMatchUp();
            matchUp.add("数值", R.id.item_value);
            matchUp.add("标签", R.id.item_key);
            SealineAdapter adapter = new SealineAdapter(getHoldingActivity(), amountTable, R.layout.produce_item_key_value, matchUp);
            amountListview.setAdapter(adapter);
        }
        DataTable viewTable = data.getTables().get("List");
        if (viewTable != null) {
            showView(viewTable);
        }
    }

    public void showView(@NonNull DataTable table) {
        // table must be non-null; showList only calls this after checking it.
        ProduceListAdapter adapter = new ProduceListAdapter(getHoldingActivity(), R.layout.produce_list_item, table);
        listViewProduce.setAdapter(adapter);
    }
}
