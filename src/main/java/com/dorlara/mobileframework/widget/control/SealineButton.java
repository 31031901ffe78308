/*
 * A Button that carries query settings as plain strings with getters and setters; the class itself
 * only stores them for other code to read and change.
 */
package com.dorlara.mobileframework.widget.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SealineButton extends Button {
    /**
     * Defaults apply until a setter is called; queryDate and queryCycle start with the same text,
     * and quetyTime starts at "06:00".
     */
    protected String queryDate = "日";
    protected String queryCriteria = "";
    protected String orderType = "";
    protected String quetyTime = "06:00";
    protected String queryCycle = "日";
    protected String monthStart = "";
    protected String dayStart = "";

    public SealineButton(Context context) {
        // Chains to the two-argument constructor, which passes android.R.attr.buttonStyle so a
        // button built in code or inflated without a style still gets the platform's default
        // button look.
        this(context, null);

    }

    public SealineButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);

    }

    public SealineButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public String getQueryCriteria() {
        return queryCriteria;
    }

    public void setQueryCriteria(String queryCriteria) {
        this.queryCriteria = queryCriteria;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getQuetyTime() {
        return quetyTime;
    }

    public void setQuetyTime(String quetyTime) {
        this.quetyTime = quetyTime;
    }

    public String getQueryCycle() {
        return queryCycle;
    }

    public void setQueryCycle(String queryCycle) {
        this.queryCycle = queryCycle;
    }

    public String getMonthStart() {
        return monthStart;
    }

    public void setMonthStart(String monthStart) {
        this.monthStart = monthStart;
    }

    public String getDayStart() {
        return dayStart;
    }

    public void setDayStart(String dayStart) {
        this.dayStart = dayStart;
    }
}
