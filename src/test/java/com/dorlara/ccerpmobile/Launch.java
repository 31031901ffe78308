package com.dorlara.ccerpmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as a user does: the manifest's launcher under Robolectric against the stub
 * server, printing each screen it reaches (title and visible texts) and each dialog. Given
 * -Dcompany, -Dcode, -Duser and -Dpassword, it types them where the register and login screens
 * ask for them; an update offer is put off ("以后再说").
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        Tries.startServer();
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            // A start with no component cannot be opened here. It is printed and skipped.
            if (next.getComponent() == null) {
                System.out.println("== (the system's " + next.getAction() + ")");
                next = Tries.nextStarted();
                continue;
            }
            Activity screen = Tries.open(next);
            System.out.println("== " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
            System.out.println(Tries.texts(screen.getWindow().getDecorView()));
            // The single & types both fields even when the first is missing. The button is clicked
            // only when both were typed.
            if (type(screen, R.id.editTextCompanyName, "company") & type(screen, R.id.editTextCompanyCode, "code")) {
                screen.findViewById(R.id.buttonSubmit).performClick();
            }
            if (type(screen, R.id.editTextUserName, "user") & type(screen, R.id.editTextPassword, "password")) {
                screen.findViewById(R.id.buttonLogin).performClick();
            }
            next = null;
            Dialog shown = null;
            // Each screen gets up to 15 seconds to start the next. If none starts, the run ends.
            long end = System.currentTimeMillis() + 15000;
            while (next == null && System.currentTimeMillis() < end) {
                // The condition holds at once, so this idles the main looper a single time.
                Tries.waitFor(() -> true);
                Dialog dialog = Tries.dialog();
                // Each dialog is printed once while it stays the latest.
                if (dialog != null && dialog != shown) {
                    shown = dialog;
                    System.out.println("   [dialog] " + Tries.texts(dialog.getWindow().getDecorView()));
                    if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE).getText().toString().equals("以后再说")) {
                        ((MaterialDialog) dialog).getActionButton(DialogAction.NEGATIVE).performClick();
                    }
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    /** Types a -D value into the screen's field, as a user does; false when there is none. */
    private static boolean type(Activity screen, int field, String property) {
        // No -D value leaves the field as the screen had it.
        String value = System.getProperty(property);
        TextView view = screen.findViewById(field);
        if (value == null || view == null) {
            return false;
        }
        view.setText(value);
        return true;
    }
}
