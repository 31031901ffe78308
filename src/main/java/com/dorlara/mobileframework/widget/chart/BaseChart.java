package com.dorlara.mobileframework.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

/**
 * Shared base for the chart wrappers. It takes a parent layout and a DataSet, removes the tables
 * named "配置", "颜色" and "标签", and keeps them as key/value settings, a color list and X-axis labels,
 * leaving only data tables behind. Settings are looked up by key through getConf and its typed
 * variants, which fall back to a given default when a value is empty or fails to parse. A subclass
 * creates its MPAndroidChart view, stores it in chart and calls addChart, which sizes, animates
 * and attaches it. Bar and line subclasses can call setAxis for axes and legend. init must run
 * first, because it sets the context, the settings and the data.
 */
public abstract class BaseChart implements MPChart.MPChartBuilder{
    /**
     * Set by the subclass before addChart is called; stays null until then.
     */
    protected Chart chart;
    protected LinearLayout parentView;
    /**
     * The caller's DataSet, changed in place. After setDataSet it holds only data tables, which
     * the extreme-value scans and subclasses iterate.
     */
    protected DataSet mDataSet;
    protected Context mContext;
    private MPChart.ChartType chartType;
    /**
     * Rows of text key "键名" and value "键值". initConfTable builds the defaults, then user values
     * are merged in.
     */
    protected DataTable confTable;
    /**
     * Colors as text in column "色值". Row order is the order in which getColor hands them out by
     * serial.
     */
    protected DataTable colorTable;
    /**
     * The user's "标签" table with columns "X值" and "标签", or null when the DataSet had none. The
     * axis formatter reads it on every call.
     */
    protected DataTable labelTable;


    /**
     * parentView is stored first because the context is taken from it. setDataSet runs last, so a
     * null parentView fails before any table is touched.
     */
    @Override
    public void init(LinearLayout parentView, DataSet dataSet) {
        this.parentView = parentView;
        this.mContext = parentView.getContext();
        this.setDataSet(dataSet);
    }

    @Override
    public void setLiChartValueSelectedListener(OnChartValueSelectedListener mListener) {
       // Before a subclass has created chart this does nothing and the listener is not stored, so
       // it must be called after the view exists.
       if(null != chart){
           chart.setOnChartValueSelectedListener(mListener);
       }
    }
    protected  void addChart(){
        // Fills the parent by default; only a configured width or height changes that.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The default "" for width makes getConfFloat return -1, so MATCH_PARENT stays. A value of
        // "200" is taken as 200 dp, turned into pixels and truncated to int.
        if(getConfFloat("width",-1)!=-1) {
            layoutParams.width =(int) Utils.convertDpToPixel(getConfFloat("width", -1));
        }
        if(getConfFloat("height",-1)!=-1) {
            layoutParams.height =(int) Utils.convertDpToPixel(getConfFloat("height", -1));
        }
        // chart must be non-null and not yet in another parent, since an Android view can have
        // only one parent.
        parentView.addView(chart, layoutParams);
        // The settings table holds "3000" for both keys, so the fallbacks 3000 and 1000 apply only
        // when a user sets a key to "" or to non-integer text. For example, animateY "" gives
        // 1000.
        int animateX = getConfInt("animateX",3000);
        int animateY = getConfInt("animateY",1000);
        // MPAndroidChart's animateXY takes both durations in milliseconds.
        chart.animateXY(animateX,animateY);
        // Shown by the chart in place of a plot when it has no data.
        chart.setNoDataText("暂无数据");
        chart.invalidate();
    }

