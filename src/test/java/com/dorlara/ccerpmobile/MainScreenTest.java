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
import com.dorlara.mobileframework.widget.control.SealineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static List<String> pages(Activity main) {
        PagerAdapter adapter = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getPageTitle(i).toString());
        }
        return names;
    }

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
        Activity main = Tries.login("zhangsan");
        assertEquals(List.of("报表", "下单", "审批", "经营", "生产"), pages(main));
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(button(main.getWindow().getDecorView(), "收料汇总").isEnabled());

        Activity lisi = Tries.login("lisi");
        assertEquals(List.of("报表", "下单", "审批", "经营"), pages(lisi));
        ((ViewPager) lisi.findViewById(R.id.view_pager)).setCurrentItem(0);
        SealineButton locked = button(lisi.getWindow().getDecorView(), "收料汇总");
        assertFalse(locked.isEnabled());
        assertEquals("月", locked.getQueryCycle());

        Activity wangwu = Tries.login("wangwu");
        assertEquals(List.of("下单", "审批"), pages(wangwu));
        assertEquals(View.VISIBLE, wangwu.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void aButtonStartsItsScreen() {
        Activity main = Tries.login("zhangsan");
        SealineButton pending = button(main.getWindow().getDecorView(), "待我审批");
        pending.performClick();
        Intent started = Tries.nextStarted();
        assertEquals(ToApproveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("待我审批", started.getStringExtra("ReportName"));
    }

    @Test
    public void refreshReloadsTheShownPage() {
        Activity main = Tries.login("zhangsan");
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        LinearLayout chart = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.chart_parent);
        Tries.waitFor(() -> chart.getChildCount() > 0);
        View before = chart.getChildAt(0);
        main.findViewById(R.id.imageButtonTitleRefresh).performClick();
        Tries.waitFor(() -> chart.getChildCount() > 0 && chart.getChildAt(0) != before);
        assertNotSame(before, chart.getChildAt(0));
    }

    @Test
    public void moreRowsStartTheirScreensAndLogOutReturnsToLogin() {
        Activity main = Tries.login("zhangsan");
        main.findViewById(R.id.imageButtonTitleMore).performClick();
        Activity more = Tries.open(Tries.nextStarted());
        assertTrue(more instanceof MoreActivity);
        more.findViewById(R.id.tableRowNotice).performClick();
        assertEquals(NoticeListActivity.class.getName(), Tries.nextStarted().getComponent().getClassName());
        more.findViewById(R.id.tableRowAbout).performClick();
        assertEquals(AboutActivity.class.getName(), Tries.nextStarted().getComponent().getClassName());

        more.findViewById(R.id.tableRowLogout).performClick();
        ((MaterialDialog) Tries.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Tries.nextStarted().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }

    @Test
    public void exitSendsTheOfflineHeartbeat() throws Exception {
        MainActivity main = (MainActivity) Tries.login("zhangsan");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) Tries.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // the program ends itself on the reply; the test stops listening before it comes
        EventBus.getDefault().unregister(main.getPresenter());
        Tries.waitFor(() -> offline("张三"));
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
            throw new IllegalStateException(e);
        }
    }
}
