/*
 * Offers the summary module's buttons on the report_fragment layout and opens a report screen for
 * the one tapped. It follows the same lifecycle as SmartTableFragment. onCreateView sets
 * moduleName and strSplit before the base builds the view, and afterCreatedView runs initView on
 * layoutMain and then wires every Button to this fragment. onClick picks a chart screen or a
 * tabular one by the button's text and sends the tag as the report name.
 */
package com.dorlara.ccerpmobile.ui.summary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.base.SealineFragment;
import com.dorlara.ccerpmobile.report.ChartTemplateActivity;
import com.dorlara.ccerpmobile.ui.report.ReportTemplateActivity;

import java.util.List;

/**
 * @描述 ： 汇总
 */

public class SummaryFragment extends SealineFragment implements View.OnClickListener{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setBaseInfo();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Covers only ids 1 to 6, with produce used for both 2 and 4. There is no default branch, so
     * any other id leaves the button's background unchanged, and a null id throws
     * NullPointerException.
     */
    public void setButtonID(Button bt, String moduleID) {
        switch (moduleID){
            case "1":
                bt.setBackgroundResource(R.drawable.button_buy_bg);
                break;
            case "2":
                bt.setBackgroundResource(R.drawable.button_produce_bg);
                break;
            case "3":
                bt.setBackgroundResource(R.drawable.button_sale_bg);
                break;
            case "4":
                bt.setBackgroundResource(R.drawable.button_produce_bg);
                break;
            case "5":
                bt.setBackgroundResource(R.drawable.button_consume_bg);
                break;
            case "6":
                bt.setBackgroundResource(R.drawable.button_profit_bg);
                break;
        }
    }

    public void initModuleButtonForPower(View rootView) {
        /**
         * 所有按钮统一加点击事件
         */
        List<View> list = SealineActivity.getAllChildViews(rootView.findViewById(R.id.layoutMain));

        for (View v : list) {
            if (v instanceof Button) {
                v.setOnClickListener(this);
                v.setEnabled(true);
            }
        }
    }

    public void setBaseInfo() {
        moduleName = "汇总";
        strSplit = "-";
    }

    @Override
    protected int setContentResource() {
        return R.layout.report_fragment;
    }

    /**
     * The module's buttons, from the login's Module and Button rows, all with this fragment as
     * their listener.
     */
    @Override
    protected void afterCreatedView(View view) {
        super.afterCreatedView(view);
        initView(view.findViewById(R.id.layoutMain), this);
        initModuleButtonForPower(view);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button){
            Button m_bt = (Button)v;

            Intent intent;

            // Only a button whose text equals this label exactly goes to ChartTemplateActivity;
            // every other button opens ReportTemplateActivity.
            if (!"月综合柱状图".equals(m_bt.getText())){
                intent = new Intent(getActivity(), ReportTemplateActivity.class);
            } else {
                intent = new Intent(getActivity(), ChartTemplateActivity.class);
            }
            // Both targets receive every extra below, whichever activity was chosen. The title
            // travels under title2 here, whereas SmartTableFragment uses title.
            intent.putExtra("时间跨度", "月");
            intent.putExtra("报表名称",  String.valueOf(m_bt.getTag()));
            intent.putExtra("可选条件", "");
            intent.putExtra("站点", "0");
            intent.putExtra("title2",m_bt.getText());
            // report/ChartTemplateActivity reads the chart and its cycle under these names
            intent.putExtra("ReportName", String.valueOf(m_bt.getTag()));
            intent.putExtra("queryCycle", "月");

            startActivity(intent);
        }
    }
}
