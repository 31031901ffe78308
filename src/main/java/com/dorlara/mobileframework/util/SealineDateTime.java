/*
 * Wraps a mutable java.util.Date and offers parsing, formatting, calendar arithmetic and field
 * reads. Every method builds a fresh SimpleDateFormat or Calendar, so all results follow the
 * default time zone and locale. The add methods return a new instance and leave this one
 * unchanged; only set replaces the wrapped Date.
 */
package com.dorlara.mobileframework.util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SealineDateTime implements Serializable {
    /**
     * Can become null through the Date constructor or set; the other methods read it without
     * checking.
     */
    private Date m_theDateTime = null;

    public SealineDateTime() {
        this.m_theDateTime = new Date();
    }

    public SealineDateTime(Date theDateTime) {
        this.m_theDateTime = theDateTime;
    }

    //取得当前日期时间
    public static SealineDateTime getNow() {
        return new SealineDateTime();
    }

    //返回最小日期
    public static SealineDateTime getMin() {
        // Returns null only if parsing the fixed string fails; the result is local midnight in the
        // default time zone, not necessarily epoch zero.
        try {
            return parse("1970-01-01");
        } catch (ParseException e) {
            return null;
        }
    }

    //返回最大日期
    public static SealineDateTime getMax() {
        // The fixed string has 19 characters, so parse picks the date-time pattern.
        try {
            return parse("2099-12-31 23:59:59");
        } catch (ParseException e) {
            return null;
        }
    }

    public void set(Date theDateTime) {
        this.m_theDateTime = theDateTime;
    }

    public Date get() {
        return this.m_theDateTime;
    }

    //按长度识别格式并解析
    public static SealineDateTime parse(String strDateTime) throws ParseException {
        // Trimmed first, so surrounding spaces do not affect the length check. Length 10 selects
        // the date pattern and length 19 the date-time pattern; any other length throws with error
        // offset 0. A 19-character string in another layout still goes to the date-time pattern
        // and may fail there.
        strDateTime = strDateTime.trim();
        if (strDateTime.length() == 10) return parse(strDateTime, "yyyy-MM-dd");
        else if (strDateTime.length() == 19) return parse(strDateTime, "yyyy-MM-dd HH:mm:ss");
        else {
            throw new ParseException("本函数仅能识别yyyy-MM-dd和yyyy-MM-dd HH:mm:ss两种格式!", 0);
        }
    }

    //解析字符串，得到日期类型
    public static SealineDateTime parse(String strDateTime, String format) throws ParseException {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over, e.g. month 13
        // becomes January of the next year. Text after a complete match is ignored.
        SimpleDateFormat theFormat = new SimpleDateFormat(format);
        return new SealineDateTime(theFormat.parse(strDateTime));
    }

    //输出字符串
    public String toString() {
        // Gives the same output as toLongString.
        return this.toString("yyyy-MM-dd HH:mm:ss");
    }

    //输出字符串
    public String toShortString() {
        return this.toString("yyyy-MM-dd");
    }

    //输出字符串
    public String toLongString() {
        return this.toString("yyyy-MM-dd HH:mm:ss");
    }

    //按格式输出字符串
    public String toString(String format) {
        SimpleDateFormat theFormat = new SimpleDateFormat(format);
        return theFormat.format(this.m_theDateTime);
    }

    //增加毫秒
    public SealineDateTime addMilliSeconds(int num) {
        // Calendar.add carries overflow, so adding 1500 ms moves the time one second and 500 ms
        // forward; a negative num moves it back.
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        theCalendar.add(Calendar.MILLISECOND, num);
        return new SealineDateTime(theCalendar.getTime());
    }


    //增加秒
    public SealineDateTime addSeconds(int num) {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        theCalendar.add(Calendar.SECOND, num);
        return new SealineDateTime(theCalendar.getTime());
    }

    //增加分钟
    public SealineDateTime addMinutes(int num) {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        theCalendar.add(Calendar.MINUTE, num);
        return new SealineDateTime(theCalendar.getTime());
    }


    //增加小时
    public SealineDateTime addHours(int num) {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        // Calendar.HOUR and HOUR_OF_DAY add the same amount, so this shifts the time by num hours.
        theCalendar.add(Calendar.HOUR, num);
        return new SealineDateTime(theCalendar.getTime());
    }

    //增加天数
    public SealineDateTime addDays(int num) {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        // Overflow carries into months and years, e.g. adding 40 days crosses at least one month
        // boundary.
        theCalendar.add(Calendar.DAY_OF_MONTH, num);
        return new SealineDateTime(theCalendar.getTime());
    }

    //增加月份
    public SealineDateTime addMonths(int num) {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        // When the target month is shorter, the day is clamped, so the 31st plus one month lands
        // on the last day of that month.
        theCalendar.add(Calendar.MONTH, num);
        return new SealineDateTime(theCalendar.getTime());
    }

    //增加年
    public SealineDateTime addYears(int num) {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        // The same clamping moves a leap day to the 28th when the target year has no leap day.
        theCalendar.add(Calendar.YEAR, num);
        return new SealineDateTime(theCalendar.getTime());
    }

    public int getYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.m_theDateTime);
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        // Calendar months are zero-based, so January returns 0 and December 11.
        return theCalendar.get(Calendar.MONTH);
    }

    public int getDay() {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        return theCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        // Uses the 24-hour clock, 0 to 23.
        return theCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        return theCalendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        Calendar theCalendar = Calendar.getInstance();
        theCalendar.setTime(this.m_theDateTime);
        return theCalendar.get(Calendar.SECOND);
    }
}
