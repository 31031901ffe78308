/*
 * Hosts the main screen: a tab strip over a ViewPager with one page per module the signed-in user
 * may use. On creation it walks the module table in SealinePublic, turns each permitted,
 * recognised module into a fragment page, and records its caption in titleList. titleList and the
 * adapter are filled in the same order, so the page index picked in the pager also picks the title
 * shown in the bar. Menu, refresh and key events are forwarded to MoreActivity, the current page's
 * fragment and the presenter.
 */
package com.dorlara.ccerpmobile;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.dorlara.ccerpmobile.adapter.ViewPagerAdapter;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.fragment.ApproveFragment;
import com.dorlara.ccerpmobile.fragment.OrderFragment;
import com.dorlara.ccerpmobile.fragment.ProduceFragment;
import com.dorlara.ccerpmobile.fragment.ReportFragment;
import com.dorlara.ccerpmobile.fragment.SeeBoardFragment;
import com.dorlara.ccerpmobile.more.MoreActivity;
import com.dorlara.ccerpmobile.presenter.MainPresenter;
import com.dorlara.mobileframework.base.SealineFragment;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DbNull;

import java.util.ArrayList;
import java.util.List;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MainPresenter.class)
public class MainActivity extends SealineCustomTitleActivity<MainPresenter> implements ViewPager.OnPageChangeListener {

    /**
     * Page captions kept in step with the adapter's pages: entry i is the title of page i, and
     * onPageSelected depends on that.
     */
    private List<String> titleList = new ArrayList<>();

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ViewPagerAdapter adapter;

    /**
     * Opens MoreActivity after the base class has run its own handling of the menu action.
     */
    @Override
    protected void moreMenu() {
        super.moreMenu();
        doIntent(MoreActivity.class);
    }

    /**
     * The adapter must exist before initModule fills it, and the pager must hold it before
     * setupWithViewPager so that tabs exist when setTabIcons runs.
     */
    @Override
    protected void afterCreate() {
        super.afterCreate();
        showTitle("云砼途", false, true);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), tabLayout);
        initModule();
        setModule();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.setTabIcons();
        viewPager.addOnPageChangeListener(this);
        // With zero or one page the tab strip is hidden, since there is nothing to switch between.
        if (adapter.getCount() < 2) {
            tabLayout.setVisibility(View.GONE);
        }
        // Starts on the middle page without animation: 5 pages open on index 2, 4 pages on index
        // 2, 1 page on index 0.
        viewPager.setCurrentItem(adapter.getCount() / 2, false);
    }

    /**
     * 检查该节点下有没有按钮
     *
     * @param moduleId
     */
    boolean hasButton(String moduleId) {
        // Child modules are checked first, recursively, and flag ends true if any child subtree
        // reports a button. Only if none does are this module's own rows in APP_BUTTON checked.
        // Example: module 5 has child 7, and APP_BUTTON has a row with mId 7 and isHide "false".
        // hasButton(7) returns true, so hasButton(5) returns true as well.
        boolean flag = false;
        for (DataRow dr : SealinePublic.APP_MODULE.getRows()) {
            if (dr.getValue("parentID").toString().equals(moduleId)) {
                boolean flag_1 = hasButton(dr.getValue("id").toString());
                if (flag_1 || flag) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }
        if (flag) {
            return flag;
        }
        for (DataRow dr : SealinePublic.APP_BUTTON.getRows()) {
            if (dr.getValue("mId").toString().equals(moduleId)) {
                // parseBoolean is true only for the text "true" in any case, so a button counts as
                // visible unless isHide reads exactly that.
                if (!Boolean.parseBoolean(dr.getValue("isHide").toString())) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 根据系统用户和业务对应表的业务名，获取页面模块和对应的图片，并生成页面
     */
    private void initModule() {
        // Adds nothing when the module table is missing or empty, which leaves the adapter with
        // zero pages.
        if (SealinePublic.APP_MODULE != null && SealinePublic.APP_MODULE.getRows().getCount() > 0) {
            for (DataRow dr : SealinePublic.APP_MODULE.getRows()) {
                String caption = "";
                // Only hidden top-level rows (parentID "0") are skipped; a hidden row with any
                // other parent still goes on to the rights check.
                if (!Boolean.parseBoolean(dr.getValue("isHide").toString()) || !dr.getValue("parentID").toString().equals("0")) {
                    // Uses the caption column only when it is neither DbNull nor empty; otherwise
                    // caption stays empty and the module name is used below.
                    if (!DbNull.isDbNull(dr.getValue("caption")) && !dr.getValue("caption").toString().isEmpty()) {
                        caption = dr.getValue("caption").toString();
                    }
                    //有权
                    if (!Boolean.parseBoolean(dr.getValue("是否有权").toString())) {
                        // Rows whose rights flag is not "true" are dropped before any page is
                        // built.
                        continue;
                    }
                    String id = dr.getValue("id").toString();
                    Class clazz = null;
                    String name = dr.getValue("name").toString();
                    int drawable = 0;
                    int type = -1;
                    // Maps the module name to a type code; any other name leaves type at -1, so
                    // clazz stays null and no page is added.
                    switch (name) {
                        case "报表":
                            type = 0;
                            break;
                        case "下单":
                            type = 1;
                            break;
                        case "审批":
                            type = 2;
                            break;
                        case "经营":
                            type = 3;
                            break;
                        case "生产":
                            type = 4;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // The report, order and approval pages appear only if hasButton finds
                            // a visible button in their subtree; this continue skips to the next
                            // row of the outer loop. The operations and production pages have no
                            // such check.
                            if (!hasButton(id)) {
                                continue;
                            }
                            drawable = R.drawable.module_report;
                            clazz = ReportFragment.class;
                            break;
                        case 1:
                            if (!hasButton(id)) {
                                continue;
                            }
                            clazz = OrderFragment.class;
                            drawable = R.drawable.module_truck_queue;
                            break;
                        case 2:
                            if (!hasButton(id)) {
                                continue;
                            }
                            drawable = R.drawable.module_approval;
                            clazz = ApproveFragment.class;
                            break;
                        case 3:
                            clazz = SeeBoardFragment.class;
                            drawable = R.drawable.module_see_board;
                            break;
                        case 4:
                            clazz = ProduceFragment.class;
                            drawable = R.drawable.module_truck_queue;
                            break;
                    }
                    if (TextUtils.isEmpty(caption)) {
                        caption = name;
                    }
                    // Title and page are added together, so titleList and the adapter keep the
                    // same length and order. The adapter receives the module name, not the
                    // caption.
                    if (clazz != null) {
                        titleList.add(caption);
                        adapter.addItem(name, drawable, clazz);
                    }
                }
            }
        }
    }

    private void setModule() {
        switch (SealinePublic.USER_TYPE) {
            case "领导用户":

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home both ask the presenter for its exit prompt, and the event is still passed
        // to the base class afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            getPresenter().ExitPrompt();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The size check stops an out-of-range lookup when the pager reports a position that has
        // no recorded title.
        if (titleList.size() > position)
            showTitle(titleList.get(position), false, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void refresh() {
        super.refresh();
        // Forwards the refresh only to the page currently shown, and only when its fragment is a
        // SealineFragment.
        int pos = viewPager.getCurrentItem();
        Fragment fragment = adapter.getItem(pos);
        if (fragment instanceof SealineFragment) {
            ((SealineFragment) fragment).refresh();
        }
    }

    @Override
    protected boolean showMenu() {
        return true;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_main;
    }
}
