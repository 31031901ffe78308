/*
 * Shows production data as a project list, an amount list and a chart inside chartParent. Once the
 * view is created it asks ProducePresenter to load, and the presenter's handler then calls
 * showView, showAmount and later setDoubleRingData with the tables it received. The chart builder
 * is kept between calls and is dropped together with the bound views when the view is destroyed.
 */
package com.dorlara.ccerpmobile.ui.produce;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.adapter.ProduceListAdapter;
import com.dorlara.ccerpmobile.ui.control.AppFragment;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.chart.MPChart;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import org.galvabex.app.baselib.presenter.RequirePresenter;

@RequirePresenter(ProducePresenter.class)
public class ProduceFragment extends AppFragment<ProducePresenter> {


    @Bind(R.id.listView_produce)
    ListView listViewProduce;

    @Bind(R.id.chart_parent)
    LinearLayout chartParent;

    @Bind(R.id.amount_listview)
    ListView amountListview;

    /**
     * Created on the first chart data set and wrapped around chartParent, so it must be reset
     * whenever chartParent is replaced.
     */
    MPChart.Builder builder;
    @Override
    protected int setContentViewId() {
        return R.layout.fragment_produce;
    }



    @Override
    public void onViewCreatedAfterSuper(View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreatedAfterSuper(view, savedInstanceState);
        // Starts the load chain: project data first, then the presenter requests the chart data
        // once that arrives.
        getPresenter().refreshDate();
    }

    public void setDoubleRingData(DataSet data) {
       // Later data sets reuse the same builder, so a reload redraws into the existing chart area
       // instead of adding a new one.
       if(builder==null){
           builder = new MPChart.Builder(chartParent);
       }
        builder.setDataSet(data).create();


    }

    public void showView(@NonNull DataTable data) {
        ProduceListAdapter projectAdapter = new ProduceListAdapter(getHoldingActivity(),R.layout.produce_list_item,data){

        };
        listViewProduce.setAdapter(projectAdapter);
    }

    public void showAmount(@NonNull DataTable data) {

        // Maps the table's "数值" and "标签" columns to the value and key text views of each row, so
        // the table must carry columns with exactly these names.
        SealineMatchUp mu = new SealineMatchUp();
        mu.add("数值",R.id.item_value);
        mu.add("标签",R.id.item_key);
        SealineAdapter ap = new SealineAdapter(getHoldingActivity(),data,R.layout.produce_item_key_value,mu);
        amountListview.setAdapter(ap);

    }

    @Override
    public void onDestroyView( ) {
        super.onDestroyView();
        // Cleared before unbinding so that the next view creates a new builder around its own
        // chartParent instead of the one just destroyed.
        builder = null;
        ButterKnife.unbind(this);
    }
}
