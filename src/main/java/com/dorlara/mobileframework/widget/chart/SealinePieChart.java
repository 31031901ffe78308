package com.dorlara.mobileframework.widget.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.util.ArrayList;

/**
 * Pie chart built from the first data table: each row's "数值" becomes a slice size and its "标签" the
 * slice label. Slice colors are taken in row order from the color table. setView creates the
 * PieChart, fills it, sets the description from chartName and textSize, stores it as chart and
 * calls addChart. reload re-reads settings and data, and redraws only once setView has run.
 */
public class SealinePieChart extends BaseChart {
    /**
     * Null until setView, so getView and reload see no chart before that.
     */
    private PieChart pieChart;

    @Override
    public Chart getView() {
        return pieChart;
    }

    @Override
    public void setView() {
        // Created from the context init stored. It must exist before setChartData, which sets
        // data, legend and hole on it.
        pieChart = new PieChart(mContext);
        //添加值
        setChartData();
        // Description text and size are set only here, so a reload does not change them.
        Description des = pieChart.getDescription();
        des.setText(getConfString("chartName",""));
        des.setTextSize(getConfFloat("textSize",12));
        // chart must point at the pie before addChart, which attaches and animates chart.
        chart = pieChart;
        addChart();
    }

    /**
     * 设置图表数据
     */
    private void setChartData() {
        pieChart.setData(getPieData());
    }

    private PieData getPieData() {
        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Only the first table is used; any further data tables in the set are ignored.
        DataTable table = mDataSet.getTables().getAt(0);
        if (table != null) {
            // Serial starts at 0, so the first slice uses color row 0; slices past the
            // configured colors get the grey default.
            int serial = 0;
            for(DataRow row : table.getRows()) {
                // Each row needs "数值" text that parses as float and a non-null "标签". A bad number
                // throws NumberFormatException.
                float yValue = Float.parseFloat(row.getValue("数值").toString());
                String xValue = row.getValue("标签").toString();
                yValues.add(new PieEntry(yValue, xValue));
                // serial++ passes the current index, then advances. With the seven default colors
                // and the nine sample rows, part7 and part8 both get the fallback.
                colors.add(getColor(serial++, Color.parseColor("#e3e3e3")));
            }
        }
        PieDataSet dataSet = new PieDataSet(yValues, "");
        // Value lines and value text both use textColor, which defaults to "#66ffd9" in the
        // settings table. The fallback here applies only when that value is empty or unparsable.
        dataSet.setValueLineColor(getConfColor("textColor", Color.parseColor("#e3e3e3")));
        dataSet.setValueTextColor(getConfColor("textColor", Color.parseColor("#e3e3e3")));
        // 扇区之间的间距
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        pieData.setValueTextSize(getConfFloat("textSize", 12));
        Legend legend = pieChart.getLegend();
        legend.setDrawInside(getConfBool("drawInsideLegend", true));
        legend.setYEntrySpace(0);
        //图例文字大小
        legend.setTextSize(getConfFloat("legendTextSize", 12));
        //是否启用图例
        pieChart.getLegend().setEnabled(getConfBool("showLegend", true));
        // Hole radius is 55 when no "holeRadius" setting is found.
        pieChart.setHoleRadius(getConfFloat("holeRadius",55));
        // With the default true the hole is fully transparent (alpha 0). holeColor is read only
        // when transparentCenter is "0".
        if (getConfBool("transparentCenter",true)) {
            pieChart.setHoleColor(Color.argb(0,0,0,0));
        } else {
            pieChart.setHoleColor(getConfColor("holeColor",Color.parseColor("#e3e3e3")));
        }
        //半透明圈
        pieChart.setTransparentCircleRadius(getConfFloat("transparentCircleRadius",0));
        // Both are 0 when no setting is found.
        pieChart.setTransparentCircleAlpha(getConfInt("transparentCircleAlpha",0));
        //设置数据是否为百分比
        pieChart.setUsePercentValues(getConfBool("percentValues",false));
        //设置是否可触摸图表
        pieChart.setTouchEnabled(getConfBool("touchEnabled",false));
        return pieData;
    }

    @Override
    public void reload(DataSet dataSet) {
        super.reload(dataSet);
        // Before setView there is no view to refresh, so only settings and tables are reloaded.
        // Afterwards the data, legend and hole settings are applied again and the chart is
        // redrawn.
        if (pieChart != null) {
            setChartData();
            pieChart.invalidate();
        }
    }
}
