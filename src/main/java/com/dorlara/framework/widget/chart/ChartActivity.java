package com.dorlara.framework.widget.chart;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.AppActivity;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;

import java.util.Random;

/**
 * Test screen that builds a sample chart into testView.
 */
public class ChartActivity extends AppActivity {
    @Bind(R.id.test_view)
    LinearLayout testView;
    @Override
    protected int setContentViewId() {
        return R.layout.chart_activity;
    }
    @Override
    protected void onCreateAfterSuper() {
        super.onCreateAfterSuper();
        // The DataSet name with "$"-separated parts selects what gets built; this one passes the
        // pie sample.
        new MPChart.Builder()
                //设置父view
                 .setParentView(testView)
                //设置数据
                 .setDataSet(getPieDataSet())
                //创建图表
                 .create();
    }

    /**
     * 折线图
     */
    private DataSet getLineDataSet() {
        // Two series of ten points: X from 0 to 9, Y a random integer from 0 to 19.
        DataSet result = new DataSet("折线图$测试折线图");
        DataTable dataTable = new DataTable("数据$测试");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("X值",float.class));
        dataTable.getColumns().add(dataTable.newColumn("Y值",float.class));

        Random rd = new Random();
        for(int i =0 ;i<10; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("X值", i);
            row.setValue("Y值", rd.nextInt(20));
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
            row.setValue("X值", i);
            row.setValue("Y值", rd.nextInt(20));
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        return  result;
    }

    /**
     * 柱状图
     */
    private DataSet getBarDataSet() {
        // Four series of ten points: X from 1 to 10, Y a random float in [0, 1).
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
        // The pie sample fills columns "键" and "值", but SealinePieChart reads "数值" and "标签".
        DataSet result = new DataSet("饼状图$测试饼状图$500");
        DataTable dataTable = new DataTable("数据$测试");
        //定义数据列
        dataTable.getColumns().add(dataTable.newColumn("键"));
        dataTable.getColumns().add(dataTable.newColumn("值",float.class));

        Random rd = new Random();
        for(int i =0 ;i<9; i++ ){
            //添加数据行
            DataRow row = dataTable.newRow();
            row.setValue("键", "part"+i);
            row.setValue("值", rd.nextFloat());
            dataTable.getRows().add(row);
        }
        result.getTables().add(dataTable);

        return  result;
    }

}
