/*
 * Shows the ordering module's button screen and routes button taps to edit, list or report
 * activities. During view creation the fragment first fixes its module name and suffix, then reads
 * the display metrics, and only then has OrderPresenter build the buttons. The presenter reads the
 * name, the screen width and the unit height through the getters below while sizing and labelling
 * each button. Every button built is given this fragment as its click listener, so onClick
 * receives them and jumpPage picks the target from the button's parent-module type and its tag.
 */
package com.dorlara.ccerpmobile.ui.order;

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
import com.dorlara.ccerpmobile.ui.control.SleEditFlag;
import com.dorlara.ccerpmobile.ui.report.ReportListNewActivity;

import org.galvabex.app.baselib.presenter.RequirePresenter;

@RequirePresenter(OrderPresenter.class)
public class OrderFragment extends AppFragment<OrderPresenter> implements View.OnClickListener {
    /**
     * Usable width in pixels, the display width less 20 (1080 becomes 1060); the presenter divides
     * it by a grid's column count to size cells, and the defaults here last only until
     * setScreenInfo runs.
     */
    private int screenWidth = 800;//屏幕宽度
    private float cale = 1;//手机缩放比率
    /**
     * Height in pixels of one grid row unit; a button spanning n rows is n times this, less 10.
     */
    private int utilHeight = 80;//单元高度(基数)
    //模块基础信息
    private String moduleName;//模块名称
    /**
     * Joined between sub-module name and button name to build button tags; empty here, so tags
     * stay the bare button name that jumpPage switches on.
     */
    private String split;//模块后缀信息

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
        // Runs before the presenter is used, so getModuleName already returns the name the
        // presenter looks up in the module table.
        setBaseInfo();
    }

    @Override
    public void onCreatedViewAfterSuper(View view) {
        super.onCreatedViewAfterSuper(view);
        //初始化缩放比
        setScreenInfo(view.getContext());
        // Must follow setScreenInfo, because button widths and heights are fixed when the buttons
        // are built; called earlier, they would be sized from the 800 and 80 defaults.
        getPresenter().initModuleButton(view, this);
    }

    /**
     * 初始化手机屏幕相关参数
     */
    private void setScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        float c = dm.density;
        screenWidth = w - 20;
        cale = c;
        // Rounds 40dp to the nearest pixel: density 2.0 gives 80.5, cast to 80; density 1.5 gives
        // 60.5, cast to 60.
        utilHeight = (int) (40 * cale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other kind of view are ignored.
        if (v instanceof SealineButton) jumpPage((SealineButton) v);
    }

    /**
     * 初始化子类的基础信息
     */
    public void setBaseInfo() {
        moduleName = "下单";
        split = "";
    }

    private void jumpPage(SealineButton sleb) {
        Intent intent = null;
        // The outer key is the parent module's name stored on the button, the inner key its tag,
        // which holds the button name; a pair with no matching case leaves intent null, so nothing
        // opens.
        switch (sleb.getOrderType()) {
            case "生产计划单"://下计划单
                switch (sleb.getTag().toString()) {
                    case "计划单下单":
                        intent = new Intent(getActivity(), TaskEditActivity.class);
                        // New and modify both open TaskEditActivity and differ only in the
                        // EditFlag extra.
                        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
                        break;
                    case "计划单修改":
                        intent = new Intent(getActivity(), TaskEditActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.modifyFlag.value());
                        break;
                    case "计划单查询":
                        intent = new Intent(getActivity(), TaskListActivity.class);
                        break;
                    case "计划单撤销":
                        intent = new Intent(getActivity(), TaskEditActivity.class);
                        break;
                    case "计划单发车明细":
                        // The report screen gets the button name as its report name, plus the
                        // query date, criteria and time copied from the button's table row.
                        intent = new Intent(getActivity(), ReportListNewActivity.class);
                        intent.putExtra("ReportName", sleb.getTag().toString());//报表的名字
                        intent.putExtra("QueryDate", sleb.getQueryDate());//查询日期
                        intent.putExtra("QueryCriteria", sleb.getQueryCriteria());//查询的条件
                        intent.putExtra("QueryTime", sleb.getQuetyTime());//查询的时间
                        break;
                }
                break;
            case "生产订单"://下订单
                switch (sleb.getTag().toString()) {
                    case "订单下单":
                        intent = new Intent(getActivity(), TaskOrderEdit.class);
                        break;
                    case "订单修改":
                        intent = new Intent(getActivity(), TaskOrderList.class);
                        break;
                    case "订单查询":
                        intent = new Intent(getActivity(), TaskOrderList.class);
                        break;
                    case "订单撤销":
                        intent = new Intent(getActivity(), TaskOrderList.class);
                        break;
                    case "订单发车明细":
                        intent = new Intent(getActivity(), TaskOrderList.class);
                        break;
                }
                // Unlike the plan branch, EditFlag here carries the button name itself, so the
                // order screens tell the actions apart by that text.
                if (intent != null)
                    intent.putExtra("EditFlag", sleb.getTag().toString());//传递下按钮的名字过去，进行判断
                break;
        }
        if (intent != null) startActivity(intent);
    }
}
