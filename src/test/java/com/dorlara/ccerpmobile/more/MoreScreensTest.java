/*
 * Exercises the screens under the More menu while logged in as zhangsan, with the login run before
 * each test. Every screen opened through open() is recorded and finished after the test, and
 * detail() finishes a list as it opens a row's detail. The tests cover notices and help, reading
 * and writing feedback, the password form's refusals, a password change followed by logins with
 * both passwords, and the about, chat and share screens.
 */
package com.dorlara.ccerpmobile.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Screens opened in the current test, which close() finishes all together.
     */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void login() {
        Tries.login("zhangsan");
    }

    /** Screens left open would take the next screen's replies (all send with code 1). */
    @After
    public void close() {
        screens.forEach(Activity::finish);
        // An always-true wait gives Tries.waitFor one pass after the screens are finished.
        Tries.waitFor(() -> true);
    }

    private Activity open(Intent intent) {
        Activity screen = Tries.open(intent);
        screens.add(screen);
        return screen;
    }

    private Activity open(Class<? extends Activity> type) {
        return open(new Intent(app, type));
    }

    private static String rows(Activity list) {
        ListView view = list.findViewById(R.id.listViewMain);
        // Waits for the adapter, so callers get rows only after the list's reply has arrived.
        Tries.waitFor(() -> view.getAdapter() != null);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            out.append(Tries.texts(view.getAdapter().getView(i, null, view))).append("\n");
        }
        return out.toString();
    }

    /** Taps row 0 of a list and waits for the detail screen to show the text; the list goes, as it would go to the background. */
    private void detail(Activity list, String text) {
        ((ListView) list.findViewById(R.id.listViewMain)).performItemClick(null, 0, 0);
        // The click above passes no view and targets row 0.
        list.finish();
        Activity detail = open(Tries.nextStarted());
        // Waits until the detail screen's text contains the expected body.
        Tries.waitFor(() -> Tries.texts(detail.getWindow().getDecorView()).contains(text));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void noticesAndHelpListTheStoredItemsAndOpenTheirDetails() {
        Activity notices = open(NoticeListActivity.class);
        String rows = rows(notices);
        // The first notice row starts with its title followed by a date beginning with 20.
        assertTrue(rows, rows.startsWith("新版手机端上线 | 20") && rows.contains("春节期间生产安排"));
        detail(notices, "新增砂浆任务单、审批历史查询，欢迎使用。");

        Activity help = open(HelpListActivity.class);
        assertTrue(rows(help).contains("如何审批单据"));
        detail(help, "填写意见后选择通过或驳回");
    }

    @Test
    public void feedbackOfTheCompanyIsReadAndANewOneIsListed() throws Exception {
        Activity list = open(FeedBackListActivity.class);
        // The company holds exactly one feedback row; the write intent is kept and opened only
        // after the detail check.
        assertEquals("报表加载慢 | \n", rows(list));
        list.findViewById(R.id.buttonFeedBack).performClick();
        Intent write = Tries.nextStarted();
        detail(list, "已优化查询，请更新后再试。");

        Activity now = open(write);
        now.findViewById(R.id.buttonSubmit).performClick();
        // An empty title is refused with a toast that is read without any wait.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(now, R.id.editTextTitle, "审批推送");
        type(now, R.id.editTextContent, "希望有新单据时提醒。");
        now.findViewById(R.id.buttonSubmit).performClick();
        Tries.waitFor(now::isFinishing);
        assertEquals("保存反馈信息成功！", ShadowToast.getTextOfLatestToast());

        // A fresh list shows the new feedback first, and the server's 问题反馈 records hold its
        // content.
        assertTrue(rows(open(FeedBackListActivity.class)).startsWith("审批推送"));
        assertTrue(Tries.server().records("问题反馈").toString().contains("希望有新单据时提醒。"));
    }

    private Activity change(String old, String fresh, String repeat) {
        Activity screen = open(ModifyPasswordActivity.class);
        type(screen, R.id.editTextOldPassword, old);
        type(screen, R.id.editTextNewPassword, fresh);
        type(screen, R.id.editTextRepeatPassword, repeat);
        // Clearing the toasts first makes the wait below see only the toast for this press; the
        // returned screen stays in the recorded list for close().
        ShadowToast.reset();
        screen.findViewById(R.id.buttonOk).performClick();
        Tries.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    private Activity logIn(String password) {
        Activity login = open(LoginActivity.class);
        type(login, R.id.editTextUserName, "zhangsan");
        type(login, R.id.editTextPassword, password);
        login.findViewById(R.id.buttonLogin).performClick();
        // Returns without waiting; callers choose whether to wait for a refusal toast or for the
        // screen to finish.
        return login;
    }

    @Test
    public void passwordFormRefusesMismatchAndWrongOrEmptyEntries() {
        // Each refusal is a separate call to change(), so every case starts from a fresh form and
        // gets its own toast.
        Activity screen = change("123456", "654321", "654320");
        assertEquals("您两次输入的密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        change("111111", "654321", "654321");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // An empty new password fails with its own message even when both fields match.
        change("123456", "", "");
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAPasswordChangeOnlyTheNewPasswordLogsIn() {
        Activity back;
        try {
            // A successful change finishes the form; the old password is then refused with the
            // server's 密码错误, while the new one closes the login screen.
            assertTrue(change("123456", "654321", "654321").isFinishing());
            assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
            Activity refused = logIn("123456");
            Tries.waitFor(() -> Tries.toast().contains("密码错误"));
            assertFalse(refused.isFinishing());
            Activity login = logIn("654321");
            Tries.waitFor(login::isFinishing);
        } finally {
            back = change("654321", "123456", "123456"); // the tests after this one log in with 123456
        }
        assertTrue(back.isFinishing());
    }

    @Test
    public void aboutChatAndShareOpen() {
        // The about screen text must contain the full build label.
        assertTrue(Tries.texts(open(AboutActivity.class).getWindow().getDecorView()).contains("云砼途单站版1000.122.200924.4084312"));
        assertTrue(Tries.texts(open(ChatActivity.class).getWindow().getDecorView()).contains("即时通信"));
        open(ShareActivity.class).findViewById(R.id.imageViewMessage).performClick();
        Intent sms = Tries.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Sharing by SMS starts an ACTION_SENDTO intent whose sms_body carries the app's download
        // address.
        assertTrue(sms.getStringExtra("sms_body").contains("http://downloads.example:19080/Apk/ccerpv7/ccerpv7-1090.apk"));
    }
}
