package com.dorlara.ccerpmobile.ui.summary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.ccerpmobile.ui.control.SealineBaseFragment;
import com.dorlara.ccerpmobile.ui.report.ChartTemplateActivity;
import com.dorlara.ccerpmobile.ui.report.ReportTemplateActivity;

import java.util.List;

/**
 * @描述 ： 汇总
 */

public class SummaryFragment extends SealineBaseFragment implements View.OnClickListener{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setBaseInfo must come first because the base onCreateView builds the view from the
        // values it sets.
        setBaseInfo();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * IDs "2" and "4" share the produce background; any other ID leaves the button's existing
     * background unchanged, since there is no default branch.
     */
    @Override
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

    /**
     * Every Button under layoutMain is wired to onClick and enabled, with no permission check.
     */
    @Override
    public void initModuleButtonForPower(View rootView) {
        /**
         * 所有按钮统一加点击事件
         */
        List<View> list = SealinePublic.getAllChildViews(rootView.findViewById(R.id.layoutMain));

        for (View v : list) {
            if (v instanceof Button) {
                v.setOnClickListener(this);
                v.setEnabled(true);
            }
        }
    }

    @Override
    public void setBaseInfo() {
        m_moduleName = "汇总";
        m_resource = R.layout.fragment_report;
        m_split = "-";
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button){
            Button m_bt = (Button)v;

            Intent intent;

            // The button text picks the screen: only the exact label "月综合柱状图" opens the chart
            // activity, and everything else opens the report template.
            if (!"月综合柱状图".equals(m_bt.getText())){
                intent = new Intent(getActivity(), ReportTemplateActivity.class);
            } else {
                intent = new Intent(getActivity(), ChartTemplateActivity.class);
            }
            intent.putExtra("时间跨度", "月");
            intent.putExtra("报表名称",  String.valueOf(m_bt.getTag()));
            intent.putExtra("可选条件", "");
            intent.putExtra("站点", "0");
            // The title is passed under "title2", not "title" as in the table report, so the
            // receiving activity must read that key.
            intent.putExtra("title2",m_bt.getText());

            startActivity(intent);
        }
    }
}
