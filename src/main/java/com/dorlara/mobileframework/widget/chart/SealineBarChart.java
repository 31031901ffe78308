/*
 * Draws a bar chart with one colored series per table of the data set, each row giving one bar;
 * with more than one series the bars are narrowed and grouped side by side.
 */
package com.dorlara.mobileframework.widget.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.util.ArrayList;

/**
 * 柱状图：每个数据表（"数据$系列名"，列 X值、Y值）一组颜色的柱子，多个系列时同一 X值 的柱子并排
 */
public class SealineBarChart extends BaseChart {
    private BarChart barChart;

    /**
     * Null until setView has built the chart.
     */
    @Override
    public Chart getView() {
        return barChart;
    }

    @Override
    public void setView() {
        barChart = new BarChart(mContext);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // serial gives each table its own index for getColor, starting at 0.
        int serial = 0;
        for (DataTable table : mDataSet.getTables()) {
            ArrayList<BarEntry> values = new ArrayList<>();
            for (DataRow row : table.getRows()) {
                // X值 and Y值 are read through toString and parsed, so both must hold numeric text.
                values.add(new BarEntry(Float.parseFloat(row.getValue("X值").toString()), Float.parseFloat(row.getValue("Y值").toString())));
            }
            BarDataSet dataSet = new BarDataSet(values, getSeriesName(table));
            dataSet.setColor(getColor(serial++, Color.parseColor("#e3e3e3")));
            dataSets.add(dataSet);
        }
        BarData barData = new BarData(dataSets);
        if (dataSets.size() > 1) {
            // 每组宽 1、以 X值 为中心，组间留 0.2
            float groupSpace = 0.2f;
            // Three series, say, get bars 0.8 / 3 ≈ 0.267 wide, so a group plus its 0.2 gap spans
            // one unit; groupBars then places groups one unit apart, starting at the smallest X
            // minus 0.5.
            barData.setBarWidth((1 - groupSpace) / dataSets.size());
            barData.groupBars(barData.getXMin() - 0.5f, groupSpace, 0);
        }
        barChart.setData(barData);
        setAxis(barChart);
        chart = barChart;
        addChart();
    }
}
