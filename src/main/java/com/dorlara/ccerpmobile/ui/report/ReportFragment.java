/*
 * Report menu screen. Before the view is built it sets the module name and separator. After that
 * it measures the screen and has ReportPresenter build the module buttons, with this fragment as
 * their click listener. Clicking a button opens a report list, a chart or a task board and passes
 * the button's query settings as extras. Getters expose the screen metrics and module settings.
 */
package com.dorlara.ccerpmobile.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.AppFragment;
import com.dorlara.ccerpmobile.ui.control.SealineButton;
import com.dorlara.ccerpmobile.ui.report.presenter.ReportPresenter;
import com.dorlara.ccerpmobile.ui.truck.TaskBoardActivity;

import org.galvabex.app.baselib.presenter.RequirePresenter;

@RequirePresenter(ReportPresenter.class)
public class ReportFragment extends AppFragment<ReportPresenter> implements View.OnClickListener {
    /**
     * Placeholder values that setScreenInfo replaces once the view has been created.
     */
    private int screenWidth = 800;
    private float cale = 1;
    private int utilHeight = 80;
    private String moduleName;
    private String split;

    public int getScreenWidth() {
        return screenWidth;
    }

    public float getCale() {
        return cale;
    }

    public int getUtilHeight() {
        return utilHeight;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getSplit() {
        return split;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_report;
    }


    @Override
    public void onCreatedViewBeforeSuper(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreatedViewBeforeSuper(inflater, container, savedInstanceState);
        setBaseInfo();
    }

    @Override
    public void onCreatedViewAfterSuper(View root) {
        super.onCreatedViewAfterSuper(root);
        setScreenInfo(root.getContext());
        getPresenter().initModuleButton(root, this);
    }


    /**
     * 设置屏幕宽度、密度等屏幕相关的信息
     */
    private void setScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stores a width 20 pixels narrower than the display's width in pixels.
        int screenWidth = dm.widthPixels - 20; // 屏幕宽（像素）
        float cale = dm.density;// 屏幕密度（像0.75 / 1.0 / 1.5）

        this.screenWidth = screenWidth;
        this.cale = cale;
        // Converts 40 dp to pixels, rounding to nearest. Density 1.5 gives 40*1.5+0.5 = 60.5,
        // stored as 60; density 0.75 gives 30.
        this.utilHeight = (int) (40 * cale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // 跳转
        Intent intent = new Intent(getActivity(),ReportListNewActivity.class);
        // Views that are not SealineButton are ignored. The target is ReportListNewActivity unless
        // the tag is one of the two monthly bar-chart names (ChartTemplateActivity) or "任务看板"
        // (TaskBoardActivity).
        if (v instanceof SealineButton) {
            SealineButton button = (SealineButton) v;

            if ("月产量柱状图".equals(button.getTag().toString()) || "月产值柱状图".equals(button.getTag().toString()))
                intent = new Intent(getContext(), ChartTemplateActivity.class);
            if ("任务看板".equals(button.getTag().toString()))
                intent = new Intent(getActivity(), TaskBoardActivity.class);

            // ChartTemplateActivity reads "ReportName" for the chart to query and its title, and
            // "QueryDate" for its date span.
            intent.putExtra("ReportName", button.getTag().toString());
            intent.putExtra("QueryDate", button.getQueryDate());
            intent.putExtra("QueryCriteria", button.getQueryCriteria());
            intent.putExtra("QueryTime", button.getQuetyTime());
            // Every target receives a month span under this key, whatever the button's settings.
            intent.putExtra("时间跨度","月");
            startActivity(intent);
        }
    }

    /**
     * Called from onCreatedViewBeforeSuper, so both values are set before the presenter builds the
     * buttons.
     */
    public void setBaseInfo() {
        moduleName = "报表";
        split = "-";
    }


}
