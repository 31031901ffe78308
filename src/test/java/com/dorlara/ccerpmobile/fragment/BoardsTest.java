/*
 * Checks the two dashboard pages of the main screen against the server's stored records under
 * Robolectric. page() turns the ViewPager to a page by its title and hands back the fragment from
 * the adapter. drawn() renders the first chart child onto a shadow canvas and collects every drawn
 * text, and figure() reads the number that follows a label in a board's text. The business test
 * also posts a new task order through NetMgr and expects the board's counts to rise by one after a
 * refresh; the production test follows a plan row to its deliveries.
 */
package com.dorlara.ccerpmobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.adapter.ViewPagerAdapter;
import com.dorlara.ccerpmobile.net.NetMgr;
import com.dorlara.ccerpmobile.produce.ProjectsDetailActivity;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class BoardsTest {
    /**
     * Today's date as yyyy-MM-dd, matched against the start of the server's time fields.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Turns the main screen to the page of the module and gives its fragment. */
    private static <F> F page(Activity main, String module) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (module.equals(adapter.getPageTitle(i))) {
                // Passing false turns the page without smooth scrolling.
                pager.setCurrentItem(i, false);
                // The cast is unchecked, so a caller that asks for the wrong fragment type fails
                // with a ClassCastException at its own assignment.
                @SuppressWarnings("unchecked") F page = (F) adapter.getItem(i);
                return page;
            }
        }
        // If no page has that title, the test fails with the module name as the message.
        throw new AssertionError(module);
    }

    /** What the chart in the parent draws (its legend holds each slice's label and value). */
    private static String drawn(LinearLayout chartParent) {
        Canvas canvas = new Canvas();
        // Only the first child is drawn: the chart the fragment adds to its parent.
        chartParent.getChildAt(0).draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder texts = new StringBuilder();
        // Each drawn text is appended with " | " in drawing order, so labels and values can be
        // searched as substrings.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) texts.append(shadow.getDrawnTextEvent(i).text).append(" | ");
        return texts.toString();
    }

    private static int stored(String list) {
        try {
            return Tries.server().records(list).length();
        } catch (Exception e) {
            // Wraps the checked exception from records so that stored() can be called inside
            // waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static int figure(View board, String name) {
        // Matches the label, the separator " | " and the digits after it; for "今日车次 | 7 | " this
        // gives 7, and a missing label fails with the board's whole text as the message.
        Matcher m = Pattern.compile(name + " \\| (\\d+)").matcher(Tries.texts(board));
        assertTrue(Tries.texts(board), m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void businessBoardShowsStoredFiguresAndPieAndRefreshesAfterANewOrder() throws Exception {
        Activity main = Tries.login("zhangsan");
        SeeBoardFragment board = page(main, "经营");
        Tries.waitFor(() -> board.listViewOther.getChildCount() > 0 && board.chartParent.getChildCount() > 0);
        // The expected truck count is recomputed from the 发货记录 rows whose 发车时间 starts with today.
        int trucks = 0;
        JSONArray deliveries = Tries.server().records("发货记录");
        for (int i = 0; i < deliveries.length(); i++) {
            if (deliveries.getJSONObject(i).getString("发车时间").startsWith(TODAY)) trucks++;
        }
        assertEquals(trucks, figure(board.getView(), "今日车次"));
        assertTrue(Tries.texts(board.listViewBuy), Tries.texts(board.listViewBuy).contains("水泥 | "));
        String pie = drawn(board.chartParent);
        assertTrue(pie, pie.contains("高新区产业园 ") && pie.contains("地铁5号线站台 "));
        // Keeps the old chart parent so the wait below can tell that the fragment rebuilt its view
        // after the pager moved away and back.
        LinearLayout first = board.chartParent;
        page(main, "报表");
        page(main, "经营");
        Tries.waitFor(() -> board.chartParent != first && board.chartParent.getChildCount() > 0);
        assertEquals(pie, drawn(board.chartParent));

        // Both counts are read before the order is posted, so the later checks only need a rise of
        // one each.
        int bills = figure(board.getView(), "本月新增单据"), waiting = figure(board.getView(), "待审批单据");
        // The order is a name/value table with one row per field: 工程ID, 强度等级, 计划方量, and 开盘时间 today
        // at 15:00.
        DataTable order = new DataTable("任务单");
        order.getColumns().add(order.newColumn("字段名"));
        order.getColumns().add(order.newColumn("字段值"));
        for (String[] field : new String[][] {{"工程ID", "1"}, {"强度等级", "C25"}, {"计划方量", "40"}, {"开盘时间", TODAY + " 15:00:00"}}) {
            DataRow row = order.newRow();
            row.setValue("字段名", field[0]);
            row.setValue("字段值", field[1]);
            order.getRows().add(row);
        }
        int stored = stored("任务单");
        // The order is posted straight through NetMgr built with 8030, not through a screen, and
        // the wait confirms the server stored it.
        new NetMgr(8030).newTaskOrder(order);
        Tries.waitFor(() -> stored("任务单") == stored + 1);
        // The title refresh button reloads the board, after which both counts must be one higher.
        main.findViewById(R.id.imageButtonTitleRefresh).performClick();
        Tries.waitFor(() -> figure(board.getView(), "本月新增单据") == bills + 1);
        assertEquals(waiting + 1, figure(board.getView(), "待审批单据"));
    }

    @Test
    public void productionBoardListsTodaysPlanOrdersAndARowOpensItsDeliveries() {
        Activity main = Tries.login("zhangsan");
        ProduceFragment board = page(main, "生产");
        Tries.waitFor(() -> board.listViewProduce.getAdapter() != null && board.amountListview.getAdapter() != null
                && board.chartParent.getChildCount() > 0);
        ListView list = board.listViewProduce;
        // The 今日任务单 figure must equal the number of plan rows, and every row must open today.
        assertEquals(list.getAdapter().getCount(), figure(board.amountListview, "今日任务单"));
        String rows = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String row = Tries.texts(list.getAdapter().getView(i, null, list));
            assertTrue(row, row.contains("开盘时间:" + TODAY));
            rows += row;
        }
        // Rows come in the server's order, with the C30 order of 200 for 高新区产业园 first.
        assertTrue(rows, rows.startsWith("高新区产业园 | 强度等级:C30 | 计划方量:200 | ") && rows.contains("地铁5号线站台 | "));
        assertTrue(drawn(board.chartParent), drawn(board.chartParent).contains("C35 "));
        LinearLayout chart = board.chartParent;
        page(main, "报表");
        page(main, "生产");
        Tries.waitFor(() -> board.chartParent != chart && board.chartParent.getChildCount() > 0);
        assertTrue(drawn(board.chartParent), drawn(board.chartParent).contains("C35 "));

        // Clicks the first laid-out child; the detail must list that order's four deliveries, the
        // first by truck 浙A·T1021.
        list.getChildAt(0).performClick();
        Activity detail = Tries.open(Tries.nextStarted());
        assertTrue(detail instanceof ProjectsDetailActivity);
        ListView deliveries = detail.findViewById(R.id.listView);
        Tries.waitFor(() -> deliveries.getAdapter() != null);
        assertEquals(4, deliveries.getAdapter().getCount());
        String first = Tries.texts(deliveries.getChildAt(0));
        assertTrue(first, first.startsWith("车号:浙A·T1021 | 司机:王师傅 | 方量:8 | 强度等级:C30 | 发车时间:" + TODAY));
    }
}
