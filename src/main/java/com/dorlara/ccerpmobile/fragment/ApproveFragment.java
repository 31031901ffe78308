/*
 * Shows the approval module's button page and opens the matching screen when one of its buttons is
 * tapped. afterCreatedView sets the module name and an empty strSplit, then hands the layout root
 * to the inherited initView with this fragment as the click listener. onClick reads the tapped
 * SealineButton's tag to choose ApprovalHistoryActivity or ToApproveActivity, then passes the tag
 * and the button's query-period settings as extras.
 */
package com.dorlara.ccerpmobile.fragment;

import android.content.Intent;
import android.view.View;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.approve.ApprovalHistoryActivity;
import com.dorlara.ccerpmobile.approve.ToApproveActivity;
import com.dorlara.mobileframework.base.SealineFragment;
import com.dorlara.mobileframework.widget.control.SealineButton;

/**
 * 审批
 */
public class ApproveFragment extends SealineFragment implements View.OnClickListener {
    @Override
    protected int setContentResource() {
        return R.layout.approve_fragment;
    }

    @Override
    protected void afterCreatedView(View view) {
        // moduleName and strSplit are assigned before initView, so they are already set when the
        // inherited setup runs.
        moduleName = "审批";
        strSplit = "";
        initView(view.findViewById(R.id.layoutMain), this);
    }

    @Override
    public void onClick(View view) {
        if (view instanceof SealineButton) {
            SealineButton button = ((SealineButton) view);
            Intent intent = null;
            // Any tag other than the two cases leaves intent null, so the tap opens nothing.
            switch ((String) view.getTag()) {
                case "审批历史":
                    intent = new Intent(getActivity(), ApprovalHistoryActivity.class);
                    break;
                case "待我审批":
                    intent = new Intent(getActivity(), ToApproveActivity.class);
                    break;
            }
            if (intent != null) {
                // The same tag that chose the activity is sent on as ReportName.
                intent.putExtra("ReportName",button.getTag().toString());
                intent.putExtra("dayStart", button.getDayStart());
                intent.putExtra("monthStart", button.getMonthStart());
                intent.putExtra("queryCycle", button.getQueryCycle());
                startActivity(intent);
            }
        }
    }
}
