/*
 * Drives the plan-order screens, the mortar plan-order screens and the mortar task-order screens
 * the way a user would, starting from the paged main screen, and checks what the stub server
 * stored through Tries.server().records. Each test logs in, then uses press to find a tagged
 * SealineButton on whichever pager page holds it. It fills the form, and save confirms any dialog
 * and waits for the form to close. Bills are found again through their list rows with row and
 * open. Every activity the tests start passes through screen into the screens list, and
 * closeScreens finishes them all after each test.
 */
package com.dorlara.ccerpmobile.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.mobileframework.widget.control.SealineButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Plan orders (生产计划单, one screen per version mark), mortar plan orders and mortar task orders, from the 下单 page. */
@RunWith(RobolectricTestRunner.class)
public class PlanOrderTest {

    /**
     * Users are paired with the version mark their login leads to, so each test reaches a
     * different form class through the same flow.
     */
    @Test
    public void planOrderOnV1932() throws Exception {
        planOrder("zhangsan", TaskOrderEditActivity.class);
    }

    @Test
    public void planOrderOnVZD() throws Exception {
        planOrder("lisi", TaskOrderVZDEditActivity.class);
    }

    @Test
    public void planOrderOnAnOlderMark() throws Exception {
        planOrder("wangwu", TaskOrderEditActivityOld.class);
    }

