/*
 * Drives the production-order screens with Robolectric against the server reached through Tries:
 * each test logs in, presses a main-screen button by its tag, and works the list and edit screens
 * that button starts. press finds the tagged SealineButton, turning pages until it appears, clicks
 * it, opens the started activity and records it in screens; list, open and newOrder build on press
 * to wait for adapters or a loaded order number. place fills and saves a new order and returns its
 * number. stored looks that number up among the server's 任务单订单 records, so tests can compare what
 * the form sent with what was kept. close finishes every recorded screen after each test.
 */
package com.dorlara.ccerpmobile.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.base.BaseFuzzyQueryActivity;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DbNull;
import com.dorlara.mobileframework.widget.control.SealineButton;
import com.dorlara.mobileframework.widget.control.SealineSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 生产订单 from the main screen's 下单 page: new, modify, revert, query, and the project picker. */
@RunWith(RobolectricTestRunner.class)
public class ProductionOrderTest {
    /** The screens a test opened: all presenters hear every reply, so none may outlive its test. */
    private final List<Activity> screens = new ArrayList<>();

    /**
     * Returns the same activity it records, so a call can wrap Tries.open inline and still have
     * close finish the screen later.
     */
    private <A extends Activity> A track(A screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void close() {
        // The list is never cleared, but JUnit 4 makes a new test instance for each test method,
        // so every test starts with an empty list.
        for (Activity screen : screens) screen.finish();
        // The condition is already true, so this call only gives Tries.waitFor its chance to run
        // pending work after the finishes.
        Tries.waitFor(() -> true);
    }

    /**
     * Depth-first search for a SealineButton whose tag, as a string, equals the given tag; the
     * first match in child order wins, and null comes back when the subtree has none.
     * String.valueOf turns a null tag into "null" rather than throwing.
     */
    private static View button(View view, String tag) {
        if (view instanceof SealineButton && tag.equals(String.valueOf(view.getTag()))) return view;
        // The loop condition rechecks instanceof, so a leaf view skips the loop and falls through
        // to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), tag);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses a button of the main screen (turning to its page) and opens what it starts. */
    private Activity press(Activity main, String tag) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // If the button is already in the tree the loop never runs; otherwise it sets pages 0, 1,
        // 2… in turn. For example, a button on page 2 is found after three page changes.
        for (int page = 0; button(main.getWindow().getDecorView(), tag) == null; page++) {
            pager.setCurrentItem(page);
            // Waits after each page change so the new page's views are in the tree before the next
            // search.
            Tries.waitFor(() -> true);
        }
        button(main.getWindow().getDecorView(), tag).performClick();
        // The click must start an activity: Tries.nextStarted supplies the intent it started, and
        // the opened screen is recorded for closing.
        return track(Tries.open(Tries.nextStarted()));
    }

    /**
     * The cast means the tag must start an OrderListActivity; waiting for an adapter makes sure
     * the rows are there before callers read them.
     */
    private OrderListActivity list(Activity main, String tag) {
        OrderListActivity list = (OrderListActivity) press(main, tag);
        Tries.waitFor(() -> list.listViewMain.getAdapter() != null);
        return list;
    }

    /**
     * Builds each row's view fresh (no convertView), so the text follows the adapter's current
     * data. One line per row, in adapter order.
     */
    private static String rows(OrderListActivity list) {
        ListView view = list.listViewMain;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) out.append(Tries.texts(view.getAdapter().getView(i, null, view))).append('\n');
        return out.toString();
    }

