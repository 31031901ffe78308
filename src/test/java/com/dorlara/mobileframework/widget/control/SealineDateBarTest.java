/*
 * Drives SealineDateBar inside a bare Robolectric activity. initDate takes the day-start hour, the
 * month-start day and the cycle name, and the previous and next buttons step the range by one
 * period. Expected ranges are built with Calendar: from the start, one period later, less a
 * second. A counter records each call to the select listener. Picked dates go through the real
 * picker dialog, and the main looper is idled so the bar and SealineDateTimePicker show them
 * before the checks.
 */
package com.dorlara.mobileframework.widget.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorlara.mobileframework.R;
import com.dorlara.mobileframework.util.SealineDateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SealineDateBarTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh activity, bar and
     * counter.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SealineDateBar bar = new SealineDateBar(activity, null);
    private int calls;

    /**
     * Compared against strings formatted as yyyy-MM-dd HH:mm:ss, so it relies on the bar's dates
     * printing in that form.
     */
    private String range() {
        return bar.getBeginDate() + " ~ " + bar.getEndDate();
    }

    /** From begin to one period later, less a second. */
    private static String range(Calendar begin, int period) {
        // Cloning leaves begin untouched. A begin at 06:00:00 with a one-day period gives an end
        // of 05:59:59 the next day.
        Calendar end = (Calendar) begin.clone();
        end.add(period, 1);
        end.add(Calendar.SECOND, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(begin.getTime()) + " ~ " + format.format(end.getTime());
    }

    private static Calendar today(int hour) {
        Calendar c = Calendar.getInstance();
        // Milliseconds are left as they are, which is harmless because the format drops them.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hour, 0, 0);
        return c;
    }

    private void step(int button) {
        bar.findViewById(button).performClick();
    }

    @Test
    public void cyclesStartAtTheirSettingsAndStepByTheirPeriod() {
        bar.setSelectDateListener(() -> calls++);
        // 日: from dayStart o'clock today to just before it tomorrow
        bar.initDate("6", "", "日");
        Calendar c = today(6);
        assertEquals(range(c, Calendar.DAY_OF_MONTH), range());
        step(R.id.buttonNextDate);
        c.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(range(c, Calendar.DAY_OF_MONTH), range());
        // 明日: the same hours a day later
        bar.initDate("", "", "明日");
        assertEquals(range(c, Calendar.DAY_OF_MONTH), range());

        // 月: from day monthStart at dayStart o'clock; each step back is a whole month, long or short
        bar.initDate("0", "1", "月");
        c = today(0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Twelve steps back cross short and long months; each expected end falls on that month's
        // last day at 23:59:59.
        for (int i = 0; i < 12; i++) {
            assertEquals(range(c, Calendar.MONTH), range());
            step(R.id.buttonPrevDate);
            c.add(Calendar.MONTH, -1);
        }
        step(R.id.buttonNextDate);
        c.add(Calendar.MONTH, 1);
        assertEquals(range(c, Calendar.MONTH), range());

        // 年: the calendar year
        bar.initDate("", "", "年");
        c = today(0);
        c.set(Calendar.DAY_OF_YEAR, 1);
        step(R.id.buttonPrevDate);
        c.add(Calendar.YEAR, -1);
        assertEquals(range(c, Calendar.YEAR), range());
        // 1 next + 12 previous + 1 next + 1 previous = 15, so neither initDate nor setting the
        // listener fires it.
        assertEquals(15, calls);
    }

    @Test
    public void aMonthHoldsTheDaysBeforeItsStartDay() throws Exception {
        // The 10th falls before start day 26, so the period runs from the 26th of the previous
        // month to the 25th of this one.
        bar.initDate("0", "26", "月");
        bar.setBarDate(SealineDateTime.parse("2024-03-10 12:00:00"));
        assertEquals("2024-02-26 00:00:00 ~ 2024-03-25 23:59:59", range());
    }

    /**
     * Searches the dialog's view tree depth-first and returns the first DatePicker it finds, or
     * null.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks 2024-02-29 in the picker dialog that a click on the view opens. */
    private static void pick(View view) {
        view.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        datePicker(picker.getWindow().getDecorView()).updateDate(2024, Calendar.FEBRUARY, 29);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm callback may post work to the main looper; idling runs it before the
        // assertions read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedDatesAreShownAndReported() throws Exception {
        bar.setSelectDateListener(() -> calls++);
        bar.initDate("6", "", "日");
        // The label shows only the date, while the begin date keeps the day-start hour of 6.
        pick(bar.findViewById(R.id.tv_begin_time));
        assertEquals("2024-02-29", ((TextView) bar.findViewById(R.id.tv_begin_time)).getText().toString());
        assertEquals("2024-02-29 06:00:00", bar.getBeginDate().toString());
        assertEquals(1, calls);

        // The picker replaces only the date and keeps the time of day it already held.
        SealineDateTimePicker picker = new SealineDateTimePicker(activity);
        picker.setSealineText("2020-05-06 07:08:00");
        pick(picker.findViewById(R.id.buttonSelector));
        assertEquals("2024-02-29 07:08:00", picker.getSealineText());
    }
}