    /**
     * New (refused while empty; project and two additives picked, mixer 2 unticked), found by 计划单查询
     * for today, viewed read-only, modified through 计划单修改 (the additive ids kept), the change seen on
     * reopening.
     */
    private void planOrder(String user, Class<? extends Activity> screen) throws Exception {
        // The main screen is registered through screen so that closeScreens finishes it after the
        // test.
        Activity main = screen(Tries.login(user));
        Activity edit = press(main, "计划单下单");
        // The same 计划单下单 button must land on the form class that belongs to the logged-in user's
        // version mark.
        assertEquals(screen, edit.getClass());
        // The bill number arrives after the form opens, so it is read only once task_name has
        // text.
        Tries.waitFor(() -> !text(edit, R.id.task_name).isEmpty());
        String number = text(edit, R.id.task_name);
        // Pressing OK on the empty form must be refused with a toast and must not raise a confirm
        // dialog.
        click(edit, R.id.buttonOk);
        assertEquals("请核对信息，工程名称 不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(Tries.dialog());

        // Project row 0 is taken through the picker screen, because the project field is filled
        // from that screen's result and not by typing.
        pickProject(edit, 0);
        set(edit, R.id.editTextProjectPart, "三层顶板");
        set(edit, R.id.planCubage, "88");
        ((Spinner) edit.findViewById(R.id.spinnerStrengthGrade)).setSelection(2);
        // Waiting for more than two entries makes sure positions 1 and 2 exist before the two
        // additives are selected one after the other.
        Spinner additives = edit.findViewById(R.id.spinnerAddmixture);
        Tries.waitFor(() -> additives.getCount() > 2);
        for (int i = 1; i <= 2; i++) {
            additives.setSelection(i);
            Tries.waitFor(() -> true);
        }
        ((GridView) edit.findViewById(R.id.gridViewMixer)).getChildAt(1).performClick();
        save(edit);
        // The form's save is the newest 任务单 record, and its number must match the one shown on the
        // form.
        JSONObject bill = last("任务单");
        assertEquals(number, bill.getString("任务单号"));
        assertEquals("1,3", bill.getString("搅拌机ID"));
        assertEquals("三层顶板", bill.getString("工程部位"));

        Activity list = press(main, "计划单查询");
        Activity view = open(list, number);
        assertEquals(screen, view.getClass());
        // The read-only form fills asynchronously, so the planned cubage 88 is the sign that the
        // bill has loaded.
        Tries.waitFor(() -> "88".equals(text(view, R.id.planCubage)));
        // Read-only mode is checked by the OK button being GONE.
        assertEquals(View.GONE, view.findViewById(R.id.buttonOk).getVisibility());
        assertEquals(text(edit, R.id.spinnerProjectName), text(view, R.id.spinnerProjectName));
        assertEquals("true false true", ticks(view));
        // The form and the list under it are both finished before the modify list is opened.
        back(view, list);

        list = press(main, "计划单修改");
        Activity modify = open(list, number);
        // The modify form must load the saved 88 before it is changed to 99.
        Tries.waitFor(() -> "88".equals(text(modify, R.id.planCubage)));
        set(modify, R.id.planCubage, "99");
        save(modify);
        // the additive ids picked on creation stay (the older mark sends none)
        assertEquals(bill.optString("特殊类型ID多选"), last("任务单").optString("特殊类型ID多选"));
        // Only the list is finished here, because save has already made the modify form finish.
        back(list);
        Activity again = open(press(main, "计划单查询"), number);
        // After reopening, the new cubage 99 must show, while the project part and the mixer ticks
        // kept from creation stay the same.
        Tries.waitFor(() -> "99".equals(text(again, R.id.planCubage)));
        assertEquals("三层顶板", text(again, R.id.editTextProjectPart));
        assertEquals("true false true", ticks(again));
    }

    @Test
    public void mortarPlanOrderIsCreatedFoundModifiedAndReverted() throws Exception {
        // A mortar plan bill goes through creation, modification, viewing and revert, using the
        // 砂浆计划单 buttons.
        Activity main = screen(Tries.login("zhangsan"));
        Activity edit = press(main, "砂浆计划单下单");
        Tries.waitFor(() -> !text(edit, R.id.task_name).isEmpty());
        String number = text(edit, R.id.task_name);
        click(edit, R.id.buttonOk);
        // The mortar plan form uses the same empty-project refusal toast as the plan order.
        assertEquals("请核对信息，工程名称 不能为空！", ShadowToast.getTextOfLatestToast());
        pickProject(edit, 1);
        ((Spinner) edit.findViewById(R.id.spinnerStrengthGrade)).setSelection(2);
        save(edit);
        // Strength-grade position 2 is saved as "M10". Position 3 is chosen later and shows as
        // "M15".
        assertEquals("M10", last("砂浆订单").getString("强度等级"));

        Activity list = press(main, "砂浆计划单修改");
        Activity modify = open(list, number);
        // The grade is read through the SealineSpinner's own text, and M10 appearing shows that
        // the stored bill has loaded into the form.
        Tries.waitFor(() -> "M10".equals(spinner(modify)));
        ((Spinner) modify.findViewById(R.id.spinnerStrengthGrade)).setSelection(3);
        save(modify);
        back(list);
        list = press(main, "砂浆计划单查询");
        Activity view = open(list, number);
        Tries.waitFor(() -> "M15".equals(spinner(view)));
        assertEquals(text(edit, R.id.spinnerProjectName), text(view, R.id.spinnerProjectName));
        back(view, list);

        list = press(main, "砂浆计划单撤销");
        Activity revert = open(list, number);
        Tries.waitFor(() -> "M15".equals(spinner(revert)));
        // On the revert screen, the save path (OK, then 确定 if asked) performs the revert.
        save(revert);
        back(list);
        // A reverted mortar order is stored with 执行状态 2, and its list row shows 状态:已撤销.
        assertEquals(2, last("砂浆订单").getInt("执行状态"));
        assertTrue(row(press(main, "砂浆计划单查询"), number).contains("状态:已撤销"));
    }

    @Test
    public void mortarTaskOrderIsCreatedFoundAndModified() throws Exception {
        // A mortar task bill is created and modified, with its mixer choice checked at each step.
        Activity main = screen(Tries.login("zhangsan"));
        Activity edit = press(main, "砂浆任务单下单");
        Tries.waitFor(() -> !text(edit, R.id.task_name).isEmpty());
        String number = text(edit, R.id.task_name);
        pickProject(edit, 2);
        ((Spinner) edit.findViewById(R.id.spinnerStrengthGrade)).setSelection(1);
        GridView mixers = edit.findViewById(R.id.gridViewMixer);
        // Clicking all three boxes leaves none ticked, so the grid's boxes are expected to start
        // ticked. OK is then refused with 请选择搅拌机！.
        for (int i = 0; i < 3; i++) mixers.getChildAt(i).performClick();
        click(edit, R.id.buttonOk);
        assertEquals("请选择搅拌机！", ShadowToast.getTextOfLatestToast());
        // Ticking the second and third boxes again gives 搅拌机ID "2,3", which reads back as "false
        // true true".
        mixers.getChildAt(1).performClick();
        mixers.getChildAt(2).performClick();
        save(edit);
        assertEquals("2,3", last("砂浆任务单").getString("搅拌机ID"));

        Activity list = press(main, "砂浆任务单修改");
        Activity modify = open(list, number);
        // Strength-grade position 1 shows as "M7.5", and that text is the sign that the modify
        // form has loaded.
        Tries.waitFor(() -> "M7.5".equals(spinner(modify)));
        assertEquals("false true true", ticks(modify));
        ((GridView) modify.findViewById(R.id.gridViewMixer)).getChildAt(1).performClick();
        save(modify);
        back(list);
        Activity view = open(press(main, "砂浆任务单查询"), number);
        // Unticking the second box on the modify form leaves only mixer 3, which the read-only
        // view must show.
        Tries.waitFor(() -> "false false true".equals(ticks(view)));
        assertEquals(View.GONE, view.findViewById(R.id.buttonOk).getVisibility());
    }

    // ---- as a user does it ----

    /** Presses the button of the main screen whose tag is name, on whichever page holds it; opens what it starts. */
    private Activity press(Activity main, String name) {
        // Each pager page is made current in turn, without smooth scrolling, because find accepts
        // only buttons that are shown. If no page holds the tag, this throws an AssertionError.
        ViewPager pager = main.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            Tries.waitFor(() -> true);
            View b = find(main.getWindow().getDecorView(), name);
            if (b != null) {
                b.performClick();
                // The activity the click started is opened and registered for closing.
                return screen(Tries.open(Tries.nextStarted()));
            }
        }
        throw new AssertionError("no button " + name);
    }

