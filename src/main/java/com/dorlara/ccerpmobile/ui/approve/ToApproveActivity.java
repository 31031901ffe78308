/*
 * Screen titled "待我审批" that shows the pending approval list. ToApprovePresenter fills it through
 * setAdapter, and each onResume asks the presenter to reload it.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.support.v7.widget.Toolbar;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.AppActivity;

import org.galvabex.app.baselib.presenter.RequirePresenter;
import org.galvabex.app.baselib.util.ToastUtils;

/**
 * Ties this activity to ToApprovePresenter, which getPresenter returns.
 */
@RequirePresenter(ToApprovePresenter.class)
public class ToApproveActivity extends AppActivity<ToApprovePresenter> {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView title;

    @Override
    protected void onCreateAfterSuper() {
        super.onCreateAfterSuper();
        // Clears the toolbar's own title so only the centred title text shows.
        toolbar.setTitle("");
        title.setText("待我审批");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToastUtils.show(this, "请稍等。。", Toast.LENGTH_SHORT);
        // Reloads every time the screen comes back to the foreground, after a short notice toast.
        getPresenter().getDate();
    }

    protected void setAdapter(BaseAdapter baseAdapter) {
        listView.setAdapter(baseAdapter);
    }

    /**
     * Called before each load, so the list is empty until new data arrives.
     */
    protected void removeAdapter() {
        listView.setAdapter(null);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_to_approve;
    }

    @Override
    public boolean setToolbarHomeBack() {
        return true;
    }
}
