/*
 * Shows a date range as text with previous and next buttons, and lets the user pick a range in a
 * dialog with two date-time pickers. The range is stored in the text view's tag as "begin--end",
 * each half in yyyy-MM-dd HH:mm:ss form, while the visible text shows only the dates. getBeginDate
 * and getEndDate parse the tag back, so the tag is the single store of the range. The span value
 * decides how a reference date becomes a period (a month or year ending on the 25th, or a
 * day-based range) and how far each button steps. After a user change, the tag is updated first
 * and then the listener, if one is set, is called.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.framework.util.SealineDateTime;

import java.text.ParseException;

/**
 * 自定义时间区域(带日期选择控件)
 */
public class SealineDateBar extends FrameLayout implements View.OnClickListener {

    //region 私有变量定义
    private String m_strDateSpan = "月"; //时间区间(日、月、年)
    // 时间区域
    private TextView m_textViewDateArea;//显示区域
    /**
     * Kept for inflating the picker layout and building the AlertDialog in onClick.
     */
    private Context m_context;//上下文对象
    /**
     * Null until setSelectDateListener is called; until then callBack does nothing.
     */
    private SelectDateListener m_listener; //时间区域改变事件
    //endregion

    /**
     * 日期选择后的事件
     */
    public interface SelectDateListener {
        /**
         * Receives no arguments; a listener reads the new range through getBeginDate and
         * getEndDate.
         */
        void selectDateAfter();
    }

    //region 设置监听器
    public void setSelectDateListener(SelectDateListener listener) {
        m_listener = listener;
    }
    //endregion

    //region 无修饰符事件
    //region 触发事件
    private void callBack() {
        if (m_listener != null) {
            m_listener.selectDateAfter();
        }
    }

