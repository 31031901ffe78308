/*
 * Hosts the approval module's button screen. moduleName is set before the view exists. Once the
 * view is created, the fragment records the screen width and a density-scaled unit height, then
 * hands the root view and itself to ApprovePresenter.initModuleButton. Module button clicks come
 * back to onClick, which opens an activity chosen by the button's tag.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.AppFragment;
import com.dorlara.ccerpmobile.ui.control.SealineButton;
import com.dorlara.ccerpmobile.ui.monitor.MonitorActivity;

import org.galvabex.app.baselib.presenter.RequirePresenter;
import org.galvabex.app.baselib.util.LogShowUtils;

@RequirePresenter(ApprovePresenter.class)
public class ApproveFragment extends AppFragment<ApprovePresenter> implements View.OnClickListener{

    /**
     * These defaults hold until setScreenInfo replaces them after the view is created, so getters
     * called earlier return 800, 1 and 80.
     */
    private int screenWidth = 800;
    private float cale = 1;
    private int utilHeight = 80;
    private String moduleName;
    @Bind(R.id.layoutMain)
    LinearLayout layoutMain;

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

    @Override
    public void onCreatedViewBeforeSuper(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreatedViewBeforeSuper(inflater, container, savedInstanceState);
        setBaseInfo();
    }

    private void setBaseInfo() {
        moduleName = "审批";
    }

    @Override
    public void onCreatedViewAfterSuper(View rootView) {
        super.onCreatedViewAfterSuper(rootView);
        setScreenInfo(rootView.getContext());
        // Screen values are stored before initModuleButton runs, so the getters already return the
        // measured sizes during that call.
        getPresenter().initModuleButton(rootView, this);
    }

    private void setScreenInfo(Context context) {
        DisplayMetrics metric = context.getResources()
                .getDisplayMetrics();
        // The stored width is the screen width minus 20 pixels; a 1080-pixel-wide screen gives
        // 1060.
        int width = metric.widthPixels - 20;
        float cale = metric.density;

        //参数赋值
        this.screenWidth = width;
        this.cale = cale;
        // Converts 40 dp to pixels, adding 0.5 before truncating so the result rounds to nearest:
        // density 2.0 gives 80.5, stored as 80, and density 2.625 gives 105.5, stored as 105.
        this.utilHeight = (int) (40 * cale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Only SealineButton clicks are handled, and the button's tag must be a String naming the
        // module.
        if (v instanceof SealineButton) {
            String strModuleName = (String) ((SealineButton) v).getTag();
            Intent intent = null;
            switch (strModuleName) {
                // The reminder and approval-center tags both open MonitorActivity; an unknown tag
                // leaves intent null, so nothing starts.
                case "工作提醒":
                    LogShowUtils.e("工作提醒");
                    intent = new Intent(getActivity().getApplicationContext(), MonitorActivity.class);
                    break;
                case "审批中心":
                    LogShowUtils.e("审批中心");
                    intent = new Intent(getActivity().getApplicationContext(), MonitorActivity.class);
                    break;
                case "待我审批":
                    LogShowUtils.e("待我审批");
                    intent = new Intent(getActivity().getApplicationContext(), ToApproveActivity.class);
                    break;
                case "审批历史":
                    LogShowUtils.e("审批历史");
                    intent = new Intent(getActivity().getApplicationContext(), ApprovalHistoryActivity.class);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public String getSplit(){
        return "";
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_approve;
    }

}
