/*
 * Builds three sample DataSets from random numbers: a line set, a bar set and a pie set. Each set
 * goes to MPChart.Builder with a fresh LinearLayout inside testView as its parent. The tables use
 * the column names the chart classes read: "X值" and "Y值" for line and bar, "标签" and "数值" for the
 * pie. Their names take the form "数据$series". Nothing is kept after afterCreate, and each launch
 * draws new values because the Random objects are unseeded.
 */
package com.dorlara.framework.widget.chart;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.mobileframework.base.SealineBaseActivity;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.chart.MPChart;

import java.util.Random;

/**
 * Test screen that builds the sample charts into testView, one below the other.
 */
public class ChartActivity extends SealineBaseActivity {
    /**
     * ButterKnife binds this to the view with id test_view. afterCreate adds children to it, so it
     * must be bound by then.
     */
    @BindView(R.id.test_view)
    LinearLayout testView;
    @Override
    protected int getContentResourceId() {
        // The layout returned here has to contain test_view for the binding above to find it.
        return R.layout.chart_activity;
    }
    @Override
    protected void afterCreate() {
        // Runs before any chart is added, so whatever setup the base class does comes first.
        super.afterCreate();
        // The DataSet name with "$"-separated parts selects what gets built: a line, a bar and a
        // pie chart, each in a part of testView of its own.
        for (DataSet dataSet : new DataSet[]{getLineDataSet(), getBarDataSet(), getPieDataSet()}) {
            LinearLayout chartView = new LinearLayout(this);
            // Height 0 with weight 1 makes the three containers share testView's length equally
            // along its orientation, whatever size each chart would ask for.
            testView.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            // A new builder is used for each DataSet, and each create() call gets its own parent
            // container.
            new MPChart.Builder()
                    //设置父view
                     .setParentView(chartView)
                    //设置数据
                     .setDataSet(dataSet)
                    //创建图表
                     .create();
        }
    }

    /**
     * 折线图
     */
    private DataSet getLineDataSet() {
        // Two series of ten points each, sharing one Random: X runs 0 to 9, and Y is a whole
        // number from 0 to 19 stored as float.
        DataSet result = new DataSet("折线图$测试折线图");
        DataTable dataTable = new DataTable("数据$测试");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("X值",float.class));
        dataTable.getColumns().add(dataTable.newColumn("Y值",float.class));

        // Unseeded, so each launch gives different points. Both tables draw from this same
        // generator.
        Random rd = new Random();
        for(int i =0 ;i<10; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("X值", (float) i);
            // nextInt(20) yields 0..19. The cast keeps the value a float to match the column type
            // declared above.
            row.setValue("Y值", (float) rd.nextInt(20));
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        // Reusing the variable is fine because the first table was already added to result.
        dataTable = new DataTable("数据$测试2");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("X值",float.class));
        dataTable.getColumns().add(dataTable.newColumn("Y值",float.class));

        for(int i =0 ;i<10; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("X值", (float) i);
            row.setValue("Y值", (float) rd.nextInt(20));
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        return  result;
    }

    /**
     * 柱状图
     */
    private DataSet getBarDataSet() {
        // Four series of ten bars. X runs 1 to 10 (i+1.0f, so i=0 gives 1.0 and i=9 gives 10.0),
        // and Y comes from nextFloat, which lies in [0, 1).
        DataSet result = new DataSet("柱状图$测试柱状图");
        DataTable dataTable = new DataTable("数据$测试");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("X值",float.class));
        dataTable.getColumns().add(dataTable.newColumn("Y值",float.class));

        Random rd = new Random();
        for(int i =0 ;i<10; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("X值", i+1.0f);
            // With Y below 1 and BaseChart's extremes starting at 0, the axis spans from 0. For a
            // highest bar of 0.9 and spaceTop 30, the top is 0.9 + 0.9 × 30 / 100 = 1.17.
            row.setValue("Y值", rd.nextFloat());
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        dataTable = new DataTable("数据$测试2");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("X值",float.class));
        dataTable.getColumns().add(dataTable.newColumn("Y值",float.class));

        for(int i =0 ;i<10; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("X值", i+1.0f);
            row.setValue("Y值", rd.nextFloat());
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        dataTable = new DataTable("数据$测试3");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("X值",float.class));
        dataTable.getColumns().add(dataTable.newColumn("Y值",float.class));

        for(int i =0 ;i<10; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("X值", i+1.0f);
            row.setValue("Y值", rd.nextFloat());
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        dataTable = new DataTable("数据$测试4");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("X值",float.class));
        dataTable.getColumns().add(dataTable.newColumn("Y值",float.class));

        for(int i =0 ;i<10; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("X值", i+1.0f);
            row.setValue("Y值", rd.nextFloat());
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);


        return  result;
    }

    /**
     * 饼状图
     */
    private DataSet getPieDataSet() {
        // Nine slices, columns "标签" and "数值" as SealinePieChart reads them.
        DataSet result = new DataSet("饼状图$测试饼状图$500");
        // The "标签" column is created without a type, unlike the float columns. Only the first
        // table of a pie set is read, so this single table is all the chart uses.
        DataTable dataTable = new DataTable("数据$测试");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("标签"));
        dataTable.getColumns().add(dataTable.newColumn("数值",float.class));

        Random rd = new Random();
        for(int i =0 ;i<9; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            // Labels run part0 to part8.
            row.setValue("标签", "part"+i);
            // Slice sizes are random floats in [0, 1).
            row.setValue("数值", rd.nextFloat());
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        return  result;
    }

}
