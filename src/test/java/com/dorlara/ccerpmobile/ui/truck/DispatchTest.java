/*
 * Runs the truck-dispatch screens and the monitor screen under Robolectric against a local test
 * server, whose records the tests read back through Tries.server(). Most tests log a user in, open
 * one activity and wait with Tries.waitFor for its asynchronous load. They then compare the text
 * Tries.texts renders with fixed strings, or with server records fetched by car. The expected
 * strings show that text as each view's text followed by " | ". The last test calls NetMgr
 * directly to check the server's state rules and the bounds of the workload range.
 */
package com.dorlara.ccerpmobile.ui.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.ui.monitor.MonitorActivity;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The older version's dispatch screens (ui/truck) and work monitor against the stub server's section 车辆. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /**
     * The login comes first, so the screen opens with that user's session already in place.
     */
    private static Activity open(String user, Class<? extends Activity> screen) {
        Tries.login(user);
        return Tries.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Casts without checking, so an id that names a view other than a TextView throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The adapter is set only once the screen's data has arrived, so callers read rows only after
     * this wait returns.
     */
    private static ListView loaded(Activity screen) {
        ListView rows = screen.findViewById(R.id.listViewMain);
        Tries.waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /**
     * Passing a null convert view makes the adapter build a fresh row, so the text comes from its
     * data and not from a recycled view.
     */
    private static String row(ListView rows, int i) {
        return Tries.texts(rows.getAdapter().getView(i, null, rows));
    }

    /**
     * Scans the server's 车辆 records in order for a matching ID and returns null when none matches.
     */
    private static JSONObject car(int id) throws Exception {
        JSONArray cars = Tries.server().records("车辆");
        for (int i = 0; i < cars.length(); i++) if (cars.getJSONObject(i).getInt("ID") == id) return cars.getJSONObject(i);
        return null;
    }

    /** The lane (listTo: back to the station, listFrom: to the project) of the board's row for a plan order. */
    private static String lane(ListView rows, String task, int lane) {
        // The first row whose joined text starts with the given prefix wins, so a bare order
        // number matches without its project and grade. A null result means no row has that order.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (Tries.texts(row).startsWith(task)) return Tries.texts(row.findViewById(lane));
        }
        return null;
    }

    @Test
    public void taskBoardListsTodaysTasksWithTheirCars() {
        ListView rows = loaded(open("zhangsan", TaskBoardActivity.class));
        // "[plate] | " means the lane holds exactly one car.
        assertEquals("[浙A·T1023] | ", lane(rows, "RW20240601-001 高新区产业园 C30", R.id.listFrom));
        assertTrue(lane(rows, "RW20240601-002 地铁5号线站台 C35", R.id.listTo).contains("[浙A·T1026]"));
        // The third order has no row on the board, so lane returns null.
        assertEquals(null, lane(rows, "RW20240601-003", R.id.listTo));
    }

    @Test
    public void controlGroupsTheCarsByLineAndState() {
        Activity control = open("zhangsan", ControlActivity.class);
        ViewGroup lines = control.findViewById(R.id.linePanel);
        // The panel is filled asynchronously. The first two children are the lines checked below,
        // and the third is not inspected here.
        Tries.waitFor(() -> lines.getChildCount() == 3);
        assertEquals("1号机 | 浙A·T1022 | 浙A·T1021 | ", Tries.texts(lines.getChildAt(0)));
        assertEquals("2号机 | 浙A·T1025 | ", Tries.texts(lines.getChildAt(1)));
        assertEquals("浙A·S2001", text(control, R.id.waitCar));
        assertEquals("新增砂浆任务单、审批历史查询，欢迎使用。", text(control, R.id.txtNote));
    }

    @Test
    public void mapHoldsAMarkerPerCarProjectAndStationOnALocationFix() {
        Activity map = open("zhangsan", MapActivity.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        // Robolectric's shadow LocationManager hands this fix to the screen's registered location
        // listeners, and the test waits for the markers that the fix produces.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MapView view = map.findViewById(R.id.mapView);
        List<Marker> markers = new ArrayList<>();
        // The list is rebuilt on each poll because the children are re-created whenever the map
        // redraws. It waits for 14 markers: 8 cars, 4 projects and 2 stations, as the test name
        // groups them.
        Tries.waitFor(() -> {
            markers.clear();
            for (int i = 0; i < view.getChildCount(); i++) if (view.getChildAt(i).getTag() instanceof Marker) markers.add((Marker) view.getChildAt(i).getTag());
            return markers.size() == 8 + 4 + 2;
        });
        // Clicking the child view that carries this car's marker shows its info window, whose text
        // then appears among the map view's children.
        for (int i = 0; i < view.getChildCount(); i++) {
            Object tag = view.getChildAt(i).getTag();
            if (tag instanceof Marker && "浙A·T1026".equals(((Marker) tag).getExtraInfo().getString("车号"))) view.getChildAt(i).performClick();
        }
        String info = Tries.texts(view);
        assertTrue(info, info.contains("司机: | 周师傅") && info.contains("运行状态: | 返回"));
    }

    @Test
    public void arriveAndLeaveStoreTheirTimesShownOnReopening() throws Exception {
        Activity screen = open("wangwu", ThisCarActivity.class);
        View in = screen.findViewById(R.id.btnIn), out = screen.findViewById(R.id.btnOut);
        // The in button becomes enabled only after the car record has loaded, so it marks the
        // screen as ready.
        Tries.waitFor(in::isEnabled);
        String shown = Tries.texts(screen.findViewById(R.id.layoutMainContainer));
        assertTrue(shown, shown.contains("浙A·T1027") && shown.contains("地铁5号线站台") && shown.contains("去工地"));
        // Arriving sets the server's 流程状态 to 5, and leaving sets it to 6; each button disables
        // itself once its step is stored.
        in.performClick();
        Tries.waitFor(() -> !in.isEnabled());
        assertEquals(5, car(7).getInt("流程状态"));
        out.performClick();
        Tries.waitFor(() -> !out.isEnabled());
        JSONObject stored = car(7);
        assertEquals(6, stored.getInt("流程状态"));
        // A fresh activity reloads from the server. It must show both stored times and keep both
        // buttons disabled once both steps are done.
        Activity again = Tries.open(new Intent(screen, ThisCarActivity.class));
        Tries.waitFor(() -> stored.optString("离开时间").equals(text(again, R.id.textLeaveTime)));
        assertEquals(stored.getString("到达时间"), text(again, R.id.textArriveTime));
        assertFalse(again.findViewById(R.id.btnIn).isEnabled() || again.findViewById(R.id.btnOut).isEnabled());
    }

    @Test
    public void aCarRecordThatCannotBeLoadedIsReported() {
        SealinePublic.PRIVATE_URL = "http://127.0.0.1:19081/MobileServices.ashx"; // nothing listens there
        try {
            // The activity opens without a login here, and the load fails because of the
            // unreachable URL; the screen must report the failure in a toast and stay open.
            Activity screen = Tries.open(new Intent(RuntimeEnvironment.getApplication(), ThisCarActivity.class));
            Tries.waitFor(() -> Tries.toast().contains("获取车辆信息失败"));
            assertFalse(screen.isFinishing());
        } finally {
            // Restoring the URL in finally keeps later tests in the same JVM pointed at the
            // running server.
            SealinePublic.PRIVATE_URL = "http://127.0.0.1:19080/MobileServices.ashx";
        }
    }

    @Test
    public void workloadFollowsTheDateBar() {
        Activity workload = open("zhangsan", WorkloadActivity.class);
        ListView rows = loaded(workload);
        // Today holds six rows; one step back through the date bar leaves three, and the list's
        // first row changes with them.
        assertEquals(6, rows.getAdapter().getCount());
        assertEquals("王师傅 | 高新区产业园 | 16 | 2 | ", row(rows, 0));
        workload.findViewById(R.id.buttonPrevDate).performClick();
        Tries.waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("赵师傅 | 滨江花园二期 | 9.5 | 1 | ", row(rows, 0));
    }

    @Test
    public void monitorFiguresFollowTheDateBar() throws Exception {
        Activity monitor = open("zhangsan", MonitorActivity.class);
        // The expected figures are counted from the server's 审批单据 records. "all" and "waiting"
        // cover bills whose approver ID is 1, and "mine" covers bills by one maker. The screen
        // shows counts as doubles, so 3 becomes "3.0", and text_1_1 shows the handled bills (all
        // minus waiting).
        int waiting = 0, all = 0, mine = 0;
        JSONArray bills = Tries.server().records("审批单据");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject b = bills.getJSONObject(i);
            if (b.optInt("审批人ID") == 1) {
                all++;
                if ("待审批".equals(b.getString("状态"))) waiting++;
            }
            if ("张三".equals(b.optString("制单人"))) mine++;
        }
        String expected = String.valueOf((double) waiting);
        Tries.waitFor(() -> expected.equals(text(monitor, R.id.text_1_2)));
        assertEquals(String.valueOf((double) (all - waiting)), text(monitor, R.id.text_1_1));
        assertEquals(String.valueOf((double) mine), text(monitor, R.id.text_2_2));
        assertEquals("待我审批", text(monitor, R.id.viewTitle1));
        monitor.findViewById(R.id.buttonNextDate).performClick();
        // The next date has no bills, so both figures drop to "0.0".
        Tries.waitFor(() -> "0.0".equals(text(monitor, R.id.text_1_2)) && "0.0".equals(text(monitor, R.id.text_2_2)));
    }

    @Test
    public void carsMoveOnlyFromTheStateEachStepNeedsAndRangesHoldTheirBounds() throws Exception {
        // Starts the server and sets the URL itself, so this test does not depend on one that ran
        // earlier.
        Tries.startServer();
        SealinePublic.PRIVATE_URL = "http://127.0.0.1:19080/MobileServices.ashx";
        // These NetMgr calls return their DataSet directly, and its name carries the server's
        // reply text, which is "OK" on success.
        NetMgr mgr = new NetMgr(RuntimeEnvironment.getApplication());
        // 浙A·T1024 (ID 4) is at the project
        assertEquals("车辆在工地，不能到达", mgr.setArriveDate("4").getName());
        // Leaving from the project succeeds once; a second leave is refused because the car is now
        // returning.
        assertEquals("OK", mgr.setLeaveDate("4").getName());
        assertEquals("车辆返回，不能离开", mgr.setLeaveDate("4").getName());
        assertEquals("车辆不存在", mgr.setArriveDate("99").getName());
        for (DataRow car : mgr.getTaskBoardData().getTables().get("Car").getRows()) {
            // After that leave, the task board reports this car with 车辆状态 2.
            if ("浙A·T1024".equals(car.getValue("车号"))) assertEquals(2, car.getValue("车辆状态"));
        }
        // 浙A·T1021's second load today left at 10:20:00, on both bounds of the range
        String day = SealineDateTime.getNow().toString("yyyy-MM-dd");
        SealineDateTime at = SealineDateTime.parse(day + " 10:20:00", "yyyy-MM-dd HH:mm:ss");
        // Begin and end are the same instant, and one row still comes back, so the range includes
        // both of its bounds.
        DataTable load = mgr.getWorkloadData(at, at).getTables().getAt(0);
        assertEquals(1, load.getRows().getCount());
        assertEquals("王师傅 8 1", load.getRows().getAt(0).getValue("司机") + " " + load.getRows().getAt(0).getValue("方量") + " " + load.getRows().getAt(0).getValue("车数"));
    }
}