    private void setDataSet(DataSet dataSet) {
        // Stored before the lookups below, which remove the settings, color and label tables from
        // this same object. That keeps getYExtremeValue from parsing "Y值" in rows that are not
        // data. Settings and colors are rebuilt from defaults on every call, so earlier user
        // values never carry over. Handing the same DataSet in again finds none of the removed
        // tables, and only the defaults apply.
        this.mDataSet = dataSet;
        //初始化配置表
        initConfTable();
        //拿到用户配置的配置表（如果有的话）
        DataTable confTable = mDataSet.getTables().get("配置");
        //如果有用户配置
        if(confTable!=null) {
            //删除用户配置的配置表
            mDataSet.getTables().remove(confTable);
            //将用户配置合并到配置表
           this.mergeConfTable(confTable);
        }
        //初始化颜色表
        initColorTable();
        //拿到用户配置的颜色表（如果有的话）
        DataTable userColorTable = mDataSet.getTables().get("颜色");
        // Colors follow the same pattern: the defaults are rebuilt first, then the user table is
        // taken out and merged, with its rows added ahead of the default rows.
        if(userColorTable!=null) {
            //删除用户配置的颜色表
            mDataSet.getTables().remove(userColorTable);
            //将用户颜色合并到颜色表
            this.mergeColorTable(userColorTable);
        }
        //拿到用户配置的标签表（如果有的话）
        labelTable = mDataSet.getTables().get("标签");
        // labelTable keeps pointing at the removed table. With no "标签" table it becomes null, so a
        // reload without labels turns the axis back to plain numbers.
        if(labelTable!=null) {
            //删除用户配置的标签表
            mDataSet.getTables().remove(labelTable);
        }
    }
    /**
     * 初始化颜色配置表 默认值
     */
    private void initColorTable() {
        // Seven default colors. With no user table, serial 0 gets the first row here, and serials
        // 7 and up get the default passed to getColor.
        this.colorTable = new DataTable("颜色");
        this.colorTable.getColumns().add(colorTable.newColumn("色值"));
        DataRow dataRow =colorTable.newRow();
        dataRow.setValue("色值", "#fcb157");
        this.colorTable.getRows().add(dataRow);

        dataRow =colorTable.newRow();
        dataRow.setValue("色值", "#009be1");
        this.colorTable.getRows().add(dataRow);

        dataRow =colorTable.newRow();
        dataRow.setValue("色值", "#a9db62");
        this.colorTable.getRows().add(dataRow);

        dataRow =colorTable.newRow();
        dataRow.setValue("色值", "#dbdbdb");
        this.colorTable.getRows().add(dataRow);

        dataRow =colorTable.newRow();
        dataRow.setValue("色值", "#ff2d70");
        this.colorTable.getRows().add(dataRow);

        dataRow =colorTable.newRow();
        dataRow.setValue("色值", "#49b0c3");
        this.colorTable.getRows().add(dataRow);

        dataRow =colorTable.newRow();
        dataRow.setValue("色值", "#809940");
        this.colorTable.getRows().add(dataRow);

    }

    /**
     * 将用户的颜色配置加到默认配置上
     */
    private void mergeColorTable(DataTable toColor) {
        // The merged rows are built in a separate table and only swapped into colorTable at the
        // end.
        DataTable temp = colorTable.clone();
        // User colors are appended before the defaults, so getColor hands them out first among the
        // appended rows.
        for(DataRow row : toColor .getRows()){
            temp.getRows().add(row);
        }
        for(DataRow row : colorTable .getRows()){
            temp.getRows().add(row);
        }
        colorTable = temp;
    }

    /**
     * 初始化配置表 默认值
     */
    private void initConfTable() {
        // Two columns, key name and value, both holding text.
        this.confTable = new DataTable("配置");
        this.confTable.getColumns().add(confTable.newColumn("键名"));
        this.confTable.getColumns().add(confTable.newColumn("键值"));
        // Protected, so a subclass can override it to supply its own defaults; an override has to
        // fill the same two columns.
        initConfTableData();

    }

