/*
 * Shows a grid of module buttons on the report_fragment layout and turns each tap into a launch of
 * SmartTableActivity. The lifecycle drives it in order. onCreateView sets the inherited moduleName
 * and strSplit, and the base class builds the view from setContentResource. afterCreatedView then
 * calls initView on layoutMain before wiring every Button under it to this fragment. onClick
 * passes the tapped button's tag and text, with fixed query values, as Intent extras.
 */
package com.dorlara.ccerpmobile.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.base.SealineFragment;

import java.util.List;

/**
 * @描述 ： 表格报表
 */

public class SmartTableFragment extends SealineFragment implements View.OnClickListener {
    /**
     * setBaseInfo must run before the base onCreateView, which reads the module name and split set
     * there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setBaseInfo();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Maps a module id string to one of six button backgrounds. Ids 1 to 12 cycle through buy,
     * sale, produce, profit, consume and finance, so "7" gets the same drawable as "1", while 13,
     * 14 and 15 take buy, produce and sale. Any other id falls to the default buy background.
     * moduleID must not be null, because a String switch throws NullPointerException on null.
     */
    public void setButtonID(Button bt, String moduleID) {
        switch (moduleID) {
            case "1":
                bt.setBackgroundResource(R.drawable.button_buy_bg);
                break;
            case "2":
                bt.setBackgroundResource(R.drawable.button_sale_bg);
                break;
            case "3":
                bt.setBackgroundResource(R.drawable.button_produce_bg);
                break;
            case "4":
                bt.setBackgroundResource(R.drawable.button_profit_bg);
                break;
            case "5":
                bt.setBackgroundResource(R.drawable.button_consume_bg);
                break;
            case "6":
                bt.setBackgroundResource(R.drawable.button_finance_bg);
                break;
            case "7":
                bt.setBackgroundResource(R.drawable.button_buy_bg);
                break;
            case "8":
                bt.setBackgroundResource(R.drawable.button_sale_bg);
                break;
            case "9":
                bt.setBackgroundResource(R.drawable.button_produce_bg);
                break;
            case "10":
                bt.setBackgroundResource(R.drawable.button_profit_bg);
                break;
            case "11":
                bt.setBackgroundResource(R.drawable.button_consume_bg);
                break;
            case "12":
                bt.setBackgroundResource(R.drawable.button_finance_bg);
                break;
            case "13":
                bt.setBackgroundResource(R.drawable.button_buy_bg);
                break;
            case "14":
                bt.setBackgroundResource(R.drawable.button_produce_bg);
                break;
            case "15":
                bt.setBackgroundResource(R.drawable.button_sale_bg);
                break;
            default:
                bt.setBackgroundResource(R.drawable.button_buy_bg);
                break;
        }
    }

    public void initModuleButtonForPower(View rootView) {
        /**
         * 所有按钮统一加点击事件
         */
        List<View> list = SealineActivity.getAllChildViews(rootView.findViewById(R.id.layoutMain));

        // Only Buttons get this fragment as listener and are enabled; other views keep their
        // state, and a button disabled earlier ends up clickable.
        for (View v : list) {
            if (v instanceof Button) {
                v.setOnClickListener(this);
                v.setEnabled(true);
            }
        }
    }

    public void setBaseInfo() {
        moduleName = "表格报表";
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
        // Runs after initView, so it scans layoutMain as initView left it, and its
        // setEnabled(true) is the last change to each button's state.
        initModuleButtonForPower(view);
    }

    @Override
    public void onClick(View v) {
        // Views other than Buttons are ignored. The tag becomes the report name through
        // String.valueOf, so a button without a tag sends the text "null". The other extras are
        // the same for every button.
        if (v instanceof Button) {
            Button m_bt = (Button) v;
            Intent smartTable = new Intent(getActivity(), SmartTableActivity.class);
            smartTable.putExtra("时间跨度", "月");
            smartTable.putExtra("报表名称",  String.valueOf(m_bt.getTag()));
            smartTable.putExtra("可选条件", "");
            smartTable.putExtra("站点", "0");
            smartTable.putExtra("title",m_bt.getText());
            startActivity(smartTable);
        }
    }
}
