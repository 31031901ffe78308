/*
 * Shows a server-side table report in a scrollable grid, with a date range and up to four optional
 * text filters. onCreate reads the report name, site and time span from the launching Intent,
 * fills the date pickers and starts the first query. refresh calls NetMgr.queryReport on a worker
 * thread and posts the result to m_handler, which runs on the main thread and passes a DataSet to
 * fillListView. On the first result only, fillListView also builds the filter fields from the
 * "过滤条件" table, and later refreshes read those fields back into the query map. The OK, cancel and
 * reset buttons drive this cycle through onClick.
 */
package com.dorlara.ccerpmobile.ui.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.count.ICountFormat;
import com.bin.david.form.data.format.draw.MultiLineDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.MapTableData;
import com.bin.david.form.utils.DensityUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.widget.control.SealineDateTimePicker;
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmartTableActivity extends SealineCustomTitleActivity implements View.OnClickListener
{
    /**
     * Message code that refresh sets on every query result; handleMessage fills the table only for
     * messages carrying this code.
     */
    private final int REPORT = 201;

    private Handler m_handler = null;

    /**
     * Stays true until the first DataSet reaches fillListView; after that the filter slots are
     * never rebuilt, so a later response with different filter rows does not change them.
     */
    private boolean boFirstRedresh = true;

    private String siteId;

    private String reportName;

    private String module;

    private DropDownMenuView dropDownMenu;

    private SealineDateTimePicker stateTime;
    private SealineDateTimePicker endTime;

    /**
     * Each field stays null until fillListView binds it to a filter row; a null field means that
     * slot is unused, and both refresh and the reset button skip it.
     */
    private SealineEditText whereEditText0;
    private SealineEditText whereEditText1;
    private SealineEditText whereEditText2;
    private SealineEditText whereEditText3;

    /**
     * Fallbacks for initWhereTime when the matching strings are empty; strQueryCycle keeps "月"
     * (month) if the Intent gives no time span.
     */
    private int nDayStart = 0;
    private int nMonthStart = 1;
    private String strQueryCycle = "月";
    private String beginDateFormat = "yyyy-MM-dd 00:00:00";

    private String title;
    private String title2;

    private String dayStart;
    private String monthStart;
    private String queryCycle;

    @Override
    protected int getContentResourceId()
    {
        return R.layout.smart_table_activity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Intent inIntent = getIntent();

        reportName = inIntent.getStringExtra("报表名称");
        siteId = inIntent.getStringExtra("站点");

        // These two are fixed here, so the parseInt calls in initWhereTime always see "0" and "1";
        // queryCycle may be null when the extra is absent.
        dayStart = "0";
        monthStart = "1";
        queryCycle = inIntent.getStringExtra("时间跨度");

        module = "表格报表";

        title = inIntent.getStringExtra("title");

        title2 = inIntent.getStringExtra("title2");

        //有title2时优先使用title2作为标题
        if (title2 != null && !"".equals(title2))
        {
            title = title2;
        }
        
        showTitle(title,true,true, false, false);

        // The handler is created on the main thread, so handleMessage runs there even though
        // refresh sends from a worker thread. endWait comes first so the wait indicator closes on
        // both the error path and the success path.
        m_handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);

                endWait();

                // Any result that is not a DataSet is shown as a toast of its string form, for
                // example an error text returned by queryReport.
                if (!(msg.obj instanceof DataSet))
                {
                    Toast toast = Toast.makeText(SmartTableActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }

                if (msg.what == REPORT)
                {
                    DataSet ds = (DataSet) msg.obj;
                    if(ds != null)
                    {
                        fillListView(ds);
                    }
                }
            }
        };

        ImageButton imgRefresh = findViewById(R.id.imageButtonTitleRefresh);
        imgRefresh.setOnClickListener(this);

        Button okButton = findViewById(R.id.buttonOk);
        okButton.setOnClickListener(this);
        
        Button cancelButton = findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(this);
        
        Button resetButton = findViewById(R.id.buttonReset);
        resetButton.setOnClickListener(this);

        // initWhereTime has to run before refresh so the pickers already hold text when the worker
        // thread reads them. Otherwise refresh falls back to its default range of the last day.
        initWhereTime();

        refresh();
        
        dropDownMenu = findViewById(R.id.dropDownMenu);
        TextView textView = findViewById(R.id.view_top);
        textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!dropDownMenu.isOpen()) {
					dropDownMenu.open();
				} else {
					dropDownMenu.close();
				}
			}
		});
        
        // This is a static, library-wide default of 18sp converted to pixels. It affects FontStyle
        // objects the table creates after this point, not only this screen.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this, 18));
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.imageButtonTitleRefresh:
			refresh();
			break;
		case R.id.buttonOk:
			// The menu is closed before the query so the filter panel no longer covers the table
			// when the new data arrives.
			if(dropDownMenu != null && dropDownMenu.isOpen()){
				dropDownMenu.close();
			}
			refresh();
			break;
		case R.id.buttonCancel:
			if(dropDownMenu != null && dropDownMenu.isOpen()){
				dropDownMenu.close();
			}
			break;
		case R.id.buttonReset:
			// Reset only restores the default dates and clears the filter texts; no query is sent
			// until the user presses OK or refresh.
			initWhereTime();//过滤时间参数重新赋值
			if(whereEditText0 != null){
				whereEditText0.setText("");
			}
			if(whereEditText1 != null){
				whereEditText1.setText("");
			}
			if(whereEditText2 != null){
				whereEditText2.setText("");
			}
			if(whereEditText3 != null){
				whereEditText3.setText("");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sets both pickers from the cycle rule. The pattern passed to toString keeps yyyy and MM from
	 * the date but writes the day and hour as fixed digits. In the month case nMonthStart fills
	 * the day slot and nDayStart fills the hour slot.
	 */
	private void initWhereTime() {
		stateTime = findViewById(R.id.dataState);
		endTime = findViewById(R.id.dataEnd);

		if (!TextUtils.isEmpty(dayStart)) {
			nDayStart = Integer.parseInt(dayStart);
		}

		if (!TextUtils.isEmpty(monthStart)) {
			nMonthStart = Integer.parseInt(monthStart);
		}

		if (!TextUtils.isEmpty(queryCycle)) {
			strQueryCycle = queryCycle;
		}

		SealineDateTime nowDateTime = SealineDateTime.getNow();
		SealineDateTime nextDateTime = null;
		SealineDateTime preDateTime = null;
		// Month example with the defaults 1 and 0: the pattern becomes "yyyy-MM-01 00:00:00". The
		// start then reads the first of the current month at hour 00, and the end is taken from
		// one month ahead, giving the first of the next month.
		if ("月".equals(strQueryCycle)) {
			beginDateFormat = "yyyy-MM-" +
					((nMonthStart < 10) ? ("0" + nMonthStart) : (nMonthStart)) + " " +
					((nDayStart < 10) ? ("0" + nDayStart) : (nDayStart)) +
					":00:00";
			nextDateTime = nowDateTime.addMonths(1);


		} else if ("年".equals(strQueryCycle)) {
			beginDateFormat = "yyyy-01-01 00:00:00";
			nextDateTime = nowDateTime.addYears(1);

		} else if ("日".equals(strQueryCycle)) {
			beginDateFormat = "yyyy-MM-dd " + ((nDayStart < 10) ? ("0" + nDayStart) : (nDayStart)) +
					":00:00";
			nextDateTime = nowDateTime.addDays(1);


		} else {

			// For any other cycle text the range is the previous day. The start is now minus one
			// day and the end is now, both formatted with day and time forced to 00:00:00.
			beginDateFormat = "yyyy-MM-dd 00:00:00";
			preDateTime = nowDateTime.addDays(-1);
			nextDateTime = nowDateTime;
			nowDateTime = preDateTime;

		}
		stateTime.setSealineText(nowDateTime.toString(beginDateFormat));
		// One millisecond is removed from the end before formatting. Because the pattern fixes the
		// day and hour digits, this only changes the month or year shown when the end moment lies
		// exactly on a boundary.
		endTime.setSealineText(nextDateTime.addMilliSeconds(-1).toString(beginDateFormat));
	}

    @Override
    protected void refresh()
    {

        beginWait();

        // The query runs off the main thread because queryReport is a network call. Its result,
        // either a DataSet or anything else, always comes back through m_handler.
        new Thread()
        {
            @Override
            public void run()
            {
                super.run();

                NetMgr netMgr = new NetMgr(SmartTableActivity.this);

                Map<String, String> whereMap = new HashMap<String, String>();

                if (stateTime != null) {
                    whereMap.put("开始时间", stateTime.getSealineText());
                } else {
                    // These fallbacks cover a call before the pickers are bound: the range is
                    // yesterday to now in long form.
                    whereMap.put("开始时间", SealineDateTime.getNow().addDays(-1).toLongString());
                }
                if (endTime != null) {
                    whereMap.put("结束时间", endTime.getSealineText());
                } else {
                    whereMap.put("结束时间", SealineDateTime.getNow().toLongString());
                }
                whereMap.put("站点", siteId);
                // A filter is sent only when its slot is bound, its text is non-empty and its
                // display field does not contain "筛选". The map key is the display field, which
                // comes from the "键值" column of the filter table.
                if (whereEditText0 != null && !whereEditText0.getText().toString().isEmpty() && !whereEditText0.getDisplayField().contains("筛选")) {
                    whereMap.put(whereEditText0.getDisplayField(), whereEditText0.getText().toString());
                }
                if (whereEditText1 != null && !whereEditText1.getText().toString().isEmpty() && !whereEditText1.getDisplayField().contains("筛选")) {
                    whereMap.put(whereEditText1.getDisplayField(), whereEditText1.getText().toString());
                }
                if (whereEditText2 != null && !whereEditText2.getText().toString().isEmpty() && !whereEditText2.getDisplayField().contains("筛选")) {
                    whereMap.put(whereEditText2.getDisplayField(), whereEditText2.getText().toString());
                }
                if (whereEditText3 != null && !whereEditText3.getText().toString().isEmpty() && !whereEditText3.getDisplayField().contains("筛选")) {
                    whereMap.put(whereEditText3.getDisplayField(), whereEditText3.getText().toString());
                }

                Message msg = m_handler.obtainMessage();
				msg.what = REPORT;
				msg.obj = netMgr.queryReport(module, reportName, whereMap);
				m_handler.sendMessage(msg);
            }
        }.start();

    }

    public void fillListView(DataSet ds)
    {

        // Filter rows map by position to slots 0 to 3, and i <= 3 caps them at four. A row with an
        // empty key or value leaves its own slot hidden; later rows do not shift up to fill it.
        if (boFirstRedresh) {
            boFirstRedresh = false;
            DataTable table = ds.getTables().get("过滤条件");
            if(table != null && table.getRows().getCount() > 0) {
                for (int i = 0; i < table.getRows().getCount() && i <= 3; i++) {
                    DataRow row = table.getRows().getAt(i);
                    Object key = row.getValue("键名");
                    Object value = row.getValue("键值");
                    if (key != null && !key.toString().isEmpty() && value != null && !value.toString().isEmpty()) {
                        switch (i) {
                            case 0:
                                findViewById(R.id.whereLayout0).setVisibility(View.VISIBLE);
                                ((TextView) (findViewById(R.id.label0))).setText(key.toString());
                                whereEditText0 = findViewById(R.id.editText0);
                                whereEditText0.setDisplayField(value.toString());
                                break;
                            case 1:
                                findViewById(R.id.whereLayout1).setVisibility(View.VISIBLE);
                                ((TextView) (findViewById(R.id.label1))).setText(key.toString());
                                whereEditText1 = findViewById(R.id.editText1);
                                whereEditText1.setDisplayField(value.toString());
                                break;
                            case 2:
                                findViewById(R.id.whereLayout2).setVisibility(View.VISIBLE);
                                ((TextView) (findViewById(R.id.label2))).setText(key.toString());
                                whereEditText2 = findViewById(R.id.editText2);
                                whereEditText2.setDisplayField(value.toString());
                                break;
                            case 3:
                                findViewById(R.id.whereLayout3).setVisibility(View.VISIBLE);
                                ((TextView) (findViewById(R.id.label3))).setText(key.toString());
                                whereEditText3 = findViewById(R.id.editText3);
                                whereEditText3.setDisplayField(value.toString());
                                break;
                        }
                    }
                }
            }
        }

        // The data table must have the same name as the report; if it is missing, the grid keeps
        // whatever it showed before.
        DataTable report = ds.getTables().get(reportName);
        if (report == null)
            return;
        DataColumnCollection columnCollection = report.getColumns();

        List<Object> data = new ArrayList<Object>();

        for (int i = 0; i < report.getRows().getCount(); i++)
        {
            DataRow dataRow = report.getRows().getAt(i);
            Map<String, Object> reportRow = new LinkedHashMap<String, Object>();
            int columnCount = columnCollection.getCount();
            // Column 0 is never copied because j starts at 1, and columns whose names contain "&"
            // are dropped. The LinkedHashMap keeps the remaining columns in their server order,
            // and MapTableData then lays out the grid columns in that order.
            for (int j = 1; j < columnCount; j++)
            {
                if (!columnCollection.getAt(j).getColumnName().contains("&"))
                    reportRow.put(columnCollection.getAt(j).getColumnName(), dataRow.getValue(j));
            }
            data.add(reportRow);
        }

        //末尾追加一行空数据
        Map<String, Object> reportRow = new LinkedHashMap<String, Object>();
        int columnCount = columnCollection.getCount();
        for (int j = 1; j < columnCount; j++)
        {
            if (!columnCollection.getAt(j).getColumnName().contains("&"))
                reportRow.put(columnCollection.getAt(j).getColumnName(), "");
        }
        //将该项添加到元素集中
        data.add(reportRow);

        MapTableData tableData = MapTableData.create(reportName, data);

        if (tableData.getColumns().size() > 0)
        {
            tableData.getColumns().get(0).setFixed(true);
            // The first shown column stays fixed while scrolling horizontally and wraps its text
            // in a multi-line format with width 110.
            tableData.getColumns().get(0).setDrawFormat(new MultiLineDrawFormat<Object>(this,110));
            tableData.getColumns().get(0).setCountFormat(new ICountFormat()
            {
                // The counter starts at -1 to cancel one call. If count runs once per row
                // including the trailing blank row, five real rows give six calls and the label
                // reads "合计：5".
                int nCount = -1;
                @Override
                public void count(Object value)
                {
                    nCount = nCount + 1;
                }

                @Override
                public Number getCount()
                {
                    // getCount returns a constant 1, so only getCountString reflects the counted
                    // rows.
                    return 1;
                }

                @Override
                public String getCountString()
                {
                    return "合计：" + nCount;
                }

                @Override
                public void clearCount()
                {
                    nCount = -1;
                }
            });
        }

        boolean bHasSum = false;

        for (int i = 1; i < tableData.getColumns().size(); i++)
        {
            tableData.getColumns().get(i).setFast(true);
            // A "$" in a column name marks it for a footer sum, and any such column also switches
            // on the whole count row.
            if (tableData.getColumns().get(i).getColumnName().contains("$"))
            {
                bHasSum = true;
                tableData.getColumns().get(i).setCountFormat(new ICountFormat()
                {
                    Double doSum = 0.0;

                    @Override
                    public void count(Object value)
                    {
                        // Only Double values add to the sum; Integer, String or null cells add 0.
                        // For example, the cells 2.5, "3" and 1.0 total 3.5.
                        if ((value != null) && (value instanceof Double))
                        {
                            try
                            {
                                Double obj = Double.parseDouble(value.toString());
                                doSum = doSum + obj;
                            } catch (Exception ex)
                            {
                                doSum = doSum + 0.0;
                            }
                        } else
                        {
                            doSum = doSum + 0.0;
                        }
                    }

                    @Override
                    public Number getCount()
                    {
                        return doSum;
                    }

                    @Override
                    public String getCountString()
                    {
                        // %.3g keeps three significant digits: 123.456 shows as "123", and 12345.6
                        // switches to scientific form as "1.23e+04".
                        return String.format("%.3g", doSum);
                    }

                    @Override
                    public void clearCount()
                    {
                        doSum = 0.0;
                    }
                });
            }
        }

        // The count row, which includes the first column's row total, appears only when at least
        // one "$" column exists.
        tableData.setShowCount(bHasSum);

        SmartTable listTable = findViewById(R.id.listTableMain);
        // With no count row, the table is pinned to the parent's bottom by adding a rule to its
        // existing layout params.
        if (!bHasSum)   //如果不存在合计则增加底部对齐
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)listTable.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        listTable.getConfig().setFixedCountRow(true);
        listTable.getConfig().setShowTableTitle(false);//不显示题头内容
        /*---------------------表格参数设置---------------------------*/
        listTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.primary_light)));//标题列的背景
        listTable.getConfig().setCountBackground(new BaseBackgroundFormat(getResources().getColor(R.color.title_bg)));//合计的背景
        listTable.getConfig().setTableTitleStyle(new FontStyle(this, 30, getResources().getColor(R.color.main_tab_hot_text))
                .setAlign(Paint.Align.CENTER));//表格的标题样式
        listTable.getConfig().setColumnTitleStyle(new FontStyle(this, 25, Color.BLACK)
                .setAlign(Paint.Align.CENTER));//标题列的的样式对象
        //设置背景色彩隔行换色
        listTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // 根据cellInfo设置不同背景
                if (cellInfo.row % 2 == 1) {
                    // Odd rows get the content background and even rows return 0, which produces
                    // the alternating stripes.
                    return ContextCompat.getColor(SmartTableActivity.this,R.color.content_bg);
                }
                return 0;
            }
        });
        /*---------------------表格参数设置---------------------------*/
        listTable.getConfig().setShowXSequence(false);//不显示X轴数值
        listTable.getConfig().setShowYSequence(false);//不显示Y轴数值
        listTable.getConfig().setFixedCountRow(true);//固定合计行
        // The table data is set last so every config change above is already in place when the
        // table lays out.
        listTable.setTableData(tableData);
    }

}
