/*
 * Checks the approval-flow screens in ui/approve against the stub server's 单据 records. It drives
 * list row buttons (审核, 审批, 弃审), creates and edits task notices, and calls NetMgr directly to
 * cover state and rights rules and an unreachable server. Lists are opened by intent with a
 * TitleName extra, loaded waits for an adapter, and row builds a fresh row view whose buttons are
 * pressed and then confirmed through the AlertDialog. Results are read back through
 * Tries.server().records, with stored and lastNotice.
 */
package com.dorlara.ccerpmobile.ui.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older version's bill screens (ui/approve) against the stub server's section 单据. */
@RunWith(RobolectricTestRunner.class)
public class BillApprovalTest {

    /**
     * Each list and bill screen is started straight from an intent that carries the TitleName
     * "审批", not from the main screen.
     */
    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("TitleName", "审批");
        return Tries.open(intent);
    }

    private static ListView loaded(Activity list) {
        ListView rows = list.findViewById(R.id.listViewMain);
        Tries.waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /**
     * Builds a new view for row i with a null convertView, so its buttons and texts reflect the
     * adapter's current data.
     */
    private static View row(ListView rows, int i) {
        return rows.getAdapter().getView(i, null, rows);
    }

    /** Presses a step button of the first row and confirms it. */
    private static void step(ListView rows, int button) {
        // The dialog is cast without a check, so a step button that raises no AlertDialog makes
        // this throw.
        row(rows, 0).findViewById(button).performClick();
        ((AlertDialog) Tries.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the 状态 of the record with the given ID, or -1 if that ID is not stored.
     */
    private static int stored(String type, int id) throws Exception {
        JSONArray bills = Tries.server().records(type);
        for (int i = 0; i < bills.length(); i++) {
            if (bills.getJSONObject(i).getInt("ID") == id) return bills.getJSONObject(i).getInt("状态");
        }
        return -1;
    }

    @Test
    public void statementStepsFollowTheServerAndEachListOpensItsBills() throws Exception {
        Tries.login("zhangsan");
        ListView rows = loaded(open(ConcreteStatementListActivity.class));
        assertEquals(2, rows.getAdapter().getCount());
        String first = Tries.texts(row(rows, 0));
        // The first statement row must show its number, its client and the state 未审核.
        assertTrue(first, first.contains("DZ-2024-031") && first.contains("客户名称：滨江置业") && first.contains("未审核"));

        // 审批 on an unchecked statement must be refused with the toast 单据未审核，不能审批.
        step(rows, R.id.buttonApprove);
        Tries.waitFor(() -> "单据未审核，不能审批".equals(ShadowToast.getTextOfLatestToast()));
        // Each entry holds the step, the label the row then shows and the stored 状态. For example,
        // 审核 gives 已审核 and 1, 审批 then gives 已审批 and 3, and 弃审 returns the row to 未审核 and 0.
        String[][] steps = {{"审核", "已审核", "1"}, {"审批", "已审批", "3"}, {"弃审", "未审核", "0"}};
        int[] buttons = {R.id.buttonCheck, R.id.buttonApprove, R.id.buttonDropApproval};
        for (int i = 0; i < steps.length; i++) {
            step(rows, buttons[i]);
            // The label is copied into a local so that the wait's lambda can capture it.
            String label = steps[i][1];
            Tries.waitFor(() -> label.equals(((TextView) row(rows, 0).findViewById(R.id.textViewState)).getText().toString()));
            assertEquals(steps[i][0], Integer.parseInt(steps[i][2]), stored("砼对账单", 1));
        }

        // Each entry holds a list screen, the bill screen its first row must start, and a text
        // that bill must show once it has loaded.
        Object[][] bills = {{ConcreteStatementListActivity.class, ConcreteStatementBillActivity.class, "C35"},
                {ContractListActivity.class, ContractBillActivity.class, "月结"},
                {FormulaListActivity.class, FormulaBillActivity.class, "1050"},
                {MaterialStatementListActivity.class, MaterialStatementBillActivity.class, "海螺水泥"}};
        for (Object[] b : bills) {
            ListView list = loaded(open((Class<? extends Activity>) b[0]));
            list.performItemClick(row(list, 0), 0, 0);
            Intent next = Tries.nextStarted();
            // The started intent is checked by its component class before the bill is opened.
            assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
            Activity bill = Tries.open(next);
            Tries.waitFor(() -> Tries.texts(bill.findViewById(R.id.layoutMainContainer)).contains((String) b[2]));
        }
    }

    /** Opens the notice of a list row (as modify) and waits for its form. */
    private static Activity notice(ListView rows, int i) {
        rows.performItemClick(row(rows, i), i, i);
        Activity edit = Tries.open(Tries.nextStarted());
        // The form counts as loaded once the project address field has text.
        Tries.waitFor(() -> ((TextView) edit.findViewById(R.id.editTextProjectAddress)).length() > 0);
        return edit;
    }

    private static JSONObject lastNotice() throws Exception {
        JSONArray notices = Tries.server().records("任务通知单");
        // The newest notice record is the one just created or changed. The later checks depend on
        // that.
        return notices.getJSONObject(notices.length() - 1);
    }

    /** Presses a button of the edit screen, confirms when asked, and waits until the screen closes. */
    private static void press(Activity edit, int button) {
        edit.findViewById(button).performClick();
        // The OK button saves without asking. Every other button is confirmed through the dialog's
        // positive button.
        if (button != R.id.buttonOk) ((AlertDialog) Tries.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Tries.waitFor(edit::isFinishing);
    }

    @Test
    public void taskNoticeIsCreatedModifiedApprovedAndDeleted() throws Exception {
        Tries.login("zhangsan");
        Activity list = open(TaskNotifyListActivity.class);
        ListView rows = loaded(list);
        assertEquals(1, rows.getAdapter().getCount());
        // the row's own buttons take the seeded notice (已审核) through 审批 and 弃审 and back to 审核
        String[] labels = {"已审批", "未审核", "已审核"};
        int[] buttons = {R.id.buttonApprove, R.id.buttonDropApproval, R.id.buttonCheck};
        int[] rowStates = {3, 0, 1};
        for (int i = 0; i < buttons.length; i++) {
            step(rows, buttons[i]);
            String label = labels[i];
            Tries.waitFor(() -> label.equals(((TextView) row(rows, 0).findViewById(R.id.textViewState)).getText().toString()));
            assertEquals(rowStates[i], stored("任务通知单", 1));
        }

        list.findViewById(R.id.btnAddTask).performClick();
        Activity created = Tries.open(Tries.nextStarted());
        android.widget.Spinner project = created.findViewById(R.id.spinnerProjectName);
        // The project spinner is expected to hold four entries, and choosing entry 1 must fill the
        // contact with 周工.
        Tries.waitFor(() -> project.getCount() == 4);
        project.setSelection(1);
        Tries.waitFor(() -> "周工".equals(((TextView) created.findViewById(R.id.editTextHead)).getText().toString()));
        // On a new notice, OK is labelled 新增, and saving stores the chosen project, its client and
        // 状态 0.
        assertEquals("新增", ((TextView) created.findViewById(R.id.buttonOk)).getText().toString());
        press(created, R.id.buttonOk);
        int id = lastNotice().getInt("ID");
        assertEquals("地铁5号线站台", lastNotice().getString("工程名称"));
        assertEquals("市地铁集团", lastNotice().getString("委托单位"));
        assertEquals(0, lastNotice().getInt("状态"));

        list.findViewById(R.id.imageButtonTitleRefresh).performClick();
        // After refreshing, the list shows two rows, and the new notice is the second, at index 1.
        Tries.waitFor(() -> rows.getAdapter().getCount() == 2);
        Activity edit = notice(rows, 1);
        // OK is pressed once before the contact is changed. The press call that follows presses OK
        // again, which saves and closes the form.
        edit.findViewById(R.id.buttonOk).performClick();
        ((TextView) edit.findViewById(R.id.editTextHead)).setText("吴工");
        press(edit, R.id.buttonOk);
        assertEquals("吴工", lastNotice().getString("联系人"));

        int[] steps = {R.id.buttonCheck, R.id.buttonApprove, R.id.buttonUnApprove, R.id.buttonDelete};
        // There are only three expected states for four steps, so the delete pass checks nothing
        // inside the loop.
        int[] states = {1, 3, 0};
        for (int i = 0; i < steps.length; i++) {
            // The list is refreshed and the notice reopened before each step, so that each button
            // acts on the notice as it is now stored.
            list.findViewById(R.id.imageButtonTitleRefresh).performClick();
            Tries.waitFor(() -> rows.getAdapter().getCount() == 2);
            press(notice(rows, 1), steps[i]);
            if (i < states.length) assertEquals(states[i], lastNotice().getInt("状态"));
        }
        // After the delete, the newest notice is no longer the one created here.
        assertTrue(lastNotice().getInt("ID") != id);
    }

    @Test
    public void stepsFollowTheStateAndTheUsersRights() {
        Tries.startServer();
        // NetMgr is pointed at the local stub so that its replies can be checked without any
        // screen.
        SealinePublic.PRIVATE_URL = "http://127.0.0.1:19080/MobileServices.ashx";
        NetMgr mgr = new NetMgr(RuntimeEnvironment.getApplication());
        // 配方 PB-C40-02 is 已审核 (1); lisi (2) may only 审核
        assertEquals("无权审批此单据", mgr.approveBill("配方", 2, "2").getName());
        assertEquals("单据已审核，不能审核", mgr.checkBill("配方", 2, "1").getName());
        // 弃审 by user 1 succeeds and returns the bill's row with 状态 0. A second 弃审 and then an 审批
        // are refused because the bill is now unchecked.
        DataSet dropped = mgr.dropApprovalBill("配方", 2, "1");
        assertEquals("OK", dropped.getName());
        assertEquals(0, dropped.getTables().getAt(0).getRows().getAt(0).getValue("状态"));
        assertEquals("单据未审核，不能弃审", mgr.dropApprovalBill("配方", 2, "1").getName());
        assertEquals("单据未审核，不能审批", mgr.approveBill("配方", 2, "1").getName());
        // 审核 by user 2 is allowed. The returned row has 状态 1 and 审批 false, and deleting the
        // checked bill is refused.
        DataSet checked = mgr.checkBill("配方", 2, "2");
        assertEquals(1, checked.getTables().getAt(0).getRows().getAt(0).getValue("状态"));
        assertEquals(false, checked.getTables().getAt(0).getRows().getAt(0).getValue("审批"));
        assertEquals("单据已审核，不能删除", mgr.deleteEditData("配方", "2"));
    }

    @Test
    public void unreachableServerGivesNullAndTheBillSaysSo() {
        // Port 1 on the local host is used as an address where no server is expected to answer.
        SealinePublic.PRIVATE_URL = "http://127.0.0.1:1/MobileServices.ashx";
        try {
            NetMgr mgr = new NetMgr(RuntimeEnvironment.getApplication());
            assertNull(mgr.queryApproval("配方"));
            // With no answer, both the DataSet query and the String delete return null, and the
            // bill screen shows the connect_network_failed toast.
            assertNull(mgr.deleteEditData("任务通知单", "1"));
            open(FormulaBillActivity.class);
            String failed = RuntimeEnvironment.getApplication().getString(R.string.connect_network_failed);
            Tries.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The stub address is restored even when an assertion fails, because the other tests
            // set or rely on it.
            SealinePublic.PRIVATE_URL = "http://127.0.0.1:19080/MobileServices.ashx";
        }
    }
}