    //region 事件
    @Override
    public void onClick(View v) {
        // Each button moves the stored range before calling the listener, so the listener sees the
        // new bounds.
        if (v.getId() == R.id.buttonPrevDate) {//刷新时间
            decDate();//减
            callBack();
        } else if (v.getId() == R.id.buttonNextDate) {//刷新时间
            incDate();//加
            callBack();
        } else if (v.getId() == R.id.textViewDateArea) { //时间显示区域
            // A new dialog view is inflated on every tap, and both pickers start from the bounds
            // currently held in the tag.
            View view = LayoutInflater.from(m_context).inflate(R.layout.query_data_time_selector, null);
            final SealineDateTimePicker sbdt = (SealineDateTimePicker) view.findViewById(R.id.beginDate);
            sbdt.setDateTimeValue(getBeginDate());

            final SealineDateTimePicker sedt = (SealineDateTimePicker) view.findViewById(R.id.endDate);
            sedt.setDateTimeValue(getEndDate());
            new AlertDialog.Builder(m_context).setTitle("选择日期").setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The two-argument setBarDate stores the picked bounds as given, without
                    // snapping them to a month, year or day period, so later button steps shift
                    // this custom range as a whole.
                    setBarDate(sbdt.getDateTimeValue(), sedt.getDateTimeValue());
                    callBack();
                }
            }).setNegativeButton("取消", null).create().show();
        }
    }
    //endregion

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param attrs   附加属性
     */
    public SealineDateBar(Context context, AttributeSet attrs) {
        super(context, attrs);//调用基类的实现
        m_context = context;//保存上下文对象
        LayoutInflater.from(context).inflate(R.layout.bar_datearea, this);
        m_textViewDateArea = (TextView) findViewById(R.id.textViewDateArea);//时间区域
        m_textViewDateArea.setOnClickListener(this);//注册点击事件
        ((Button) findViewById(R.id.buttonPrevDate)).setOnClickListener(this);//减时间
        ((Button) findViewById(R.id.buttonNextDate)).setOnClickListener(this);//加时间
        // This must come after m_textViewDateArea is found, because setBarDate writes that view's
        // text and tag.
        setBarDate(SealineDateTime.getNow());//设置当前时间

    }

    /**
     * 获得开始时间
     *
     * @return 返回开始时间
     */
    public SealineDateTime getBeginDate() {
        // The tag reads "yyyy-MM-dd HH:mm:ss--yyyy-MM-dd HH:mm:ss", so the begin part is its first
        // 19 characters; returns null when that part does not parse.
        String strDateRange = m_textViewDateArea.getTag().toString();//获得时间区间
        try {
            return SealineDateTime.parse(strDateRange.substring(0, 19), "yyyy-MM-dd HH:mm:ss");//解析开始时间
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得结束时间
     *
     * @return 返回结束时间
     */
    public SealineDateTime getEndDate() {
        String strDateRange = m_textViewDateArea.getTag().toString();//获得时间区间
        try {
            // Skips the 19-character begin part and the two-character "--" separator, so the end
            // part starts at index 21.
            return SealineDateTime.parse(strDateRange.substring(21), "yyyy-MM-dd HH:mm:ss");//解析结束时间

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置时间区域
     *
     * @param selectTime 以指定参考时间对时间区域进行设置
     */
    public void setBarDate(SealineDateTime selectTime) {
        SealineDateTime beginRefTime = null;//开始参考时间
        SealineDateTime endRefTime = null;//结束参考时间
        // Only "月" and "年" are matched; any other span value falls to the day-based default.
        switch (m_strDateSpan) {
            case "月": { //当前日期区间: 月
                try {
                    // Example: for day 27 of month M the period runs from the 26th of M at
                    // 00:00:00 to the 25th of M+1 at 23:59:59; for day 10 it runs from the 26th of
                    // M-1 to the 25th of M.
                    if (selectTime.getDay() >= 26) { //如果指定日期不小于26日,则以指定日期为当月结账后首日
                        // The pattern writes the day and time as literal text, so the formatted
                        // string names the 26th at midnight of the chosen month, and parse turns
                        // it back into a date-time.
                        beginRefTime = SealineDateTime.parse(selectTime.toString("yyyy-MM-26 00:00:00"));//当月参考开始时间
                        endRefTime = SealineDateTime.parse(selectTime.addMonths(1).toString("yyyy-MM-25 23:59:59"));//下月参考结束时间
                    } else {
                        beginRefTime = SealineDateTime.parse(selectTime.addMonths(-1).toString("yyyy-MM-26 00:00:00"));//上月参考开始时间
                        endRefTime = SealineDateTime.parse(selectTime.addMonths(0).toString("yyyy-MM-25 23:59:59"));//当月参考结束时间
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
            case "年": {//以上年12月26日到今年12月25日
                try {
                    // The year runs from December 26 of the previous year to December 25 of this
                    // year, so dates from Dec 26 to Dec 31 fall in the period that ends next
                    // December 25.
                    int yearOffset = selectTime.toString("MM-dd").compareTo("12-26") >= 0 ? 1 : 0;
                    // Example: a selected December 28 gives yearOffset 1, so the period runs from
                    // December 26 of that year to December 25 of the next; March 3 gives 0, so it
                    // runs from December 26 of the year before to December 25 of the same year.
                    beginRefTime = SealineDateTime.parse(selectTime.addYears(yearOffset - 1).toString("yyyy-12-26 00:00:00"));//当年参考开始时间
                    endRefTime = SealineDateTime.parse(selectTime.addYears(yearOffset).toString("yyyy-12-25 23:59:59"));//当年参考结束时间
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    // The default range starts at midnight of the day before the reference date
                    // and ends at 23:59:59 of the reference date, so it covers two calendar days.
                    beginRefTime = SealineDateTime.parse(selectTime.addDays(-1).toString("yyyy-MM-dd 00:00:00"));
                    endRefTime = SealineDateTime.parse(selectTime.toString("yyyy-MM-dd 23:59:59"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        if (beginRefTime != null && endRefTime != null) {//设置初始时间
            // Text and tag are written together because the buttons and the dialog read the range
            // only from the tag. If either bound failed to parse, both are left as they were.
            m_textViewDateArea.setText(beginRefTime.toString("yyyy-MM-dd") + "--" + endRefTime.toString("yyyy-MM-dd")); //显示的参考日期
            m_textViewDateArea.setTag(beginRefTime.toString("yyyy-MM-dd HH:mm:ss") + "--" + endRefTime.toString("yyyy-MM-dd HH:mm:ss")); //保存的实际日期
        }
    }

    /**
     * 直接设置时间区域
     *
     * @param from 开始时间
     * @param end  结束时间
     */
    private void setBarDate(SealineDateTime from, SealineDateTime end) {
        // Uses the same tag layout as the public setBarDate. Both values are formatted at once, so
        // neither may be null.
        m_textViewDateArea.setText(from.toString("yyyy-MM-dd") + "--" + end.toString("yyyy-MM-dd")); //显示的参考日期
        m_textViewDateArea.setTag(from.toString("yyyy-MM-dd HH:mm:ss") + "--" + end.toString("yyyy-MM-dd HH:mm:ss")); //保存的实际日期
    }

    //region 日期加减操作
    //region 减少日期
    private void decDate() {//减少日期
        // Both bounds come from the tag and move by one unit of the span, then are written back
        // through the private setBarDate; a custom range picked in the dialog therefore keeps its
        // length.
        switch (m_strDateSpan) {
            case "月":  //当前日期区间: 月
                setBarDate(getBeginDate().addMonths(-1), getEndDate().addMonths(-1));//前一个月查询
                break;
            case "年":  //当前日期区间: 年
                setBarDate(getBeginDate().addYears(-1), getEndDate().addYears(-1));//前一年查询
                break;
            default://默认按天
                setBarDate(getBeginDate().addDays(-1), getEndDate().addDays(-1));//前一天查询
                break;
        }
    }
    //endregion

    public void setDateSpan(String dateSpan) {
        // Resets the range to the period that contains the current time under the new span,
        // replacing any range shown before.
        m_strDateSpan = dateSpan;
        setBarDate(SealineDateTime.getNow());
    }


    //endregion

    //region 加一日期
    private void incDate() {//增加
        // Mirrors decDate, but moves both bounds forward by one month, one year or one day.
        switch (m_strDateSpan) {
            case "月":      //当前日期区间: 月
                setBarDate(getBeginDate().addMonths(1), getEndDate().addMonths(1));//后一个月查询
                break;
            case "年":      //当前日期区间: 年
                setBarDate(getBeginDate().addYears(1), getEndDate().addYears(1));//后一年查询
                break;
            default:        //默认按天
                setBarDate(getBeginDate().addDays(1), getEndDate().addDays(1));//后一天查询
                break;
        }
    }
    //endregion
    //endregion

}