    /**
     * Depth-first search for a shown SealineButton whose tag equals the given tag. It returns the
     * first match in child order, or null.
     */
    private static View find(View v, String tag) {
        if (v instanceof SealineButton && tag.equals(v.getTag()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), tag);
            if (f != null) return f;
        }
        return null;
    }

    /** Picks a row of the project list through the fuzzy query screen the form opens. */
    private static void pickProject(Activity edit, int row) {
        // Clicking the project field starts the picker screen, which is taken from Tries as the
        // next started intent.
        click(edit, R.id.spinnerProjectName);
        Intent pick = Tries.nextStarted();
        Activity picker = Tries.open(pick);
        ((ListView) picker.findViewById(R.id.listview)).performItemClick(null, row, row);
        // The picker's result code and intent are handed back to the form by hand, as its
        // onActivityResult would receive them. The wait then lasts until the project name shows.
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Tries.waitFor(() -> !text(edit, R.id.spinnerProjectName).isEmpty());
    }

    /** OK, then 确定 where the form asks, until the form closes. */
    private static void save(Activity edit) {
        // If there is no dialog after OK, the method goes straight to waiting, so this also works
        // for forms that save without asking. If the form never finishes, the wait fails.
        click(edit, R.id.buttonOk);
        if (Tries.dialog() instanceof AlertDialog) {
            ((AlertDialog) Tries.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Tries.waitFor(edit::isFinishing);
    }

    /** The list row of a bill number, as shown. */
    private static String row(Activity list, String number) {
        // Rows are built fresh with getView and a null convertView, and are matched by their text
        // starting with the number followed by " |".
        ListView lv = list.findViewById(R.id.listViewMain);
        Tries.waitFor(() -> lv.getAdapter() != null);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (Tries.texts(v).startsWith(number + " |")) {
                // The matching row is tapped, and its text is returned, so callers can either open
                // the row or check how it is shown.
                lv.performItemClick(v, i, i);
                return Tries.texts(v);
            }
        }
        // A number that is in no row fails the test.
        throw new AssertionError(number + " not listed");
    }

    /** Taps the list row of a bill number and opens the form it starts. */
    private Activity open(Activity list, String number) {
        // Tapping the row starts the form, which is opened from the next started intent and
        // registered for closing.
        row(list, number);
        return screen(Tries.open(Tries.nextStarted()));
    }

    /** What the test opened is closed at its end, so that no screen of it hears the next test's replies. */
    private final List<Activity> screens = new ArrayList<>();

    /**
     * Registers an activity for closing after the test and returns it unchanged, so it can wrap
     * Tries.open calls inline.
     */
    private Activity screen(Activity a) {
        screens.add(a);
        return a;
    }

    @After
    public void closeScreens() {
        // This runs after each test, so even a test that fails partway leaves no screen open.
        back(screens.toArray(new Activity[0]));
    }

    /** Back, as a user leaves the screens (a form and the list under it). */
    private static void back(Activity... done) {
        // All screens are finished first, and then a single wait follows.
        for (Activity a : done) a.finish();
        Tries.waitFor(() -> true);
    }

    /**
     * Waits before and after the click, so the click lands on a settled screen and its effects are
     * in place before the next assertion.
     */
    private static void click(Activity a, int id) {
        Tries.waitFor(() -> true);
        a.findViewById(id).performClick();
        Tries.waitFor(() -> true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String spinner(Activity a) {
        // Reads the strength grade as the SealineSpinner shows it, for example "M10", not its
        // position.
        return ((com.dorlara.mobileframework.widget.control.SealineSpinner) a.findViewById(R.id.spinnerStrengthGrade)).getSealineText();
    }

    /**
     * Joins the checked state of each mixer box in grid order with single spaces. For example,
     * three boxes with the middle one unticked give "true false true".
     */
    private static String ticks(Activity a) {
        GridView grid = a.findViewById(R.id.gridViewMixer);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) out.append(i > 0 ? " " : "").append(((CheckBox) grid.getChildAt(i)).isChecked());
        return out.toString();
    }

    /**
     * Returns the newest record of a stub server list. On an empty list, getJSONObject(-1) throws
     * a JSONException.
     */
    private static JSONObject last(String list) throws Exception {
        JSONArray bills = Tries.server().records(list);
        return bills.getJSONObject(bills.length() - 1);
    }
}
