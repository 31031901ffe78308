/*
 * Compound view showing a begin and an end date with previous and next buttons, used to choose a
 * query range. Each date label shows only the day but keeps the full timestamp in its tag, and
 * getBeginDate and getEndDate parse those tags, so the tags hold the real state. initDate or
 * setBarDate must run first, because the tags stay empty until a setter fills them. setBarDate
 * derives a range from the query cycle and the start values, the buttons shift it by one cycle
 * step, and tapping a label opens a time picker. The listener is called after each button or
 * picker change, but not after initDate or setBarDate.
 */
package com.dorlara.mobileframework.widget.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorlara.mobileframework.R;
import com.dorlara.mobileframework.util.SealineDateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SealineDateBar extends FrameLayout implements View.OnClickListener {
    /**
     * Rebuilt by each setBarDate call as the pattern that snaps both ends of the range to the
     * start of the cycle.
     */
    private String LONGBEGINSDF;

    private TextView tvBeginTime;
    private TextView tvEndTime;

    public interface SelectDateListener {
        void selectDateAfter();
    }

    private final String LONGSDF;
    private final String SHORTSDF;
    private Context mContext;
    /**
     * Written as the two-digit hour in the snapped patterns of the month, day and next-day cycles.
     */
    private int dayStart = 0;
    /**
     * Written as the day of month in the month pattern, and compared with now.getDay() to choose
     * which month the range covers.
     */
    private int monthStart = 1;
    private String queryCycle = "月";
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat sdfAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
    private Button buttonPrevDate;
    private Button buttonNextDate;
    private SelectDateListener mListener;

    public SealineDateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.LONGSDF = "yyyy-MM-dd HH:mm:ss";
        this.SHORTSDF = "yyyy-MM-dd";
        this.LONGBEGINSDF = "yyyy-MM-dd 00:00:00";
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.bar_datearea, this);
        this.tvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        this.tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        this.buttonNextDate = (Button) findViewById(R.id.buttonNextDate);
        this.buttonPrevDate = (Button) findViewById(R.id.buttonPrevDate);
        this.buttonNextDate.setOnClickListener(this);
        this.buttonPrevDate.setOnClickListener(this);
        this.tvBeginTime.setOnClickListener(this);
        this.tvEndTime.setOnClickListener(this);
    }

    /**
     * Empty arguments keep the current values. Non-empty start values go through Integer.parseInt,
     * so non-numeric text throws NumberFormatException. The range is then recomputed from the
     * current time.
     */
    public void initDate(String dayStart, String monthStart, String queryCycle) {
        if (!TextUtils.isEmpty(dayStart)) {
            this.dayStart = Integer.parseInt(dayStart);
        }
        if (!TextUtils.isEmpty(monthStart)) {
            this.monthStart = Integer.parseInt(monthStart);
        }
        if (!TextUtils.isEmpty(queryCycle)) {
            this.queryCycle = queryCycle;
        }
        setDate();
    }

    private void setDate() {
        setBarDate(SealineDateTime.getNow());
    }

    /**
     * Older screens: the query cycle ("日", "月", "年") set on its own, from today.
     */
    public void setDateSpan(String dateSpan) {
        // initDate only overwrites non-empty arguments, so the null start values keep the earlier
        // dayStart and monthStart.
        initDate(null, null, dateSpan);
    }

    /**
     * Older screens: the range of the query cycle that holds the given time.
     */
    public void setBarDate(SealineDateTime now) {
        // Digits are not SimpleDateFormat pattern letters, so they print as written: year and
        // month come from the date, while the fixed fields snap to the start of the cycle. Both
        // ends go through the same pattern, and setEndDate then takes 1 ms off the end so it is
        // the last instant before the next range.
        SealineDateTime begin;
        SealineDateTime end;
        if ("月".equals(this.queryCycle)) {
            StringBuilder pattern = new StringBuilder().append("yyyy-MM-");
            Object monthStartText = this.monthStart < 10 ? "0" + this.monthStart : Integer.valueOf(this.monthStart);
            StringBuilder patternWithDay = pattern.append(monthStartText).append(' ');
            Object dayStartText = this.dayStart < 10 ? "0" + this.dayStart : Integer.valueOf(this.dayStart);
            this.LONGBEGINSDF = patternWithDay.append(dayStartText).append(":00:00").toString();
            // With monthStart 5, dayStart 8 and now on the 3rd, 3 < 5, so begin is last month's
            // 5th at 08:00:00 and end is this month's 5th at 07:59:59. On the 20th the range runs
            // instead from this month's 5th to next month's.
            boolean beforeStart = now.getDay() < this.monthStart;
            end = beforeStart ? now : now.addMonths(1);
            begin = beforeStart ? now.addMonths(-1) : now;
        } else if ("年".equals(this.queryCycle)) {
            // The range runs from January 1 of now's year to December 31 at 23:59:59.
            this.LONGBEGINSDF = "yyyy-01-01 00:00:00";
            begin = now;
            end = now.addYears(1);
        } else if ("日".equals(this.queryCycle)) {
            StringBuilder dayPattern = new StringBuilder().append("yyyy-MM-dd ");
            Object dayStartText = this.dayStart < 10 ? "0" + this.dayStart : Integer.valueOf(this.dayStart);
            // The range runs from today at the dayStart hour to the same hour tomorrow, minus 1
            // ms.
            this.LONGBEGINSDF = dayPattern.append(dayStartText).append(":00:00").toString();
            end = now.addDays(1);
            begin = now;
        } else if ("明日".equals(this.queryCycle)) {
            StringBuilder tomorrowPattern = new StringBuilder().append("yyyy-MM-dd ");
            Object dayStartText = this.dayStart < 10 ? "0" + this.dayStart : Integer.valueOf(this.dayStart);
            // Uses the same snapping as the day cycle, shifted one day ahead.
            this.LONGBEGINSDF = tomorrowPattern.append(dayStartText).append(":00:00").toString();
            begin = now.addDays(1);
            end = now.addDays(2);
        } else {
            // Any other cycle keeps the full timestamp, giving the 24 hours that end at now.
            this.LONGBEGINSDF = "yyyy-MM-dd HH:mm:ss";
            begin = now.addDays(-1);
            end = now;
        }
        setBeginDate(begin.toString(this.LONGBEGINSDF));
        setEndDate(end.toString(this.LONGBEGINSDF));
    }

    /**
     * A string that fails to parse shows the current time instead.
     */
    private void setBeginDate(String date) {
        try {
            setBeginDate(SealineDateTime.parse(date));
        } catch (ParseException e) {
            setBeginDate(SealineDateTime.getNow());
        }
    }

    /**
     * Only string input loses 1 ms here; the SealineDateTime overload stores exactly what it
     * receives, so the month steps subtract the 1 ms themselves.
     */
    private void setEndDate(String date) {
        try {
            setEndDate(SealineDateTime.parse(date).addMilliSeconds(-1));
        } catch (ParseException e) {
            setEndDate(SealineDateTime.getNow());
        }
    }

    public void setSelectDateListener(SelectDateListener l) {
        this.mListener = l;
    }

    private void callBack() {
        if (this.mListener != null) {
            this.mListener.selectDateAfter();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonPrevDate) {
            decDate();
            callBack();
            return;
        }
        if (v.getId() == R.id.buttonNextDate) {
            incDate();
            callBack();
        } else if (v.getId() == R.id.tv_begin_time) {
            // The picker opens on the parsed tag value. The chosen date is written straight to the
            // text and tag, so it is not snapped to the cycle and the other end stays as it was.
            showTimePicker(getBeginDate().get(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v2) {
                    SealineDateBar.this.tvBeginTime.setText(SealineDateBar.this.sdf.format(date));
                    SealineDateBar.this.tvBeginTime.setTag(SealineDateBar.this.sdfAll.format(date));
                    SealineDateBar.this.callBack();
                }
            });
        } else if (v.getId() == R.id.tv_end_time) {
            showTimePicker(getEndDate().get(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v2) {
                    SealineDateBar.this.tvEndTime.setText(SealineDateBar.this.sdf.format(date));
                    SealineDateBar.this.tvEndTime.setTag(SealineDateBar.this.sdfAll.format(date));
                    SealineDateBar.this.callBack();
                }
            });
        }
    }

    /**
     * The shared calendar is used only to hand the date to the picker; a new picker is built on
     * each tap.
     */
    void showTimePicker(Date date, TimePickerView.OnTimeSelectListener timeSelectListener) {
        TimePickerView pvTime = new TimePickerView.Builder(this.mContext, timeSelectListener).isCenterLabel(false).build();
        this.calendar.setTime(date);
        pvTime.setDate(this.calendar);
        pvTime.show();
    }

    public SealineDateTime getBeginDate() {
        // getTag() returns null until a setter or the picker has run, so calling this earlier
        // throws; a tag that fails to parse gives null.
        String beginDate = this.tvBeginTime.getTag().toString();
        try {
            return SealineDateTime.parse(beginDate, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public SealineDateTime getEndDate() {
        String endDate = this.tvEndTime.getTag().toString();
        try {
            return SealineDateTime.parse(endDate, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * cycleType is 0 only for "年" and 1 only for "月"; every other cycle, including "日" and "明日",
     * steps by one day.
     */
    private void decDate() {
        String cycle = this.queryCycle;
        byte cycleType = -1;
        int hashCode = cycle.hashCode();
        if (hashCode != 24180) {
            if (hashCode == 26376 && cycle.equals("月")) {
                cycleType = 1;
            }
        } else if (cycle.equals("年")) {
            cycleType = 0;
        }
        switch (cycleType) {
            case 0:
                // Both ends move by one year, and the end keeps the 23:59:59 time left by the
                // earlier 1 ms subtraction.
                setBeginDate(getBeginDate().addYears(-1));
                setEndDate(getEndDate().addYears(-1));
                break;
            case 1:
                // The end follows the new begin, as in setDate: moved by itself it would keep a
                // short month's last day (Nov 30 gives Oct 30).
                setBeginDate(getBeginDate().addMonths(-1));
                setEndDate(getBeginDate().addMonths(1).addMilliSeconds(-1));
                break;
            default:
                // Both ends move by one day and keep their times of day.
                setBeginDate(getBeginDate().addDays(-1));
                setEndDate(getEndDate().addDays(-1));
                break;
        }
    }

    private void setEndDate(SealineDateTime date) {
        // The label shows only the date, while the tag keeps the second-resolution timestamp that
        // getEndDate parses back, so milliseconds are dropped.
        this.tvEndTime.setText(date.toString("yyyy-MM-dd"));
        this.tvEndTime.setTag(date.toString("yyyy-MM-dd HH:mm:ss"));
    }

    private void setBeginDate(SealineDateTime date) {
        this.tvBeginTime.setText(date.toString("yyyy-MM-dd"));
        this.tvBeginTime.setTag(date.toString("yyyy-MM-dd HH:mm:ss"));
    }

    private void incDate() {
        String cycle = this.queryCycle;
        byte cycleType = -1;
        int hashCode = cycle.hashCode();
        if (hashCode != 24180) {
            if (hashCode == 26376 && cycle.equals("月")) {
                cycleType = 1;
            }
        } else if (cycle.equals("年")) {
            cycleType = 0;
        }
        switch (cycleType) {
            case 0:
                setBeginDate(getBeginDate().addYears(1));
                setEndDate(getEndDate().addYears(1));
                break;
            case 1:
                setBeginDate(getBeginDate().addMonths(1));
                // getBeginDate() reads the tag written on the line above, so the end becomes the
                // new begin plus one month minus 1 ms. For example, a begin of Jan 5 08:00 moves
                // to Feb 5 08:00, and the end becomes Mar 5 07:59:59.
                setEndDate(getBeginDate().addMonths(1).addMilliSeconds(-1));
                break;
            default:
                setBeginDate(getBeginDate().addDays(1));
                setEndDate(getEndDate().addDays(1));
                break;
        }
    }
}
