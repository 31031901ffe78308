/*
 * Shows the detail list of one project. handIntent takes the project id and name from the
 * launching intent. After creation the toolbar is titled with the name and made the action bar,
 * and the presenter is asked for the details; it calls showList with the resulting table.
 */
package com.dorlara.ccerpmobile.ui.produce;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.ListView;

import butterknife.Bind;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.adapter.ProduceDetailAdapter;
import com.dorlara.ccerpmobile.ui.control.AppActivity;
import com.dorlara.framework.data.dataset.DataTable;

import org.galvabex.app.baselib.presenter.RequirePresenter;

@RequirePresenter(ProjectsDetailPresenter.class)
public class ProjectsDetailActivity extends AppActivity<ProjectsDetailPresenter> {

    /**
     * These defaults apply only until handIntent runs; getStringExtra gives null for an absent
     * extra, so both may end up null.
     */
    private String id = "-1";
    private String projectName = "";

    @Override
    protected void onCreateBeforeSuper(@Nullable Bundle savedInstanceState) {
        super.onCreateBeforeSuper(savedInstanceState);
        // Window features must be requested before content is added, which is why this is in the
        // before-super hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setHomeBack(true);
    }


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.listView)
    ListView listView;

    @Override
    protected void handIntent(@NonNull Intent intent) {
        super.handIntent(intent);
        id = intent.getStringExtra("id");
        projectName = intent.getStringExtra("projectName");
    }

    @Override
    protected void onPostCreateAfterSuper() {
        super.onPostCreateAfterSuper();
        toolbar.setTitle(projectName);
        setSupportActionBar(toolbar);
        // Uses the id that handIntent stored; the reply reaches showList through the presenter's
        // handler.
        getPresenter().getProjectDetail(id);
    }

    public void showList(DataTable dt) {
        ProduceDetailAdapter adapter = new ProduceDetailAdapter(this, R.layout.activity_report_list, dt);
        listView.setAdapter(adapter);
    }

    @Override
    protected int setContentViewId () {
        return R.layout.produce_detail;
    }

    @Override
    public boolean setToolbarHomeBack() {
        return true;
    }
}
