/*
 * Robolectric tests of the main screen against the stub server: which pages and report buttons
 * each seeded user gets, what a button, refresh, the more menu and the back key start, and how
 * module and button tables built in the test are laid out. Tries logs in, opens started screens
 * and runs the main looper until replies arrive; the last two tests assign
 * SealinePublic.APP_MODULE and APP_BUTTON and then open MainActivity directly, without logging in.
 */
package com.dorlara.ccerpmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorlara.ccerpmobile.account.LoginActivity;
import com.dorlara.ccerpmobile.approve.ToApproveActivity;
import com.dorlara.ccerpmobile.more.AboutActivity;
import com.dorlara.ccerpmobile.more.MoreActivity;
import com.dorlara.ccerpmobile.more.NoticeListActivity;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.SealineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Titles of the pager's pages in adapter order; the tests compare them with the whole expected
     * list, so order matters.
     */
    private static List<String> pages(Activity main) {
        PagerAdapter adapter = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getPageTitle(i).toString());
        }
        return names;
    }

    /**
     * Depth-first search for the first SealineButton whose tag equals the given text, in child
     * order; null when the tree has none. Calling equals on tag copes with views whose tag is
     * null.
     */
    private static SealineButton button(View root, String tag) {
        if (root instanceof SealineButton && tag.equals(root.getTag())) {
            return (SealineButton) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            SealineButton found = button(((ViewGroup) root).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pagesAndButtonsFollowTheUsersGrants() {
        // zhangsan gets all five pages and opens on index 2, 审批; switching to page 0, 报表, comes
        // before looking for its 收料汇总 button.
        Activity main = Tries.login("zhangsan");
        assertEquals(List.of("报表", "下单", "审批", "经营", "生产"), pages(main));
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(button(main.getWindow().getDecorView(), "收料汇总").isEnabled());

        // lisi lacks 生产, and his 收料汇总 button is still shown but disabled, keeping its query cycle
        // 月.
        Activity lisi = Tries.login("lisi");
        assertEquals(List.of("报表", "下单", "审批", "经营"), pages(lisi));
        ((ViewPager) lisi.findViewById(R.id.view_pager)).setCurrentItem(0);
        SealineButton locked = button(lisi.getWindow().getDecorView(), "收料汇总");
        assertFalse(locked.isEnabled());
        assertEquals("月", locked.getQueryCycle());

        Activity wangwu = Tries.login("wangwu");
        // With two pages the tab layout is visible; the hidden-buttons test below shows it gone
        // with one page.
        assertEquals(List.of("下单", "审批"), pages(wangwu));
        assertEquals(View.VISIBLE, wangwu.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void aButtonStartsItsScreen() {
        Activity main = Tries.login("zhangsan");
        SealineButton pending = button(main.getWindow().getDecorView(), "待我审批");
        // The click should only start the screen; Tries.nextStarted reads the started intent
        // without opening it.
        pending.performClick();
        Intent started = Tries.nextStarted();
        assertEquals(ToApproveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("待我审批", started.getStringExtra("ReportName"));
    }

    @Test
    public void refreshReloadsTheShownPage() {
        Activity main = Tries.login("zhangsan");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 3, 经营, holds a chart in chart_parent; its first child is kept so the wait after
        // refresh can tell a newly built chart from the old one.
        pager.setCurrentItem(3);
        LinearLayout chart = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.chart_parent);
        Tries.waitFor(() -> chart.getChildCount() > 0);
        View before = chart.getChildAt(0);
        main.findViewById(R.id.imageButtonTitleRefresh).performClick();
        // waitFor itself fails after fifteen seconds if the child is never replaced.
        Tries.waitFor(() -> chart.getChildCount() > 0 && chart.getChildAt(0) != before);
        assertNotSame(before, chart.getChildAt(0));
    }

    @Test
    public void moreRowsStartTheirScreensAndLogOutReturnsToLogin() {
        Activity main = Tries.login("zhangsan");
        main.findViewById(R.id.imageButtonTitleMore).performClick();
        // The more button only starts MoreActivity; Tries.open builds it so its rows can be
        // clicked.
        Activity more = Tries.open(Tries.nextStarted());
        assertTrue(more instanceof MoreActivity);
        more.findViewById(R.id.tableRowNotice).performClick();
        assertEquals(NoticeListActivity.class.getName(), Tries.nextStarted().getComponent().getClassName());
        more.findViewById(R.id.tableRowAbout).performClick();
        assertEquals(AboutActivity.class.getName(), Tries.nextStarted().getComponent().getClassName());

        // Logout asks first; confirming with the positive button starts LoginActivity and finishes
        // the more screen.
        more.findViewById(R.id.tableRowLogout).performClick();
        ((MaterialDialog) Tries.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Tries.nextStarted().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }

    @Test
    public void exitSendsTheOfflineHeartbeat() throws Exception {
        MainActivity main = (MainActivity) Tries.login("zhangsan");
        // The back key shows an exit dialog, and its positive button sends the offline heartbeat.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) Tries.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // the program ends itself on the reply; the test stops listening before it comes
        EventBus.getDefault().unregister(main.getPresenter());
        // Polls the stub server until 张三 has an 在线 record with 值 "0".
        Tries.waitFor(() -> offline("张三"));
    }

    /** A table whose columns take the types of the first row's values. */
    private static DataTable table(String name, String columns, Object[]... rows) {
        // Column types come from rows[0], so at least one row is needed and a value such as 1
        // makes an Integer column; every row is set by column index and must have as many values
        // as there are names.
        DataTable table = new DataTable(name);
        String[] names = columns.split(",");
        for (int i = 0; i < names.length; i++) {
            table.getColumns().add(table.newColumn(names[i], rows[0][i].getClass()));
        }
        for (Object[] values : rows) {
            DataRow row = table.newRow();
            for (int i = 0; i < names.length; i++) {
                row.setValue(i, values[i]);
            }
            table.getRows().add(row);
        }
        return table;
    }

    @Test
    public void hiddenButtonsAreLeftOutUnpermittedOnesLockedAndEmptyGroupsDropped() {
        // Module 1 is the one top-level page; 11 and 12 are groups under it, and 12 has no
        // buttons.
        SealinePublic.APP_MODULE = table("Module", "id,parentID,name,caption,isHide,是否有权,columnCount",
                new Object[] {1, 0, "报表", "报表", false, true, 2},
                new Object[] {11, 1, "销售报表", "销售报表", false, true, 2},
                new Object[] {12, 1, "空分组", "空分组", false, true, 2});
        // 销售日报 lacks hasPower, 隐藏报表 has isHide, and 收料汇总 sits directly on module 1.
        SealinePublic.APP_BUTTON = table("Button", "id,mId,name,caption,isHide,hasPower,rowNumber,columnNumber,rowSpan,columnSpan,imageName,dayStart,monthStart,queryCycle",
                new Object[] {101, 1, "收料汇总", "收料汇总", false, true, 0, 0, 1, 1, "button_buy_bg", 0, 1, "月"},
                new Object[] {111, 11, "销售日报", "销售日报", false, false, 0, 0, 1, 1, "button_sale_bg", 0, 1, "日"},
                new Object[] {112, 11, "隐藏报表", "隐藏报表", true, true, 0, 1, 1, 1, "button_sale_bg", 0, 1, "日"});
        // Opened directly, without login, so the screen builds from the tables just assigned.
        Activity main = Tries.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        assertEquals(List.of("报表"), pages(main));
        // A single page leaves the tab layout gone.
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout).getVisibility());
        View page = main.findViewById(R.id.view_pager);
        assertTrue(button(page, "收料汇总").isEnabled());
        assertFalse(button(page, "销售日报").isEnabled());
        assertEquals(null, button(page, "隐藏报表"));
        String texts = Tries.texts(page);
        // The group title appears while the group with no buttons is left out.
        assertTrue(texts, texts.contains("销售报表") && !texts.contains("空分组"));
    }

    @Test
    public void buttonsReachingPastTheLastColumnAreKeptInTheirGrid() {
        // Both modules have two columns, 0 and 1; each button starts at column 1 with span 2,
        // reaching past the last column, and the test asks only that both still appear.
        SealinePublic.APP_MODULE = table("Module", "id,parentID,name,caption,isHide,是否有权,columnCount",
                new Object[] {1, 0, "报表", "报表", false, true, 2},
                new Object[] {11, 1, "销售报表", "销售报表", false, true, 2});
        SealinePublic.APP_BUTTON = table("Button", "id,mId,name,caption,isHide,hasPower,rowNumber,columnNumber,rowSpan,columnSpan,imageName,dayStart,monthStart,queryCycle",
                new Object[] {101, 1, "收料汇总", "收料汇总", false, true, 0, 1, 1, 2, "button_buy_bg", 0, 1, "月"},
                new Object[] {111, 11, "销售日报", "销售日报", false, true, 0, 1, 1, 2, "button_sale_bg", 0, 1, "日"});
        View page = Tries.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).findViewById(R.id.view_pager);
        assertTrue(button(page, "收料汇总") != null && button(page, "销售日报") != null);
    }

    private static boolean offline(String user) {
        try {
            JSONArray online = Tries.server().records("在线");
            for (int i = 0; i < online.length(); i++) {
                if (user.equals(online.getJSONObject(i).optString("用户名称")) && "0".equals(online.getJSONObject(i).optString("值"))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // JSON errors become an IllegalStateException, which ends the wait at once instead of
            // being retried.
            throw new IllegalStateException(e);
        }
    }
}
