/*
 * Shows the ordering module's button page and routes each button tap to an order, task-order,
 * mortar or report screen. onClick passes SealineButton taps to jumpPage. jumpPage picks the
 * target activity first by the button's order type and then by its tag, and adds an EditFlag (new,
 * modify, revert or none) and sometimes a title. After that choice it adds the shared extras in
 * one place: ReportName unless a branch already set it, the button's query cycle, month start and
 * day start, and the tag as Action.
 */
package com.dorlara.ccerpmobile.fragment;

import android.content.Intent;
import android.view.View;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.order.MortarOrderEditActivity;
import com.dorlara.ccerpmobile.order.MortarOrderListActivity;
import com.dorlara.ccerpmobile.order.MortarTaskOrderEditActivity;
import com.dorlara.ccerpmobile.order.MortarTaskOrderListActivity;
import com.dorlara.ccerpmobile.order.OrderEditActivity;
import com.dorlara.ccerpmobile.order.OrderListActivity;
import com.dorlara.ccerpmobile.order.TaskOrderEditActivity;
import com.dorlara.ccerpmobile.order.TaskOrderEditActivityOld;
import com.dorlara.ccerpmobile.order.TaskOrderListActivity;
import com.dorlara.ccerpmobile.order.TaskOrderVZDEditActivity;
import com.dorlara.ccerpmobile.report.ReportActivity;
import com.dorlara.mobileframework.base.SealineFragment;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.widget.control.SealineButton;
import com.dorlara.mobileframework.widget.control.SleEditFlag;

/**
 * 订单
 */
public class OrderFragment extends SealineFragment implements View.OnClickListener {
    @Override
    protected int setContentResource() {
        return R.layout.order_fragment;
    }

    @Override
    protected void afterCreatedView(View view) {
        // moduleName and strSplit are set before initView runs, as in the other module fragments.
        moduleName = "下单";
        strSplit = "";
        initView(view.findViewById(R.id.layoutMain), this);
    }

    @Override
    public void onClick(View view) {
        // Taps on views other than SealineButton are ignored.
        if (view instanceof SealineButton) {
            SealineButton button = (SealineButton) view;
            jumpPage(button);
        }
    }

    private void jumpPage(SealineButton button) {
        Intent intent = null;
        // The outer key is the button's order type and the inner key is its tag; a pair matching
        // no case leaves intent null and nothing opens. For example, order type 生产订单 with tag 订单撤销
        // opens OrderListActivity with revertFlag and title 撤销.
        switch (button.getOrderType()) {
            case "生产计划单":
                switch (button.getTag().toString()) {
                    case "计划单下单":
                        // The editor for a new plan depends on SealinePublic.VERSION_NUMBER: V1932
                        // and VZD each have their own activity, and any other value falls back to
                        // TaskOrderEditActivityOld, so intent is never null when EditFlag is put.
                        if (String.valueOf(SealinePublic.VERSION_NUMBER).equals("V1932")) {
                            intent = new Intent(getActivity(), TaskOrderEditActivity.class);
                        } else if (String.valueOf(SealinePublic.VERSION_NUMBER).equals("VZD")) {
                            intent = new Intent(getActivity(), TaskOrderVZDEditActivity.class);
                        }else{
                            intent = new Intent(getActivity(), TaskOrderEditActivityOld.class);
                        }
                        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
                        break;
                    case "计划单修改":
                        // Modify and query both open TaskOrderListActivity; only modify carries an
                        // EditFlag.
                        intent = new Intent(getActivity(), TaskOrderListActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.modifyFlag.value());
                        break;
                    case "计划单查询":
                        intent = new Intent(getActivity(), TaskOrderListActivity.class);
                        break;
                    case "计划单发车明细":
                        // No ReportName is set here, so the tag 计划单发车明细 becomes the report name in
                        // the shared extras below.
                        intent = new Intent(getActivity(), ReportActivity.class);
                        break;
                }
                break;
            case "生产订单":
                switch (button.getTag().toString()) {
                    case "订单下单":
                        // Every production-order branch except the report also sends a title
                        // matching its action.
                        intent = new Intent(getActivity(), OrderEditActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
                        intent.putExtra("title","下单");
                        break;
                    case "订单修改":
                        //修改订单
                        intent = new Intent(getActivity(), OrderListActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.modifyFlag.value());
                        intent.putExtra("title","修改");
                        break;
                    case "订单撤销":
                        intent = new Intent(getActivity(), OrderListActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.revertFlag.value());
                        intent.putExtra("title","撤销");
                        break;
                    case "订单查询":
                        intent = new Intent(getActivity(), OrderListActivity.class);
                        // This query passes noneFlag explicitly, while the plan, mortar and mortar
                        // task query branches put no EditFlag at all.
                        intent.putExtra("EditFlag", SleEditFlag.noneFlag.value());
                        intent.putExtra("title","查询");
                        break;
                    case "订单发车明细":
                        intent = new Intent(getActivity(), ReportActivity.class);
                        // This branch sets its own ReportName, which the hasExtra check below
                        // keeps from being overwritten by the tag 订单发车明细; it also adds module.
                        intent.putExtra("ReportName","发货明细");
                        intent.putExtra("module","订单");
                        break;
                }
                break;
            case "砂浆计划单":
                switch (button.getTag().toString()) {
                    case "砂浆计划单下单":
                        intent = new Intent(getActivity(), MortarOrderEditActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
                        break;
                    case "砂浆计划单修改":
                        intent = new Intent(getActivity(), MortarOrderListActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.modifyFlag.value());
                        break;
                    case "砂浆计划单撤销":
                        intent = new Intent(getActivity(), MortarOrderListActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.revertFlag.value());
                        break;
                    case "砂浆计划单查询":
                        intent = new Intent(getActivity(), MortarOrderListActivity.class);
                        break;
                    case "砂浆产量报表":
                        // The tag 砂浆产量报表 appears under both mortar order types and opens
                        // ReportActivity either way, with the tag as the report name.
                        intent = new Intent(getActivity(), ReportActivity.class);
                        break;
                }
                break;
            case "砂浆任务单":
                switch (button.getTag().toString()) {
                    case "砂浆任务单下单":
                        intent = new Intent(getActivity(), MortarTaskOrderEditActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
                        break;
                    case "砂浆任务单修改":
                        intent = new Intent(getActivity(), MortarTaskOrderListActivity.class);
                        intent.putExtra("EditFlag", SleEditFlag.modifyFlag.value());
                        break;
                    case "砂浆任务单查询":
                        intent = new Intent(getActivity(), MortarTaskOrderListActivity.class);
                        break;
                    case "砂浆产量报表":
                        intent = new Intent(getActivity(), ReportActivity.class);
                        break;
                }
                break;
        }

        if (intent != null) {
            // A branch-specific report name such as 发货明细 is kept; otherwise the tag is used.
            if (!intent.hasExtra("ReportName")) {
                intent.putExtra("ReportName", button.getTag().toString());
            }
            intent.putExtra("queryCycle", button.getQueryCycle());
            intent.putExtra("monthStart", button.getMonthStart());
            intent.putExtra("dayStart", button.getDayStart());
            // Action always carries the tag, even where ReportName differs from it.
            intent.putExtra("Action", button.getTag().toString());
            startActivity(intent);
        }
    }
}
