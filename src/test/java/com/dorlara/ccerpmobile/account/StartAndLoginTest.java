/*
 * Drives the launch path end to end under Robolectric, against the local test server started from
 * Tries. The splash screen offers an update, and putting it off leads either to company
 * registration or, with a cached company, to login; a login then opens the main screen. The
 * @Before method starts the server for every test, and start() is the shared path through the
 * splash screen, returning whichever activity the splash starts next. Further tests cover
 * remembering the password, a rejected password and the crash report upload.
 */
package com.dorlara.ccerpmobile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.SplashActivity;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.util.DatabaseMgr;
import com.dorlara.mobileframework.data.SealinePublic;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * Robolectric's application, used for intents, the package manager and DatabaseMgr.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        Tries.startServer();
    }

    private Activity start() {
        // Opens the package's launcher intent, which the assertion requires to resolve to
        // SplashActivity.
        Activity splash = Tries.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        // The update offer comes as a dialog, and its text must name version 1.1.23 and the
        // release note before the update is put off.
        Tries.waitFor(() -> Tries.dialog() != null);
        String offer = Tries.texts(Tries.dialog().getWindow().getDecorView());
        assertTrue(offer, offer.contains("最新版本：1.1.23") && offer.contains("新增砂浆任务单"));
        Tries.putOffUpdate();
        // Putting the update off lets the splash move on; the activity it starts is opened and
        // returned, RegisterActivity or LoginActivity depending on the cached company.
        return Tries.open(Tries.nextStarted());
    }

    private static void submit(Activity register, String name, String code) {
        ((TextView) register.findViewById(R.id.editTextCompanyName)).setText(name);
        ((TextView) register.findViewById(R.id.editTextCompanyCode)).setText(code);
        // Submits both fields as typed; the caller then waits for a toast or for the next started
        // intent.
        register.findViewById(R.id.buttonSubmit).performClick();
    }

    @Test
    public void newUserRegistersTheCompanyThenReachesLogin() {
        Activity register = start();
        assertTrue(register instanceof RegisterActivity);

        submit(register, Tries.COMPANY, "WRONG");
        // A wrong code must be answered with the server's error toast and leave the register
        // screen open.
        Tries.waitFor(() -> Tries.toast().contains("企业名称或企业代码错误"));
        assertTrue(!register.isFinishing());

        submit(register, Tries.COMPANY, Tries.CODE);
        Intent next = Tries.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A good registration points the service URL at the local test server and caches the code
        // under 企业代码 in the local database.
        assertEquals("http://127.0.0.1:19080/MobileServices.ashx", SealinePublic.PRIVATE_URL);
        DatabaseMgr db = new DatabaseMgr(app);
        db.initDb();
        HashMap<String, String> cached = db.getCachedCompanyInfo();
        db.closeDb();
        assertEquals(Tries.CODE, cached.get("企业代码"));
    }

    @Test
    public void cachedCompanyIsCheckedAndLeadsToLogin() {
        DatabaseMgr db = new DatabaseMgr(app);
        db.initDb();
        // With the company already cached, start() skips registration, and the company name still
        // ends up in SealinePublic.COMPANY_NAME.
        db.cacheCompanyInfo(Tries.COMPANY, Tries.CODE);
        db.closeDb();
        assertTrue(start() instanceof LoginActivity);
        assertEquals(Tries.COMPANY, SealinePublic.COMPANY_NAME);
    }

    @Test
    public void loginOpensTheGrantedPagesAndRemembersThePassword() {
        // Tries.login logs the account in and gives the main screen; the count of 4 is the number
        // of pages this account is granted.
        Activity main = Tries.login("lisi");
        assertEquals("李四", SealinePublic.USER_NAME);
        assertEquals("VZD", SealinePublic.VERSION_NUMBER);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        Activity login = Tries.open(new Intent(app, LoginActivity.class));
        assertEquals("lisi", ((TextView) login.findViewById(R.id.editTextUserName)).getText().toString());
        // The user name is refilled but the password is not; ticking remember-password on the next
        // login makes a fresh LoginActivity show 123456.
        assertEquals("", ((TextView) login.findViewById(R.id.editTextPassword)).getText().toString());
        ((CheckBox) login.findViewById(R.id.checkBoxRememberPassword)).setChecked(true);
        ((TextView) login.findViewById(R.id.editTextPassword)).setText("123456");
        login.findViewById(R.id.buttonLogin).performClick();
        Tries.waitFor(() -> login.isFinishing());
        Activity again = Tries.open(new Intent(app, LoginActivity.class));
        assertEquals("123456", ((TextView) again.findViewById(R.id.editTextPassword)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersTextAndStays() {
        // The URL is set by hand because this test opens LoginActivity directly, without passing
        // through the splash and registration.
        SealinePublic.PRIVATE_URL = "http://127.0.0.1:19080/MobileServices.ashx";
        Activity login = Tries.open(new Intent(app, LoginActivity.class));
        ((TextView) login.findViewById(R.id.editTextUserName)).setText("lisi");
        ((TextView) login.findViewById(R.id.editTextPassword)).setText("654321");
        login.findViewById(R.id.buttonLogin).performClick();
        // The toast must carry the server's own wording, and the screen stays open for another
        // try.
        Tries.waitFor(() -> Tries.toast().contains("密码错误"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void crashReportReachesTheServer() throws Exception {
        // Counts the server's 崩溃报告 records before the crash, so the test works whatever earlier
        // tests stored.
        int before = Tries.server().records("崩溃报告").length();
        SealinePublic.COMPANY_NAME = Tries.COMPANY;
        ((com.dorlara.mobileframework.SealineApplication) app).handCrash("设备", "java.lang.IllegalStateException");
        // handCrash is called directly with a device text and an exception name; exactly one new
        // record must appear, carrying the company name as enterpriseName.
        assertEquals(before + 1, Tries.server().records("崩溃报告").length());
        assertEquals(Tries.COMPANY, Tries.server().records("崩溃报告").getJSONObject(before).getString("enterpriseName"));
    }
}
