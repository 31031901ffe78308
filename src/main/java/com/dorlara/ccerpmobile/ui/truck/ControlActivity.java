/*
 * Shows dispatch information: a notice, the waiting trucks, and one column per mixer line with its
 * trucks grouped by state. InitGridLayoutData fetches a DataSet on a worker thread, regroups its
 * Line, Car, Wait and Notice tables into a nested map, and posts that map as message 1101. The
 * Handler on the main thread sorts the lines by key and builds each column from views. The
 * reserved keys "Line", "Wait" and "Notice" share one top-level map with keys taken from the Car
 * rows' line IDs.
 */
package com.dorlara.ccerpmobile.ui.truck;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlActivity extends SealineCustomTitleActivity {


    private Handler m_handler = null;
    private TextView noteText;

    private LinearLayout linearLayout;

    private TextView waitCar;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_control;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        showTitle("调度信息", true, false);

        linearLayout = (LinearLayout) findViewById(R.id.linePanel);
        waitCar = (TextView) findViewById(R.id.waitCar);
        noteText = (TextView) findViewById(R.id.txtNote);

        // Bound to the main thread in onCreate; it acts only on what 1101, whose obj is the nested
        // map built in InitGridLayoutData.
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 1101) {
                    endWait();
                    Map<String, Map<String, List<Object>>> map = (Map<String, Map<String, List<Object>>>) msg.obj;
                    // Number of lines, used below to give the last column a different border.
                    int lineNum=map.get("Line").size();

                    Map<String,List<Object>> lineMap = map.get("Line");
                    Map<String,List<Object>> waitToUnloadMap=map.get("Wait");
                    Map<String,List<Object>> noticeMap = map.get("Notice");

                    List<Map.Entry<String, List<Object>>> mappingList = null;

                    //通过ArrayList构造函数把map.entrySet()转换成list
                    mappingList = new ArrayList<Map.Entry<String, List<Object>>>(lineMap.entrySet());
                    //通过比较器实现比较排序
                    Collections.sort(mappingList, new Comparator<Map.Entry<String, List<Object>>>() {
                        public int compare(Map.Entry<String, List<Object>> mapping1, Map.Entry<String, List<Object>> mapping2) {
                            return mapping1.getKey().compareTo(mapping2.getKey());
                        }
                    });
                    // Only the first waiting entry is shown; with none, the text view keeps its
                    // layout text.
                    if (waitToUnloadMap.get("Wait").size() > 0) {
                        waitCar.setText(waitToUnloadMap.get("Wait").get(0).toString());
                    }
                    // Default notice text, kept when the notice list is empty or its first item is
                    // null.
                    String note="暂无公告";
                    if(noticeMap.get("Notice").size()>0&&noticeMap.get("Notice").get(0)!=null) {
                        note = noticeMap.get("Notice").get(0).toString();
                    }
                    noteText.setText(note);


                    float scale = getResources().getDisplayMetrics().density;
                    // Converts 75 dp to pixels with rounding: at density 2.0 this is 75 * 2 + 0.5
                    // = 150.5, cast to 150.
                    int height = (int) (75 * scale + 0.5f);

                    int iLineCount =0;
                    for(Map.Entry<String,List<Object>> line:mappingList)
                    {
                        String key=line.getKey();

                        //添加的线性布局**********************************************
                        LinearLayout linearItem = new LinearLayout(ControlActivity.this);
                        linearItem.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        linearItem.setLayoutParams(lineLayoutParams);

                        // First value stored under this line's ID, which is the 搅拌机编号 value from
                        // the Line table.
                        String strLineName = line.getValue().get(0).toString();
                        TextView txtLine = new TextView(ControlActivity.this);
                        txtLine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, height);

                        txtLine.setLayoutParams(marginLayoutParams);
                        iLineCount++;
                        // Only the column counted last gets right_top_border; every earlier header
                        // gets right_center_border.
                        if (iLineCount == lineNum)
                            txtLine.setBackgroundResource(R.drawable.right_top_border);
                        else {
                            txtLine.setBackgroundResource(R.drawable.right_center_border);
                        }
                        txtLine.setText(strLineName);
                        txtLine.setGravity(Gravity.CENTER);
                        linearItem.addView(txtLine);//搅拌机

                        // Top-level entry keyed by this line ID, filled from Car rows; it is null
                        // when no truck row names this line, and both cells then stay empty.
                        Map<String,List<Object>> line_info=map.get(key);//中间的车

                        TextView textView;
                        // Builds two cells per column for the state keys "2" and "3"; trucks under
                        // any other 流程标记 value are not shown.
                        for (int i = 2; i < 4; i++) {
                            textView = new TextView(ControlActivity.this);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            ViewGroup.MarginLayoutParams marginLayoutParams2 = new ViewGroup.MarginLayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, height);
                            textView.setLayoutParams(marginLayoutParams2);
                            textView.setBackgroundResource(R.drawable.right_center_border);
                            textView.setGravity(Gravity.CENTER);
                            linearItem.addView(textView);

                            if (line_info != null) {
                                for (String state : line_info.keySet()) {
                                    // A List's toString gives "[a, b]"; replacing the brackets
                                    // with spaces and trimming leaves "a, b" for the cell.
                                    String str = line_info.get(state).toString();
                                    str = str.replace('[', ' ');
                                    str = str.replace(']', ' ');
                                    str = str.trim();

                                    // Only the state whose key equals i fills this cell, so the
                                    // cell for i = 2 shows the trucks in state "2".
                                    if (state.equals(String.valueOf(i)))
                                        textView.setText(str);
                                }
                            }
                        }

                        //添加到线性布局
                        linearLayout.addView(linearItem);
                    }

                }
            }
        };

        InitGridLayoutData();
    }
    //加载数据**********************************************************************************************************
    private void InitGridLayoutData() {
        // Starts the wait indicator; it is ended either by the handler or here on an empty result.
        beginWait();

        new Thread() {
            @Override
            public void run() {
                super.run();


                // Obtained before the fetch, but sent only once a non-empty DataSet has been
                // regrouped.
                Message message = m_handler.obtainMessage();
                message.what = 1101;

                NetMgr netMgr = new NetMgr(ControlActivity.this);
                DataSet dataSet = netMgr.getControlInfoData();

                // With no DataSet or no tables, the wait ends and nothing is posted, so the panel
                // stays empty.
                if (dataSet == null || dataSet.getTables().getCount() <= 0) {
                    endWait();
                    return;
                }

                // Outer key is "Line", "Wait", "Notice" or a line ID; inner key is a line ID, a
                // state or the repeated reserved name; each list holds strings.
                Map<String, Map<String, List<Object>>> map = new HashMap<String, Map<String, List<Object>>>();

                DataTable dtLine = dataSet.getTables().get("Line");
                DataTable dtLine_Car = dataSet.getTables().get("Car");
                DataTable dtWait = dataSet.getTables().get("Wait");
                DataTable dtNotice = dataSet.getTables().get("Notice");

                map.put("Line", new HashMap<String, List<Object>>());
                map.put("Wait", new HashMap<String, List<Object>>());
                map.put("Notice", new HashMap<String, List<Object>>());
                // Wait and Notice each keep one list under a key equal to their own name, which
                // the handler reads back.
                map.get("Wait").put("Wait", new ArrayList<Object>());
                map.get("Notice").put("Notice", new ArrayList<Object>());

                for (DataRow line : dtLine.getRows()) {
                    String _line = line.getValue("ID").toString();
                    // Line rows are grouped by ID; a repeated ID appends another 搅拌机编号 to the same
                    // list.
                    if (!map.get("Line").keySet().contains(_line)) {
                        map.get("Line").put(_line, new ArrayList<Object>());
                    }
                    map.get("Line").get(_line).add(line.getValue("搅拌机编号").toString());
                }

                for (DataRow line_car : dtLine_Car.getRows()) {
                    String _line = line_car.getValue("搅拌机ID").toString();
                    String _state = line_car.getValue("流程标记").toString();
                    // Each Car row's line ID becomes a top-level key with an inner map per state,
                    // so trucks with the same line and state collect in one list.
                    if (!map.keySet().contains(_line)) {
                        map.put(_line, new HashMap<String, List<Object>>());
                    }
                    if (!map.get(_line).keySet().contains(_state)) {
                        map.get(_line).put(_state, new ArrayList<Object>());
                    }
                    map.get(_line).get(_state).add(line_car.getValue("车号").toString());
                }

                for (DataRow wait : dtWait.getRows()) {
                    // Every waiting truck number is collected, though the handler shows only the
                    // first.
                    map.get("Wait").get("Wait").add(wait.getValue("车号").toString());
                }

                for (DataRow notice : dtNotice.getRows()) {
                    map.get("Notice").get("Notice").add(notice.getValue("公告内容").toString());
                }

                message.obj = map;
                m_handler.sendMessage(message);



            }
        }.start();
    }

}
