/*
 * Shows the report module's button page and opens a chart screen or a table screen for the tapped
 * button. Tags containing 图 open ChartTemplateActivity and all other tags open ReportActivity.
 * Both get the tag as ReportName, plus the button's day start, month start and query cycle.
 */
package com.dorlara.ccerpmobile.fragment;

import android.content.Intent;
import android.view.View;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.report.ChartTemplateActivity;
import com.dorlara.ccerpmobile.report.ReportActivity;
import com.dorlara.mobileframework.base.SealineFragment;
import com.dorlara.mobileframework.widget.control.SealineButton;

/**
 * 报表
 */
public class ReportFragment extends SealineFragment implements View.OnClickListener {

    @Override
    protected int setContentResource() {
        return R.layout.report_fragment;
    }

    @Override
    protected void afterCreatedView(View view) {
        moduleName = "报表";
        strSplit = "";
        initView(view.findViewById(R.id.layoutMain), this);
    }

    @Override
    public void onClick(View view) {
        if (view instanceof SealineButton) {
            SealineButton button = (SealineButton) view;
            Intent intent = null;
            // The chart screen is chosen if 图 appears anywhere in the tag, not only at its end.
            if (button.getTag().toString().toLowerCase().contains("图")) {
                intent = new Intent(getContext(), ChartTemplateActivity.class);
            } else {
                intent = new Intent(getContext(), ReportActivity.class);
            }
            if (intent != null) {
                // The tag doubles as the report name, so button tags must match report names.
                intent.putExtra("ReportName", button.getTag().toString());
                intent.putExtra("dayStart", button.getDayStart());
                intent.putExtra("monthStart", button.getMonthStart());
                intent.putExtra("queryCycle", button.getQueryCycle());
                startActivity(intent);
            }
        }
    }
}
