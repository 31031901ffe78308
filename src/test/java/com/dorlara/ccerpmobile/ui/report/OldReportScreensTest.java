/*
 * Exercises the report catalogue, its template screen, a list report, a table report, a sample
 * chart screen and a sales-board fragment against the server reached through Tries. Shown totals
 * are checked against sums that delivered takes from the server's 发货记录 records for a date range
 * and a filter. rows reads a list once its adapter has been replaced; drawn reads the text a
 * SmartTable paints by recording it on a Robolectric ShadowCanvas. Catalogue contents depend on
 * who logged in, so logins come first.
 */
package com.dorlara.ccerpmobile.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.ccerpmobile.report.ChartTemplateActivity;
import com.dorlara.ccerpmobile.ui.seeboard.SeeSaleBoardFragment;
import com.dorlara.framework.widget.chart.ChartActivity;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.widget.control.SealineDateTimePicker;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** The older version's report screens (ui/report, ui/seeboard, framework/widget/chart) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OldReportScreensTest {

    /**
     * Uses the application context, so screens open without a parent activity.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The rows' texts, one a line, once the list shows an adapter other than the given one. */
    private static String rows(ListView list, ListAdapter old) {
        Tries.waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(Tries.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    /** The stored deliveries in [from, to] that pass the filter: their 方量 and count. */
    private static double[] delivered(String from, String to, Predicate<JSONObject> filter) throws Exception {
        JSONArray all = Tries.server().records("发货记录");
        double[] sum = new double[2];
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            String time = o.getString("发车时间");
            if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0 && filter.test(o)) {
                sum[0] += o.getDouble("方量");
                sum[1]++;
            }
        }
        return sum;
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** The template's totals bar as the server's sums of the bar's range give it. */
    private static String totals(SealineDateBar bar, Predicate<JSONObject> filter) throws Exception {
        double[] sum = delivered(bar.getBeginDate().toString(), bar.getEndDate().toString(), filter);
        // Gives the bar's text form, for example 44.0 over five deliveries gives "合计 | 44 | 5 | ".
        return "合计 | " + fmt(sum[0]) + " | " + (long) sum[1] + " | ";
    }

    @Test
    public void catalogueListsTheUsersReportsAndTheTemplateShowsThemByDatesAndQueryWithTotals() throws Exception {
        // The first login's 报表-1 catalogue lists one report; the second login's lists two, so the
        // catalogue follows the logged-in user.
        Tries.login("lisi");
        ListView catalogue = Tries.open(intent(ReportListActivity.class).putExtra("ReportStyle", "报表-1")).findViewById(R.id.listViewMain);
        assertEquals("销售日报 | \n", rows(catalogue, null));

        Tries.login("zhangsan");
        catalogue = Tries.open(intent(ReportListActivity.class).putExtra("ReportStyle", "报表-1")).findViewById(R.id.listViewMain);
        assertEquals("销售日报 | \n收料汇总 | \n", rows(catalogue, null));
        // Clicking the first row must start ReportTemplateActivity, checked by class name before
        // the screen is opened.
        catalogue.performItemClick(catalogue.getAdapter().getView(0, null, catalogue), 0, 0);
        Intent next = Tries.nextStarted();
        assertEquals(ReportTemplateActivity.class.getName(), next.getComponent().getClassName());
        Activity report = Tries.open(next);
        ListView list = report.findViewById(R.id.listViewMain);
        SealineDateBar bar = report.findViewById(R.id.dataSelectBar);
        View sums = report.findViewById(R.id.bottom_sum);
        String today = rows(list, null);
        assertTrue(today, today.contains("高新区产业园 | ") && today.contains("地铁5号线站台 | "));
        // With no query, the totals bar covers every delivery in the range.
        assertEquals(totals(bar, o -> true), Tries.texts(sums));

        // the query field 工程名称 of the catalogue's 可选条件 ";;工程名称"
        report.findViewById(R.id.imageButtonTitleQuery).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.queryPanel).getVisibility());
        ((TextView) report.findViewById(R.id.queryValue)).setText("高新区");
        report.findViewById(R.id.btnQuery).performClick();
        // Waits for the adapter that replaces the current one after the query.
        String queried = rows(list, list.getAdapter());
        assertTrue(queried, queried.startsWith("高新区产业园 | ") && !queried.contains("地铁5号线站台"));
        // The totals follow the query, summing only deliveries whose 工程名称 contains 高新区.
        assertEquals(totals(bar, o -> o.optString("工程名称").contains("高新区")), Tries.texts(sums));

        report.findViewById(R.id.buttonPrevDate).performClick();
        rows(list, list.getAdapter());
        // The query stays in force after stepping back a day, so the totals keep the same filter.
        assertEquals(totals(bar, o -> o.optString("工程名称").contains("高新区")), Tries.texts(sums));

        // The 图表-1 catalogue opens a chart screen instead of a table.
        catalogue = Tries.open(intent(ReportListActivity.class).putExtra("ReportStyle", "图表-1")).findViewById(R.id.listViewMain);
        assertEquals("发货量趋势图 | \n", rows(catalogue, null));
        catalogue.performItemClick(catalogue.getAdapter().getView(0, null, catalogue), 0, 0);
        Activity chart = Tries.open(Tries.nextStarted());
        assertTrue(chart instanceof ChartTemplateActivity);
        LinearLayout parent = chart.findViewById(R.id.layoutMain);
        Tries.waitFor(() -> parent.getChildCount() == 1);
        assertEquals(LineChart.class, parent.getChildAt(0).getClass());
    }

    @Test
    public void reportListShowsEveryColumnOfTheRowsOfItsDates() throws Exception {
        Activity report = Tries.open(intent(ReportListNewActivity.class)
                .putExtra("ReportName", "发货明细").putExtra("QueryDate", "日").putExtra("QueryCriteria", "车号"));
        ListView list = report.findViewById(R.id.listViewMain);
        SealineDateBar bar = report.findViewById(R.id.dataSelectBar);
        String today = rows(list, null);
        // The row count must equal the number of deliveries in the range. split drops the trailing
        // empty string, so the lines split exactly.
        assertEquals((long) delivered(bar.getBeginDate().toString(), bar.getEndDate().toString(), o -> true)[1], today.split("\n").length);
        assertTrue(today, today.startsWith("1 | 浙A·T1021 | 高新区产业园 | C30 | 8 | 王师傅 | "));

        // Stepping back a day must give different rows, again one for each delivery.
        report.findViewById(R.id.buttonPrevDate).performClick();
        String yesterday = rows(list, list.getAdapter());
        assertNotEquals(today, yesterday);
        assertEquals((long) delivered(bar.getBeginDate().toString(), bar.getEndDate().toString(), o -> true)[1], yesterday.split("\n").length);
    }

    /** What the table draws: its column titles, cells and footer. */
    private static String drawn(View table) {
        // Draws onto a bare Canvas; ShadowCanvas records each drawn text in order, and they are
        // joined with " | ".
        Canvas canvas = new Canvas();
        table.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) texts.append(shadow.getDrawnTextEvent(i).text).append(" | ");
        return texts.toString();
    }

    /** The drawn footer of the first column and the "$" column, as the counted rows of the range give them. */
    private static void footer(Activity report, Predicate<JSONObject> filter) throws Exception {
        // The range comes from the two picker fields of this screen, not from a date bar.
        String from = ((SealineDateTimePicker) report.findViewById(R.id.dataState)).getSealineText();
        String to = ((SealineDateTimePicker) report.findViewById(R.id.dataEnd)).getSealineText();
        double[] sum = delivered(from, to, filter);
        String table = drawn(report.findViewById(R.id.listTableMain));
        // The count footer reads "合计：" plus the count. The "$" column's footer is formatted to
        // three significant digits, for example 44.0 gives "44.0" and 8.0 gives "8.00".
        assertTrue(table, table.contains(" | 合计：" + (long) sum[1] + " | ") && table.contains(" | " + String.format("%.3g", sum[0]) + " | "));
    }

    @Test
    public void tableReportSumsItsDollarColumnAndFiltersByTheFieldsItShows() throws Exception {
        Activity report = Tries.open(intent(SmartTableActivity.class).putExtra("报表名称", "发货明细表")
                .putExtra("站点", "0").putExtra("时间跨度", "月").putExtra("title", "发货明细表"));
        SmartTable table = report.findViewById(R.id.listTableMain);
        // Waits until the footer has been drawn, meaning the data has arrived and been laid out.
        Tries.waitFor(() -> drawn(table).contains("合计："));
        String shown = drawn(table);
        // The "$" column keeps its "$" title, and no 站点ID column is drawn.
        assertTrue(shown, shown.startsWith("车号 | 浙A·T1021 | ") && shown.contains("方量$ | 8.0 | ") && !shown.contains("站点ID"));
        footer(report, o -> true);

        assertEquals(View.VISIBLE, report.findViewById(R.id.whereLayout0).getVisibility());
        assertEquals("司机", ((TextView) report.findViewById(R.id.label2)).getText().toString());
        // view_top opens the filter menu before its fields are filled.
        report.findViewById(R.id.view_top).performClick();
        ((TextView) report.findViewById(R.id.editText0)).setText("高新区");
        // a field whose 键值 holds 筛选 is not sent
        ((TextView) report.findViewById(R.id.editText2)).setText("王师傅");
        report.findViewById(R.id.buttonOk).performClick();
        // Pressing OK closes the menu before the table reloads.
        assertEquals(View.GONE, report.findViewById(R.id.dropDownMenu).getVisibility());
        Tries.waitFor(() -> !drawn(table).equals(shown));
        // Only the 工程名称 filter is expected in the totals, because the 司机 value is not sent.
        footer(report, o -> o.optString("工程名称").contains("高新区"));

        report.findViewById(R.id.buttonReset).performClick();
        report.findViewById(R.id.buttonOk).performClick();
        // After a reset the table must draw exactly what it drew first.
        Tries.waitFor(() -> drawn(table).equals(shown));
    }

    @Test
    public void chartScreenDrawsItsThreeSampleCharts() {
        LinearLayout charts = Tries.open(intent(ChartActivity.class)).findViewById(R.id.test_view);
        // Three child containers, each holding one chart as its first child.
        assertEquals(3, charts.getChildCount());
        LineChart line = (LineChart) ((ViewGroup) charts.getChildAt(0)).getChildAt(0);
        BarChart bar = (BarChart) ((ViewGroup) charts.getChildAt(1)).getChildAt(0);
        PieChart pie = (PieChart) ((ViewGroup) charts.getChildAt(2)).getChildAt(0);
        assertEquals(2, line.getData().getDataSets().size());
        assertEquals(4, bar.getData().getDataSets().size());
        assertEquals(9, pie.getData().getDataSet().getEntries().size());
    }

    @Test
    public void saleBoardShowsEachSitesFiguresOfTheChosenTab() throws Exception {
        // No login here, so the server is started directly before the fragment asks it for data.
        Tries.startServer();
        Activity host = Robolectric.setupActivity(Activity.class);
        // commitNow attaches the fragment at once, so its list can be found on the next line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new SeeSaleBoardFragment()).commitNow();
        ListView list = host.findViewById(R.id.listViewOther);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = rows(list, null);
        // Only site 1 counts. The upper bound "9" compares after any 发车时间 starting with a digit 0
        // to 8, so it leaves the range open at the top.
        double[] sum = delivered(day.format(Calendar.getInstance().getTime()), "9", o -> o.optInt("站点ID") == 1);
        assertTrue(today, today.startsWith("一号站 | 方量：" + fmt(sum[0]) + " | 车次：" + (long) sum[1] + " | "));

        ((ViewGroup) host.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        String year = rows(list, list.getAdapter());
        sum = delivered(Calendar.getInstance().get(Calendar.YEAR) + "-01-01", "9", o -> o.optInt("站点ID") == 1);
        assertTrue(year, year.startsWith("一号站 | 方量：" + fmt(sum[0]) + " | 车次：" + (long) sum[1] + " | "));
    }
}
