package com.dorlara.ccerpmobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorlara.ccerpmobile.util.DatabaseMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * What the tests and the launch share: the stub server on this machine, opening the screens the
 * program starts, and waiting for replies that arrive on the main looper.
 */
public final class Tries {
    /** The service host that the code names; the hosts file maps it to this machine. */
    public static final String SERVICE_URL = "http://www.service-host.example:19080/MobileServices.ashx";
    /** The seeded company (stubs/server/seed.json). */
    public static final String COMPANY = "云砼示范混凝土有限公司";
    public static final String CODE = "YT001";

    private static StubServer server;
    /**
     * Controllers of the opened activities, kept so that waitFor can destroy those that finish.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Tries() {
    }

    /** Starts the stub server on port 19080 once for the whole run, with the seed data. */
    public static synchronized void startServer() {
        // synchronized, so concurrent callers never start two servers on the same port.
        if (server == null) {
            try {
                server = StubServer.start(StubServer.DEFAULT_PORT);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The running stub server, to look at what it stored. */
    public static StubServer server() {
        startServer();
        return server;
    }

    /**
     * Logs in as a seeded user of the seeded company (password 123456) the way the program does:
     * the company check of a registered company, then the login screen; gives the main screen.
     */
    public static Activity login(String user) {
        startServer();
        DatabaseMgr db = new DatabaseMgr(RuntimeEnvironment.getApplication());
        // Stores the company as already registered, so the splash leads to the company check.
        db.initDb();
        db.cacheCompanyInfo(COMPANY, CODE);
        db.closeDb();
        // Drains starts left in the queue, so that nextStarted below sees only what the splash
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what earlier steps started and nobody opened
        }
        open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The update dialog is put off before the login screen is looked for.
        putOffUpdate();
        Activity login = open(nextStarted());
        ((TextView) login.findViewById(R.id.editTextUserName)).setText(user);
        ((TextView) login.findViewById(R.id.editTextPassword)).setText("123456");
        login.findViewById(R.id.buttonLogin).performClick();
        Intent main;
        // Skips started screens until MainActivity. A timeout gives null, which ends the loop, and
        // open(null) then throws.
        do {
            main = nextStarted(); // past the permission screen that the login screen asks for
        } while (main != null && !new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).getComponent().equals(main.getComponent()));
        return open(main);
    }

    /** Answers the update offer that the stub server makes on every start with 以后再说. */
    public static void putOffUpdate() {
        waitFor(() -> dialog() != null);
        ((MaterialDialog) dialog()).getActionButton(DialogAction.NEGATIVE).performClick();
    }

    /** Opens the activity that an intent names, as the system does. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // A new test brings a new application. Controllers of the earlier test's activities
            // are dropped, not destroyed.
            if (!opened.isEmpty() && opened.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
                opened.clear(); // left by an earlier test
            }
            // setup takes the activity through create, start, resume and visible, as the system
            // would.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the program starts, waiting for it as long as waitFor does; null if none. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        try {
            // getNextStartedActivity removes the intent from the queue, so the lambda keeps the
            // one it took.
            waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        } catch (AssertionError timedOut) {
            // The timeout arrives as the AssertionError from fail.
            return null;
        }
        return next[0];
    }

    /** Runs the main looper until the condition holds, for fifteen seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Replies posted to the main looper run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The 20 ms pause lets background requests get on before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Throws AssertionError, which nextStarted turns into null.
        fail("timed out");
    }

    /** Ends the activities that finished, as the system does. */
    private static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> i = opened.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> controller = i.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                i.remove();
            }
        }
    }

    /** The dialog showing now, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The text of the latest toast: the texts of its view (utilcode's ToastUtils), or of a plain text toast, or "". */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        // A plain toast with no text gives "null" from String.valueOf.
        return toast.getView() != null ? texts(toast.getView()) : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The visible texts of a view tree, one "| " apart. */
    public static String texts(View view) {
        // A hidden view leaves out its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Empty texts are skipped, so a view with "A" and "B" gives "A | B | " with no bare
        // separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