    /**
     * 组织默认配置数据
     */
    protected void initConfTableData() {
        // A new row object is made for every key, so each entry holds its own key and value.
        DataRow dataRow =confTable.newRow();
        // An empty width or height means no fixed size: getConfFloat returns its -1 default and
        // addChart keeps MATCH_PARENT.
        dataRow.setValue("键名", "width");
        dataRow.setValue("键值", "");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "height");
        dataRow.setValue("键值", "");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "showLegend");
        // Boolean keys use "1" and "0", the only texts getConfBool recognises.
        dataRow.setValue("键值", "1");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "showName");
        dataRow.setValue("键值", "1");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "textColor");
        // Read with getConfColor, so it must be text Color.parseColor accepts. The pie chart uses
        // it for value text and value lines.
        dataRow.setValue("键值", "#66ffd9");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "circleRadius");
        // A fractional value like this must be read with getConfFloat. getConfInt fails on "2.5"
        // and returns its default.
        dataRow.setValue("键值", "2.5");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "drawGridBackground");
        dataRow.setValue("键值", "0");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "spaceTop");
        // Percentage of the Y range that setAxis adds above the maximum.
        dataRow.setValue("键值", "30");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "pinchZoom");
        dataRow.setValue("键值", "1");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "drawInsideLegend");
        dataRow.setValue("键值", "1");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "legendTextSize");
        dataRow.setValue("键值", "12");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "showAxisRight");
        // Right axis shown and left hidden by default, matching the fallbacks passed in setAxis.
        dataRow.setValue("键值", "1");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "showAxisLeft");
        dataRow.setValue("键值", "0");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "animateX");
        dataRow.setValue("键值", "3000");
        this.confTable.getRows().add(dataRow);

        dataRow =confTable.newRow();
        dataRow.setValue("键名", "animateY");
        // Replaces addChart's 1000 fallback, so by default both directions animate for 3000 ms.
        dataRow.setValue("键值", "3000");
        this.confTable.getRows().add(dataRow);


    }

    /**
     * 将用户配置加到默认配置上
     */
    private void mergeConfTable(DataTable confTable) {
        // The parameter shadows the field, so this.confTable means the defaults here. The result
        // is built in temp and replaces confTable only at the end.
        DataTable temp = this.confTable.clone();
        // Walks the default rows only. For each key, the user rows with that key decide what gets
        // appended.
        for(DataRow row : this.confTable .getRows()){
            boolean is = false;
            // Default rows always hold text values, so toString does not meet null here.
            String key = row.getValue("键名").toString();
            String value = row.getValue("键值").toString();
            for(DataRow dataRow : confTable .getRows()){
                // String.equals against the user's raw value, so user keys must be String to
                // match. For example, user animateY "500" differs from "3000", so the user row is
                // appended.
                if(key.equals(dataRow.getValue("键名"))){
                    if(value.equals(dataRow.getValue("键值"))){
                        // Same value as the default: the default row is appended, with the same
                        // content.
                        temp.getRows().add(row);
                    }else {
                        temp.getRows().add(dataRow);
                    }
                    is =true;
                }
            }
            // No user row for this key, so the default row is kept. If the user table has a key
            // twice, each match appends a row, and getConf later returns the first.
            if(!is){
                temp.getRows().add(row);
            }
        }
        this.confTable = temp;

    }

    @Override
    public void reload(DataSet mDataSet) {
        // Rebuilds settings and colors from defaults and re-reads the tables. The chart view is
        // not touched here, so subclasses redraw after calling it.
        setDataSet(mDataSet);
    }

    /**
     * 获取配置值
     */
    private String getConf(String propName) {
        // "" stands for a missing key, the same as a key set to empty text; the typed getters turn
        // both into their default. The first matching row wins, and its value must be non-null
        // since toString is called on it.
        String result = "";
        //根据键名从配置表里面取值
        for(DataRow row : confTable .getRows()){
            if(propName.equals(row.getValue("键名"))){
                result = row.getValue("键值").toString();
                break;
            }
        }
        return result;
    }

    /**
     * 获取颜色配置
     * @param propName 配置名
     * @param defaultDate 默认值
     */
    protected int getConfColor(String propName,int defaultDate) {
        String confString = getConf(propName);
        try {
            if (!"".equals(confString)) {
                // Color.parseColor throws IllegalArgumentException on text it cannot read. The
                // catch logs it and returns the default unchanged.
                defaultDate = Color.parseColor(confString);
            }
        } catch (Exception e) {
            Log.d("color 转换出错", confString);
        }

        return defaultDate;
    }
    /**
     * 获取布尔配置
     */
    protected boolean getConfBool(String propName,boolean defaultDate) {
        String confString = getConf(propName);
        // "1" turns the value on and "0" turns it off; any other value returns the given default.
        if ("1".equals(confString)) {
            defaultDate = true;
        } else if ("0".equals(confString)) {
            defaultDate = false;
        }
        return defaultDate;
    }

    /**
     * 获取int配置
     */
    protected int getConfInt(String propName,int defaultDate) {
        String confString = getConf(propName);
        try {
            if (!"".equals(confString)) {
                // For example, "3000" gives 3000, while "2.5" throws NumberFormatException and the
                // default is kept.
                defaultDate = Integer.parseInt(confString);
            }
        } catch (Exception e) {
            Log.d("int 转换出错", confString);
        }
        return defaultDate;
    }
    /**
     * 获取string配置
     */
    protected String getConfString(String propName,String defaultDate) {
        String result = "";
        //根据键名从配置表里面取值
        result = getConf(propName);
        // Only empty text falls back; any other string is returned as is.
        if ("".equals(result)) {
            result = defaultDate;
        }
        return result;
    }

    /**
     * 获取float配置
     */
    protected float getConfFloat(String propName,float defaultDate) {
        String confString = getConf(propName);
        try {
            if (!"".equals(confString)) {
                // For example, spaceTop "30" gives 30f, while "abc" is logged and the default
                // returned.
                defaultDate = Float.parseFloat(confString);
            }
        } catch (Exception e) {
            Log.d("float 转换出错", confString);
        }
        return defaultDate;
    }

    /**
     * 按序号从颜色表取颜色，解析失败时返回默认值
     */
    protected int getColor(int serial,int defaultDate) {
        // Serial is a row index; past the end of the color table the default is used.
        if (serial >= colorTable.getRows().getCount()) {
            return defaultDate;
        }
        // Values in the color table must be non-null, since toString is called before parsing.
        String confString = colorTable.getRows().getAt(serial).getValue("色值").toString();
        try {
            if (!"".equals(confString)) {
                // Unparsable color text is logged and the default returned, as in getConfColor.
                defaultDate = Color.parseColor(confString);
            }
        } catch (Exception e) {
            Log.d("color 转换出错", confString);
        }
        return defaultDate;
    }

    /**
     * 取得 Y值极值
     */
    protected float[] getYExtremeValue() {
        // Both start at 0, so the range always includes 0. Y values from 3 to 17 give {17, 0},
        // all-negative values give {0, min}, and no rows give {0, 0}. Index 0 is the maximum.
        float max =0,min =0;
        for (DataTable table : this.mDataSet.getTables()){
            for (DataRow dataRow : table.getRows()){
                // Every row of every remaining table needs a "Y值" whose text parses as float. A
                // bad value throws NumberFormatException, which is not caught here.
                float temp = Float.parseFloat(dataRow.getValue("Y值").toString());
                if(max<temp){
                    max = temp;
                }
                if(min>temp){
                    min = temp;
                }
            }
        }
        return new float[]{max, min};
    }
    /**
     * 取得 X值极值
     */
    protected float[] getXExtremeValue() {
        // Same scan over "X值", with the same zero start and {max, min} order.
        float max =0,min =0;
        for (DataTable table : this.mDataSet.getTables()){
            for (DataRow dataRow : table.getRows()){
                float temp = Float.parseFloat(dataRow.getValue("X值").toString());
                if(max<temp){
                    max = temp;
                }
                if(min>temp){
                    min = temp;
                }
            }
        }
        return new float[]{max, min};
    }
    /**
     * 柱状图、折线图的坐标轴和图例：X轴按标签表显示，Y轴从 Y值极值 起、顶部留 spaceTop%，左右轴按配置显示
     */
    protected void setAxis(BarLineChartBase<?> barLineChart) {
        // Axis values are shown through labelTable when one exists.
        barLineChart.getXAxis().setValueFormatter(new SealineXAxisValueFormatter());
        float[] y = getYExtremeValue();
        for (YAxis axis : new YAxis[]{barLineChart.getAxisLeft(), barLineChart.getAxisRight()}) {
            axis.setAxisMinimum(y[1]);
            // Top = max + range × spaceTop / 100. For max 17, min 0 and spaceTop 30 this is 17 +
            // 17 × 30 / 100 = 22.1. Both axes get the same limits, so either one can be shown.
            axis.setAxisMaximum(y[0] + (y[0] - y[1]) * getConfFloat("spaceTop", 30) / 100);
        }
        // Fallbacks match the defaults in initConfTableData: left hidden, right shown.
        barLineChart.getAxisLeft().setEnabled(getConfBool("showAxisLeft", false));
        barLineChart.getAxisRight().setEnabled(getConfBool("showAxisRight", true));
        Legend legend = barLineChart.getLegend();
        legend.setEnabled(getConfBool("showLegend", true));
        legend.setDrawInside(getConfBool("drawInsideLegend", true));
        legend.setTextSize(getConfFloat("legendTextSize", 12));
    }

    /**
     * 数据表名 "数据$系列名" 中的系列名
     */
    protected String getSeriesName(DataTable table) {
        // "[$]" is a character class because a bare "$" in a regex means end of input. "数据$测试2"
        // splits into "数据" and "测试2" and gives "测试2"; a name without "$" is returned whole.
        String[] parts = table.getTableName().split("[$]");
        return parts[parts.length - 1];
    }

    /**
     * The cast truncates toward zero, so 2.7 looks up label 2. The first label row whose "X值"
     * equals that integer supplies the text; otherwise the number itself is shown. Label-table X
     * values must read as whole numbers such as "3": a float 3.0f becomes "3.0", which
     * Integer.parseInt rejects with an exception.
     */
    class SealineXAxisValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int v = (int)value;
            // labelTable is read at format time, so a reload that changes or drops it shows on the
            // next redraw.
            if(labelTable == null){
                return String.valueOf(v);
            }
            for (DataRow row : labelTable.getRows()) {
                if(v==Integer.parseInt(row.getValue("X值").toString())){
                    return  row.getValue("标签").toString();
                }
            }



            return String.valueOf(v);
        }

    }
}
