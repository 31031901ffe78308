/*
 * Approval module screen whose buttons open either the pending-approval list or the approval
 * history. Each button's tag holds its module name. setButtonID picks a background by that name
 * and onClick picks the target activity by the same tag, so both switches depend on the same two
 * strings.
 */
package com.dorlara.ccerpmobile.ui.bpmApprove;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.ccerpmobile.ui.control.SealineBaseFragment;

public class ApproveManageFragment extends SealineBaseFragment implements View.OnClickListener{


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The module name, layout resource and split are set before the base class builds the
        // view.
        setBaseInfo();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setButtonID(Button btn, String buttonName) {
        switch (buttonName){
            case "待我审批":
                btn.setBackgroundResource(R.drawable.button_buy_bg);
                break;
            case "审批历史":
                btn.setBackgroundResource(R.drawable.button_sale_bg);
                break;
            default:
                break;
        }
    }

    @Override
    public void setBaseInfo() {
        m_moduleName="审批";
        m_resource=R.layout.fragment_report;
        m_split="";
    }

    @Override
    public void initModuleButtonForPower(View layoutRoot) {
        // Enables every Button that getAllChildViews returns for layoutMain and routes its clicks
        // to onClick.
        for (View view : SealinePublic.getAllChildViews(layoutRoot.findViewById(R.id.layoutMain))){
            if(view instanceof Button){
                ((Button) view).setOnClickListener(this);
                ((Button) view).setEnabled(true);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            Button btn=(Button) v;
            Intent intent = null;
            String moduleName = (String) v.getTag();
            // A tag other than the two module names starts nothing. The chosen activity also
            // receives the tag in the ReportName extra.
            switch (moduleName) {
                case "待我审批":
                    intent = new Intent(getActivity(), ToApproveActivity.class);

                    break;
                case "审批历史":
                    intent = new Intent(getActivity(), ApprovalHistoryActivity.class);
                    break;
                default:
                    break;
            }
            if(intent!=null){
                intent.putExtra("ReportName", btn.getTag().toString());

                startActivity(intent);
            }

        }
    }
}
