/*
 * Draws a line chart with one line per table of the data set, each row's X值 and Y值 parsed as
 * floats into one point; the lines share one x axis, so unlike the bar chart nothing is grouped or
 * narrowed.
 */
package com.dorlara.mobileframework.widget.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.util.ArrayList;

/**
 * 折线图：每个数据表（"数据$系列名"，列 X值、Y值）画一条线
 */
public class SealineLineChart extends BaseChart {
    private LineChart lineChart;

    /**
     * Null until setView has built the chart.
     */
    @Override
    public Chart getView() {
        return lineChart;
    }

    @Override
    public void setView() {
        lineChart = new LineChart(mContext);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        int serial = 0;
        for (DataTable table : mDataSet.getTables()) {
            ArrayList<Entry> values = new ArrayList<>();
            for (DataRow row : table.getRows()) {
                values.add(new Entry(Float.parseFloat(row.getValue("X值").toString()), Float.parseFloat(row.getValue("Y值").toString())));
            }
            LineDataSet dataSet = new LineDataSet(values, getSeriesName(table));
            // One color per table index, used for both the line and its point circles so the
            // markers match their line.
            int color = getColor(serial++, Color.parseColor("#e3e3e3"));
            dataSet.setColor(color);
            dataSet.setCircleColor(color);
            // getConfFloat is asked for circleRadius, with 2.5 as the fallback argument.
            dataSet.setCircleRadius(getConfFloat("circleRadius", 2.5f));
            dataSets.add(dataSet);
        }
        lineChart.setData(new LineData(dataSets));
        setAxis(lineChart);
        // getView returns lineChart, while the inherited chart field is set here as well, before
        // addChart runs.
        chart = lineChart;
        addChart();
    }
}