    /** Taps the list row that shows the order number and waits for the order in the edit screen. */
    private OrderEditActivity open(OrderListActivity list, String number) {
        ListView view = list.listViewMain;
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            // Matches on the start of the row text because list rows begin with the order number,
            // as in "number | 工程名称:…". The row position is passed as both position and id.
            if (Tries.texts(row).startsWith(number)) view.performItemClick(row, i, i);
        }
        // The waited-for order name shows the order itself has loaded, not just the screen.
        OrderEditActivity edit = (OrderEditActivity) track(Tries.open(Tries.nextStarted()));
        Tries.waitFor(() -> edit.edOrderName.getText().toString().equals(number));
        return edit;
    }

    /** Picks the row showing the text, as the spinner's drop-down does. */
    private static void choose(SealineSpinner spinner, String text) {
        // The spinner position is taken to equal the data row's index. No match selects nothing;
        // several matches leave the last one selected.
        for (int i = 0; i < spinner.getDataSource().getRows().getCount(); i++) {
            if (text.equals(spinner.getDataSource().getRows().getAt(i).getValue(spinner.getDisplayField()))) spinner.setSelection(i);
        }
    }

    /**
     * Joins each non-null 强度等级 with a leading space. For example, rows blank, C20, C25, C30 give "
     * C20 C25 C30", the form that place's waits compare against.
     */
    private static String grades(OrderEditActivity edit) {
        String grades = "";
        for (DataRow row : edit.spinnerStrengthGrade.getDataSource().getRows()) {
            if (!DbNull.isDbNull(row.getValue("强度等级"))) grades += " " + row.getValue("强度等级"); // past the blank first row
        }
        return grades;
    }

    /**
     * A non-empty order name means the new-order screen has received its number.
     */
    private OrderEditActivity newOrder(Activity main) {
        OrderEditActivity edit = (OrderEditActivity) press(main, "订单下单");
        Tries.waitFor(() -> edit.edOrderName.getText().length() > 0);
        return edit;
    }

    /** Places an order for 地铁5号线站台 and gives its number. */
    private String place(Activity main) {
        OrderEditActivity edit = newOrder(main);
        // each project offers the grades bound to it
        choose(edit.spinnerProjectName, "市第一中学教学楼");
        // Waiting for each project's grade list in turn shows that the grades follow the chosen
        // project, not a list left from an earlier load.
        Tries.waitFor(() -> grades(edit).equals(" C20 C25 C30"));
        choose(edit.spinnerProjectName, "地铁5号线站台");
        Tries.waitFor(() -> grades(edit).equals(" C25 C30 C35"));
        edit.editTextProjectPart.setText("二层楼板");
        choose(edit.spinnerStrengthGrade, "C30");
        choose(edit.spinnerSlump, "180±20");
        ((EditText) edit.findViewById(R.id.planCubage)).setText("36");
        // 早强剂 is picked twice. The stored 外加剂 is then expected as 膨胀剂,早强剂, so a repeated pick adds
        // nothing.
        choose(edit.spinnerAddmixture, "早强剂");
        choose(edit.spinnerAddmixture, "膨胀剂");
        choose(edit.spinnerAddmixture, "早强剂");
        // Saving closes the screen; the toast is checked only after the finish, and its text is
        // the message if the check fails.
        edit.buttonOk.performClick();
        Tries.waitFor(edit::isFinishing);
        assertTrue(Tries.toast(), Tries.toast().contains("OK"));
        // The number is read after the screen finished, because the field still holds the number
        // it was given.
        return edit.edOrderName.getText().toString();
    }

    /**
     * Linear scan by 订单号 that returns the first match. It returns null when there is none, so
     * callers then fail on their first get.
     */
    private static JSONObject stored(String number) throws Exception {
        JSONArray all = Tries.server().records("任务单订单");
        for (int i = 0; i < all.length(); i++) {
            if (number.equals(all.getJSONObject(i).optString("订单号"))) return all.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void newOrderIsStoredAsTheFormBindsItAndListedInItsDate() throws Exception {
        Activity main = Tries.login("zhangsan");
        String number = place(main);
        JSONObject order = stored(number);
        // the project spinner gives its row's ID, the others their text; picks add up, newest first
        assertEquals("2", order.getString("工程ID"));
        assertEquals("文一路与古墩路口", order.getString("工程地点"));
        assertEquals("C30", order.getString("强度等级"));
        assertEquals("膨胀剂,早强剂", order.getString("外加剂"));
        assertEquals("36", order.getString("计划方量"));
        // A new order is stored with 执行状态 1. Modifying keeps 1, and reverting sets 2, as the later
        // tests check.
        assertEquals(1, order.getInt("执行状态"));
        assertEquals("中铁十局", order.getString("施工单位"));
        // The order must appear in the 订单查询 list, with the row text in the format the list helpers
        // rely on.
        String listed = rows(list(main, "订单查询"));
        assertTrue(listed, listed.contains(number + " | 工程名称:地铁5号线站台 | 强度等级:C30 | 计划方量:36"));
    }

    @Test
    public void modifiedOrderShowsTheChangeOnReopening() throws Exception {
        Activity main = Tries.login("zhangsan");
        String number = place(main);
        OrderListActivity list = list(main, "订单修改");
        OrderEditActivity edit = open(list, number);
        // The modify mode labels the button 修改 and disables the order number, so an edit can't
        // change which order is saved.
        assertEquals("修改", edit.buttonOk.getText().toString());
        assertFalse(edit.edOrderName.isEnabled());
        edit.editTextProjectPart.setText("三层楼板");
        choose(edit.spinnerStrengthGrade, "C35");
        edit.buttonOk.performClick();
        // Both conditions are waited for together: the open list is expected to refresh by itself
        // once the edit screen closes.
        Tries.waitFor(() -> edit.isFinishing() && rows(list).contains(number + " | 工程名称:地铁5号线站台 | 强度等级:C35"));
        // Reopening loads the order again, so the new 工程部位 must have been saved, not just left on
        // screen.
        assertEquals("三层楼板", open(list, number).editTextProjectPart.getText().toString());
        assertEquals(1, stored(number).getInt("执行状态"));
    }

    @Test
    public void revertedOrderLeavesTheRetractableList() throws Exception {
        Activity main = Tries.login("zhangsan");
        String number = place(main);
        OrderListActivity list = list(main, "订单撤销");
        OrderEditActivity edit = open(list, number);
        assertEquals("撤销", edit.buttonOk.getText().toString());
        edit.buttonOk.performClick();
        // Once reverted, the order must drop out of the open 撤销 list.
        Tries.waitFor(() -> edit.isFinishing() && !rows(list).contains(number));
        assertEquals(2, stored(number).getInt("执行状态"));
    }

    @Test
    public void queryOpensTheStaffsOrderReadOnly() {
        Activity main = Tries.login("zhangsan");
        OrderListActivity list = list(main, "订单查询");
        // This order already exists on the server, so it is not placed by the test.
        OrderEditActivity view = open(list, "DD20240601-001");
        // Read-only mode shows 查询 first in the screen's text and hides the OK button.
        assertTrue(Tries.texts(view.getWindow().getDecorView()).startsWith("查询 | "));
        assertEquals(View.GONE, view.buttonOk.getVisibility());
        assertEquals("地铁5号线站台", view.spinnerProjectName.getSealineText());
        assertEquals("站台底板", view.editTextProjectPart.getText().toString());
        assertEquals("C35", view.spinnerStrengthGrade.getSealineText());
        // In this mode the additive is read from the editTextAddmixture field, not from a spinner.
        assertEquals("抗渗剂", view.editTextAddmixture.getText().toString());
    }

    @Test
    public void pickerFiltersByTypingAndReturnsThePickedRow() {
        Activity main = Tries.login("zhangsan");
        OrderEditActivity edit = newOrder(main);
        // as the plan and mortar order screens start it for their project field
        Intent intent = new Intent(edit, BaseFuzzyQueryActivity.class);
        intent.putExtra("resultCode", 801);
        intent.putExtra("title", "工程清单");
        intent.putExtra("filterFields1", "工程名称");
        intent.putExtra("filterFields2", "工程地点");
        // The picker is handed the project spinner's own table, so its rows are the spinner's
        // projects.
        intent.putExtra("allDataTable", edit.spinnerProjectName.getDataSource());
        Activity picker = track(Tries.open(intent));
        ListView rows = picker.findViewById(R.id.listview);
        // More than one row before typing, so the filter below has something to narrow.
        assertTrue(rows.getAdapter().getCount() > 1);
        ((EditText) picker.findViewById(R.id.edittext)).setText("中学");
        // 中学 leaves a single project, and that row is the one clicked.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(picker.isFinishing());
        // The result code is the resultCode extra, 801. The result carries the picked row's ID and
        // both filter fields' values.
        assertEquals(801, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("revertOk", result.getStringExtra("result"));
        assertEquals("3", result.getStringExtra("id"));
        assertEquals("市第一中学教学楼", result.getStringExtra("filterFields1"));
        assertEquals("学院路12号", result.getStringExtra("filterFields2"));
    }

    @Test
    public void emptyRequiredFieldsAreRefusedWithTheFormsMessage() throws Exception {
        Activity main = Tries.login("zhangsan");
        // Records the stored count now, so the end can prove that neither refused save stored
        // anything.
        int before = Tries.server().records("任务单订单").length();
        OrderEditActivity edit = newOrder(main);
        edit.buttonOk.performClick();
        // With everything empty, the message names 工程部位 first.
        assertEquals("请核对信息，工程部位 不能为空！", ShadowToast.getTextOfLatestToast());
        edit.editTextProjectPart.setText("二层楼板");
        ((EditText) edit.findViewById(R.id.planCubage)).setText("36");
        // Lets the field changes take effect before the second press.
        Tries.waitFor(() -> true);
        // a new order must name its strength grade, though the layout allows it empty
        edit.buttonOk.performClick();
        assertEquals("请核对信息，强度等级 不能为空！", ShadowToast.getTextOfLatestToast());
        Tries.waitFor(() -> true);
        assertFalse(edit.isFinishing());
        // The screen stays open and the server's record count is unchanged.
        assertEquals(before, Tries.server().records("任务单订单").length());
    }

    @Test
    public void editModesRefuseWhatTheyMayNot() {
        Activity main = Tries.login("zhangsan");
        // no EditFlag: the screen closes once the lookups arrive
        OrderEditActivity none = (OrderEditActivity) track(Tries.open(new Intent(main, OrderEditActivity.class)));
        // The screen closes by itself with no button press.
        Tries.waitFor(none::isFinishing);
        // an approved order may not be modified: the server's word is shown and the screen stays
        Intent intent = new Intent(main, OrderEditActivity.class).putExtra("EditFlag", 3).putExtra("billID", "2");
        OrderEditActivity edit = (OrderEditActivity) track(Tries.open(intent));
        // billID "2" loads an approved order; the wait ends when its number appears.
        Tries.waitFor(() -> edit.edOrderName.getText().toString().equals("DD20240601-002"));
        edit.buttonOk.performClick();
        // The refusal text comes from the server's reply, and the screen stays open.
        Tries.waitFor(() -> Tries.toast().contains("单据已审批，不能修改"));
        assertFalse(edit.isFinishing());
    }
}
