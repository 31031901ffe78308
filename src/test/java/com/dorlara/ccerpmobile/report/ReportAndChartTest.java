/*
 * Checks the report and chart screens reached from the main screen's report page, comparing what
 * they show with sums taken straight from the server's 发货记录 records. reportPage logs in and turns
 * to page 0; click presses a tagged view and opens the activity it starts. delivered sums 方量 and
 * counts deliveries within the date bar's range; rows waits for a newly filled list and reads its
 * rows. The report list must end with a totals row matching those sums, each chart's figures must
 * add up to the same 方量, and ReportActivity.fillListView lays out columns by fixed rules.
 */
package com.dorlara.ccerpmobile.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.Tries;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportAndChartTest {

    /** The main screen of zhangsan turned to its 报表 page. */
    private static Activity reportPage() {
        // Page 0 holds the report buttons; the wait for 销售日报 makes sure the page's buttons are
        // built before any click.
        Activity main = Tries.login("zhangsan");
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        Tries.waitFor(() -> button(main.getWindow().getDecorView(), "销售日报") != null);
        return main;
    }

    private static View button(View view, String tag) {
        // Matches any view type. equals is true only for a tag that is an equal String, so a null
        // or non-String tag never matches.
        if (tag.equals(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Activity click(Activity main, String tag) {
        button(main.getWindow().getDecorView(), tag).performClick();
        // The tagged view must start an activity, or nextStarted has no intent to open.
        return Tries.open(Tries.nextStarted());
    }

    /** The stored deliveries' 方量 and count within the date bar's range, as the server sums them. */
    private static double[] delivered(SealineDateBar bar) throws Exception {
        // Times and bounds are compared as strings, with both ends inclusive. sum[0] totals 方量 and
        // sum[1] counts the matching records.
        String from = bar.getBeginDate().toString(), to = bar.getEndDate().toString();
        JSONArray all = Tries.server().records("发货记录");
        double[] sum = new double[2];
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            String time = o.getString("发车时间");
            if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                sum[0] += o.getDouble("方量");
                sum[1]++;
            }
        }
        return sum;
    }

    /** The shown rows' texts once a list different from the given one is filled. */
    private static String rows(Activity report, ListAdapter old) {
        ListView list = report.findViewById(R.id.listViewMain);
        // Passing null accepts any adapter. Passing the current adapter waits until the screen
        // replaces it after a reload.
        Tries.waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(Tries.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return out.toString();
    }

    private static String fmt(double d) {
        // Whole numbers lose their ".0" to match the screen's text, for example 36.0 gives "36",
        // while 8.5 stays "8.5".
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    @Test
    public void reportButtonShowsTheServersTableForTheChosenDates() throws Exception {
        Activity report = click(reportPage(), "销售日报");
        assertTrue(report instanceof ReportActivity);
        SealineDateBar bar = report.findViewById(R.id.dataSelectBar);
        ListView list = report.findViewById(R.id.listViewMain);
        String today = rows(report, null);
        double[] sum = delivered(bar);
        // sum[1] > 0 makes sure the range has deliveries, so the totals check is not passed by an
        // empty day.
        assertTrue(today, sum[1] > 0 && today.endsWith("合计 | 方量：" + fmt(sum[0]) + " | 车次：" + (long) sum[1] + " | \n"));

        report.findViewById(R.id.buttonPrevDate).performClick();
        // After the date steps back, the list must be rebuilt and the sums re-read, because the
        // bar's range has changed.
        String yesterday = rows(report, list.getAdapter());
        sum = delivered(bar);
        // Different text shows that the reload used the new dates.
        assertNotEquals(today, yesterday);
        assertTrue(yesterday, sum[1] > 0 && yesterday.endsWith("合计 | 方量：" + fmt(sum[0]) + " | 车次：" + (long) sum[1] + " | \n"));
    }

    /** The sum of the figures a chart holds. */
    private static double figures(View chart) {
        double sum = 0;
        if (chart instanceof PieChart) {
            for (PieEntry entry : ((PieChart) chart).getData().getDataSet().getEntries()) {
                sum += entry.getValue();
            }
        } else {
            for (IDataSet<?> set : ((BarLineChartBase<?>) chart).getData().getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    sum += set.getEntryForIndex(i).getY();
                }
            }
        }
        return sum;
    }

    @Test
    public void chartButtonsDrawTheServersFigures() throws Exception {
        Activity main = reportPage();
        // Each button tag is paired with the chart class its screen must add.
        Object[][] charts = {{"发货量趋势图", LineChart.class}, {"强度等级占比图", PieChart.class}, {"销售-月度产量柱状图", BarChart.class}};
        for (Object[] c : charts) {
            Activity activity = click(main, (String) c[0]);
            assertTrue(activity instanceof ChartTemplateActivity);
            LinearLayout parent = activity.findViewById(R.id.layoutMain);
            // Waits until the screen has added exactly one chart view.
            Tries.waitFor(() -> parent.getChildCount() == 1);
            View chart = parent.getChildAt(0);
            assertEquals(c[1], chart.getClass());
            SealineDateBar bar = activity.findViewById(R.id.dataSelectBar);
            // Chart entries hold floats, so the sum is compared with a tolerance of 0.001.
            assertEquals(delivered(bar)[0], figures(chart), 0.001);
            if (chart instanceof LineChart) {
                // the X labels come from the server's 标签 table: X 1 is the first day, MM-dd
                assertEquals(bar.getBeginDate().toString("MM-dd"), ((LineChart) chart).getXAxis().getValueFormatter().getFormattedValue(1, null));
                activity.findViewById(R.id.buttonPrevDate).performClick();
                // The old chart view must be replaced by a new one for the earlier day.
                Tries.waitFor(() -> parent.getChildCount() == 1 && parent.getChildAt(0) != chart);
                assertEquals(delivered(bar)[0], figures(parent.getChildAt(0)), 0.001);
            }
            // Each chart screen is finished before the next button is pressed.
            activity.finish();
        }
    }

    @Test
    public void reportShowsColumnsByTheClientsRules() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("ReportName", "发货明细").putExtra("module", "订单").putExtra("queryCycle", "日");
        ReportActivity report = (ReportActivity) Tries.open(intent);
        ListView list = report.findViewById(R.id.listViewMain);
        // Lets the screen's own server load finish before the hand-built replies below are fed in.
        rows(report, null);

        // column 0 is never shown, column 1 is the title, the others "name：value", "$" ones hidden
        DataTable table = new DataTable("发货明细");
        // Eight columns, with ID as column 0 and 站点ID$ ending in "$", which hit every rule stated
        // above.
        String[] names = {"ID", "车号", "方量", "站点ID$", "司机", "a", "b", "c"};
        DataRow row = table.newRow();
        for (String name : names) {
            table.getColumns().add(table.newColumn(name));
            row.setValue(name, name + "值");
        }
        table.getRows().add(row);
        DataSet reply = new DataSet("发货明细");
        reply.getTables().add(table);
        report.fillListView(reply);
        assertEquals("车号值 | 方量：方量值 | 司机：司机值 | a：a值 | b：b值 | c：c值 | \n", rows(report, null));

        // past 8 columns only the title is shown
        table.getColumns().add(table.newColumn("d"));
        // A ninth column (d) is added with no value in the row; the row then shows only its title.
        report.fillListView(reply);
        assertEquals("车号值 | \n", rows(report, null));

        // a reply without the report's table leaves the list as it is
        ListAdapter shown = list.getAdapter();
        // No table is named 发货明细 in this reply, so the same adapter object must still be set.
        report.fillListView(new DataSet("报表不存在"));
        assertSame(shown, list.getAdapter());
    }
}
