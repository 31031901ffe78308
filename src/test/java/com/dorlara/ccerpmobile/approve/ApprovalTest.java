/*
 * Tests the approval module under Robolectric, from the main screen to the server's records.
 * press() logs in and opens a screen from the 审批 page, and openRow() opens a bill's
 * ApproveDetailActivity from a list. decide() sends an opinion, confirms the success dialog and
 * feeds the detail's result back to the list by hand. rows() and row() read list contents through
 * the adapter rather than the laid-out children, so rows off screen count too. The last tests open
 * the detail of bill 999, which the server lacks, and push a hand-built DataSet through setData to
 * check how each row's letter code and font size shape its view.
 */
package com.dorlara.ccerpmobile.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    /** Logs in and presses a button of the 审批 page; gives the screen it opens. */
    private static Activity press(String user, String button) {
        // Each call logs in again, so one test may press twice for different screens.
        Activity main = Tries.login(user);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Scans every page title, and the last page titled 审批 becomes current; if none matches,
        // the current page stays and the wait below never sees the tagged button.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("审批".equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        // Buttons are found by a tag equal to their label, and only once the page has built them.
        Tries.waitFor(() -> main.getWindow().getDecorView().findViewWithTag(button) != null);
        main.getWindow().getDecorView().findViewWithTag(button).performClick();
        return Tries.open(Tries.nextStarted());
    }

    /** The texts of each row of a list, as its adapter shows them. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row each time, so reading leaves the
            // list's own views alone; a null adapter yields an empty string.
            out.append(Tries.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    private static int row(ListView list, String text) {
        // Waits until the text is present, so the unbounded loop below finds a line; the returned
        // index matches the adapter position as long as no row's text holds a newline.
        Tries.waitFor(() -> rows(list).contains(text));
        String[] lines = rows(list).split("\n");
        for (int i = 0; ; i++) {
            if (lines[i].contains(text)) return i;
        }
    }

    /** Opens the detail of a list row, as the list's click does. */
    private static ApproveDetailActivity openRow(ListView list, String text) {
        int i = row(list, text);
        // performItemClick gets a freshly built view rather than a child of the list, and the
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return (ApproveDetailActivity) Tries.open(Tries.nextStarted());
    }

    /** Decides with the given opinion, confirms the success dialog and hands the result back. */
    private static void decide(Activity list, ApproveDetailActivity detail, String opinion, int button) {
        ((TextView) detail.findViewById(R.id.ed_opinion)).setText(opinion);
        detail.findViewById(button).performClick();
        // The detail shows a dialog after sending, and only a dialog whose text contains 操作成功！
        // counts as success.
        Tries.waitFor(() -> Tries.dialog() != null && Tries.texts(Tries.dialog().getWindow().getDecorView()).contains("操作成功！"));
        ((MaterialDialog) Tries.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(detail.isFinishing());
        // Hands the detail's result code and intent to the list activity through its shadow, with
        // the detail's starting intent as the request; the lists below then drop the decided bill.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    private static JSONObject record(String billNo) throws Exception {
        JSONArray all = Tries.server().records("审批记录");
        // Walks backwards so that the newest record wins when a bill was decided more than once;
        // returns null when none matches.
        for (int i = all.length() - 1; i >= 0; i--) {
            if (billNo.equals(all.getJSONObject(i).getString("单据编号"))) return all.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void pendingBillIsOpenedItsSubTableShownAndApproved() throws Exception {
        ToApproveActivity pending = (ToApproveActivity) press("zhangsan", "待我审批");
        // The pending list of zhangsan must hold HT-2024-015.
        ApproveDetailActivity detail = openRow(pending.listView, "HT-2024-015");
        ListView lines = detail.listView;
        int sub = row(lines, "价格明细");
        View line = lines.getAdapter().getView(sub, null, lines);
        // A row backed by a sub-table shows a link text instead of its value; clicking the value
        // opens a dialog that lists the sub-table.
        assertEquals("点击查看合同明细", ((TextView) line.findViewById(R.id.item_value)).getText().toString());
        line.findViewById(R.id.item_value).performClick();
        Tries.waitFor(() -> Tries.dialog() != null);
        String table = rows((ListView) Tries.dialog().findViewById(R.id.listView));
        assertTrue(table, table.contains("C35 泵送 | 445 元/m³") && table.contains("泵送费"));
        // bt_Ok closes the sub-table dialog, and the next pop-up is checked only once that dialog
        // is gone.
        Tries.dialog().findViewById(R.id.bt_Ok).performClick();
        Tries.waitFor(() -> Tries.dialog() == null);
        String terms = null;
        // The expected 付款条款 text comes from the server's fourth 审批单据 record (index 3), whose 明细
        // array lists field and value pairs.
        JSONArray fields = Tries.server().records("审批单据").getJSONObject(3).getJSONArray("明细");
        for (int i = 0; i < fields.length(); i++) {
            if ("付款条款".equals(fields.getJSONObject(i).getString("字段"))) terms = fields.getJSONObject(i).getString("数值");
        }
        View pop = lines.getAdapter().getView(row(lines, "付款条款"), null, lines);
        // A long-text row also shows a link; its pop-up starts with the field name, then the full
        // value, then a separator.
        assertEquals("点击查看详情", ((TextView) pop.findViewById(R.id.item_value)).getText().toString());
        pop.findViewById(R.id.item_value).performClick();
        Tries.waitFor(() -> Tries.dialog() != null);
        String popped = Tries.texts(Tries.dialog().getWindow().getDecorView());
        assertTrue(popped, popped.startsWith("付款条款 | " + terms + " | "));
        Tries.dialog().dismiss();

        // Approving with commit must remove the bill from the pending list once the result is
        // handed back.
        decide(pending, detail, "价格合理，同意", R.id.commit);
        Tries.waitFor(() -> !rows(pending.listView).contains("HT-2024-015"));

        ApprovalHistoryActivity history = (ApprovalHistoryActivity) press("zhangsan", "审批历史");
        // The history row must report 通过 and the opinion typed above.
        String shown = rows(history.listView).split("\n")[row(history.listView, "HT-2024-015")];
        assertTrue(shown, shown.contains("审批结果：通过") && shown.contains("用户意见：价格合理，同意"));
    }

    @Test
    public void billIsTurnedDownWithTheHintAsOpinion() throws Exception {
        ToApproveActivity pending = (ToApproveActivity) press("lisi", "待我审批");
        ApproveDetailActivity detail = openRow(pending.listView, "JS-2024-003");
        // An empty opinion with turn_down still goes through; the server record shows 驳回 with 同意
        // as the opinion, the hint the field holds when it is left empty.
        decide(pending, detail, "", R.id.turn_down);
        Tries.waitFor(() -> !rows(pending.listView).contains("JS-2024-003"));
        assertEquals("驳回", record("JS-2024-003").getString("审批结果"));
        assertEquals("同意", record("JS-2024-003").getString("用户意见"));
    }

    @Test
    public void historyRowOpensTheDetailReadOnly() {
        ApprovalHistoryActivity history = (ApprovalHistoryActivity) press("zhangsan", "审批历史");
        ApproveDetailActivity detail = openRow(history.listView, "DD20240601-002");
        // A history detail is read-only: both decision buttons and tableRow are gone once the rows
        // have loaded.
        Tries.waitFor(() -> rows(detail.listView).contains("审批状态 | 通过"));
        assertEquals(View.GONE, detail.commit.getVisibility());
        assertEquals(View.GONE, detail.turnDown.getVisibility());
        assertEquals(View.GONE, detail.tableRow.getVisibility());

        // Moving the date bar back to a date without history clears the list's adapter to null
        // rather than keeping the old rows.
        history.dataSelectBar.findViewById(R.id.buttonPrevDate).performClick();
        Tries.waitFor(() -> history.listView.getAdapter() == null);
    }

    /** The detail of a bill the server does not have: no tables. */
    private static ApproveDetailActivity noBill() {
        // Starts the server here because this helper opens the detail directly, without
        // Tries.login.
        Tries.startServer();
        SealinePublic.PRIVATE_URL = "http://127.0.0.1:19080/MobileServices.ashx";
        return (ApproveDetailActivity) Tries.open(new Intent(RuntimeEnvironment.getApplication(),
                ApproveDetailActivity.class).putExtra("docID", "999").putExtra("业务类型", "生产订单").putExtra("isHistory", false));
    }

    @Test
    public void detailWithoutTablesHidesTheButtons() {
        ApproveDetailActivity detail = noBill();
        // With no tables in the reply, the detail toasts that approval is not possible, hides the
        // buttons and sets no adapter.
        Tries.waitFor(() -> Tries.toast().contains("无数据,暂不可审批"));
        assertEquals(View.GONE, detail.commit.getVisibility());
        assertEquals(View.GONE, detail.tableRow.getVisibility());
        assertEquals(null, detail.listView.getAdapter());
    }

    /**
     * Builds a detail table with the five columns 字段, 数值, 描述, 字号 and 表名; cells are read five at a
     * time in that order, so their count must be a multiple of five or the last row throws.
     */
    private static DataTable table(String name, String... cells) {
        DataTable t = new DataTable(name);
        for (String c : new String[] {"字段", "数值", "描述", "字号", "表名"}) t.getColumns().add(t.newColumn(c));
        for (int i = 0; i < cells.length; i += 5) {
            DataRow row = t.newRow();
            for (int j = 0; j < 5; j++) row.setValue(j, cells[i + j]);
            t.getRows().add(row);
        }
        return t;
    }

    @Test
    public void rowsFollowTheirLettersAndFontSize() {
        ApproveDetailActivity detail = noBill();
        DataSet set = new DataSet("单据详情");
        // Eight rows, one per case: S shown without a key, H hidden, BU black and underlined, P
        // long text, T pointing at sub-table 子表, N with size 20, S with size 18, and N with the
        // non-numeric size 大.
        set.getTables().add(table("单据详情", "编号", "A1", "S", "N", "", "隐藏", "x", "H", "N", "", "客户", "甲", "BU", "N", "",
                "条款", "长文", "P", "N", "", "明细", "2 项", "T", "N", "子表", "金额", "9", "N", "20", "",
                "合计", "9", "S", "18", "", "坏", "1", "N", "大", ""));
        set.getTables().add(table("子表", "C30", "420", "N", "N", ""));
        // setData is called directly on the detail of the missing bill, replacing whatever the
        // server reply produced.
        detail.setData(set);
        ListView list = detail.listView;
        View[] v = new View[8];
        for (int i = 0; i < 8; i++) v[i] = list.getAdapter().getView(i, null, list);
        TextView[] key = new TextView[8], value = new TextView[8];
        for (int i = 0; i < 8; i++) {
            key[i] = v[i].findViewById(R.id.item_key);
            value[i] = v[i].findViewById(R.id.item_value);
        }
        assertEquals(View.GONE, key[0].getVisibility());
        // With 字号 N the expected sizes are 22 for the S row and 16 for the P row, while the
        // numeric sizes 20 and 18 are used as given.
        assertEquals(22f, value[0].getTextSize(), 0.1);
        assertEquals(View.GONE, v[1].getVisibility());
        assertEquals(Color.BLACK, key[2].getCurrentTextColor());
        assertEquals(Color.BLACK, value[2].getCurrentTextColor());
        assertEquals(View.VISIBLE, v[2].findViewById(R.id.item_under_line).getVisibility());
        assertEquals("点击查看详情", value[3].getText().toString());
        assertEquals(16f, value[3].getTextSize(), 0.1);
        assertEquals(20f, value[5].getTextSize(), 0.1);
        assertEquals(18f, value[6].getTextSize(), 0.1);
        // The non-numeric size 大 is reported in a toast instead of failing the list.
        assertTrue(Tries.toast(), Tries.toast().contains("大"));

        value[4].performClick();
        Tries.waitFor(() -> Tries.dialog() != null);
        // The T row's click opens the rows of 子表, whose single row reads C30 and 420.
        assertEquals("C30 | 420 | \n", rows((ListView) Tries.dialog().findViewById(R.id.listView)));
        Tries.dialog().dismiss();

        // Reusing the T row's view for the plain N row must reset both its value and its click;
        // tapping 9 opens no dialog, so a leftover sub-table listener would fail here.
        View reused = list.getAdapter().getView(5, v[4], list);
        assertEquals("9", ((TextView) reused.findViewById(R.id.item_value)).getText().toString());
        reused.findViewById(R.id.item_value).performClick();
        // An always-true wait gives Tries.waitFor one pass before checking that no dialog opened.
        Tries.waitFor(() -> true);
        assertEquals(null, Tries.dialog());
    }
}
