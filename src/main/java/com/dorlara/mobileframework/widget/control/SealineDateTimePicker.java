/*
 * Shows a date-time as text beside a button, and tapping either one opens a TimePickerView dialog
 * that starts at the current value. The picker's callback writes the chosen date back into the
 * held SealineDateTime and redraws the text. The starting value comes from the sealine dateTime
 * XML attribute. It falls back to the current time when that attribute is missing or cannot be
 * parsed. Field-binding settings, including the display format, live in a SealineControlData, and
 * the interface getters and setters pass through to it. The format is read again on every redraw
 * and defaults to "yyyy-MM-dd HH:mm:ss" when it is empty.
 */
package com.dorlara.mobileframework.widget.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorlara.mobileframework.R;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 对TimePickerView进行了封装，更加容易使用
 */
public class SealineDateTimePicker extends LinearLayout implements View.OnClickListener, ISealineControl, TimePickerView.OnTimeSelectListener{

    /**
     * Holds the field-binding settings read from the sealine attributes; every ISealineControl
     * metadata getter and setter in this class delegates to it.
     */
    private SealineControlData m_controlMgr = null;
    private Context mContext;
    /**
     * The constructor and setSealineText both store a value that is never null; onClick,
     * onTimeSelect and the text getters dereference it without checking.
     */
    private SealineDateTime m_dateTimeValue = null;
    private TextView m_textViewShower = null;
    private Button m_buttonSelector = null;
    /**
     * Text size from the custom_Date attribute; 0 or less leaves the size set by the layout.
     */
    private float textSize;
    /**
     * Reused only to convert the current Date into the Calendar that the picker's setDate expects.
     */
    private Calendar calendar = Calendar.getInstance();

    public SealineDateTimePicker(Context context) {
        this(context, null);
    }

    public SealineDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        //获得控制器句柄
        m_controlMgr = new SealineControlData();
        // Reads the shared sealine attributes (field name, format and so on) before anything asks
        // the controller for them.
        m_controlMgr.initControl(context, attrs);

        //******************获取布局参数，包括其它公共参数************************************************
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.sealine);
        String value = typedArray.getString(R.styleable.sealine_dateTime);

        SealineDateTime dt = null;
        // A missing or empty attribute skips parsing and leaves dt null, which is replaced by the
        // current time below.
        if (!TextUtils.isEmpty(value)) {
            try {
                dt = SealineDateTime.parse(value);
            } catch (ParseException e) {
                // A malformed attribute is logged and replaced by the current time, so the control
                // is never left without a value.
                e.printStackTrace();
                dt = SealineDateTime.getNow();
            }
        }

        // Released before the second obtainStyledAttributes call below reuses the variable.
        typedArray.recycle();
        if (dt == null) {
            dt = SealineDateTime.getNow();
        }

        //****************************************************************************

        View rootView = LayoutInflater.from(context).inflate(R.layout.sealine_date_time_picker, this, true);
        m_textViewShower = (TextView) rootView.findViewById(R.id.textViewDataTimeShower);
        m_buttonSelector = (Button) rootView.findViewById(R.id.buttonSelector);
        m_buttonSelector.setOnClickListener(this);
        // Both the text and the button use the same handler, so tapping either one opens the
        // picker.
        m_textViewShower.setOnClickListener(this);

        typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_Date);
        textSize = typedArray.getFloat(R.styleable.custom_Date_textSize, 0);
        if (textSize > 0) {
            m_textViewShower.setTextSize(textSize);
        }
        typedArray.recycle();

        // Must run after the TextView is found, because setDateTime writes into it.
        setDateTimeValue(dt);
    }

    /**
     * 设置时间，并按当前格式显示
     *
     * @param dateTimeValue 时间值
     */
    public void setDateTimeValue(SealineDateTime dateTimeValue) {
        m_dateTimeValue = dateTimeValue;
        setDateTime();
    }

    /**
     * Formats m_dateTimeValue with the controller's format and shows it; getSealineText applies
     * the same default, so the shown text and the returned text match.
     */
    private void setDateTime(){

        String format = getFormat();
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        m_textViewShower.setText(m_dateTimeValue.toString(format));
    }

    public SealineDateTime getDateTimeValue() {
        return m_dateTimeValue;
    }

    @Override
    public void onClick(View v) {
        // Starts the picker at the stored value and registers this control as the receiver of the
        // selection.
        showTimePicker(getDateTimeValue().get(), this);
    }


    private void showTimePicker(Date timeText, TimePickerView.OnTimeSelectListener timeSelectListener) {
        // A new picker is built on every call, so no picker state carries over between taps.
        TimePickerView pvCustomLunar = new TimePickerView.Builder(mContext, timeSelectListener)
                                .isCenterLabel(false).build();

        calendar.setTime(timeText);
        pvCustomLunar.setDate(calendar);
        pvCustomLunar.show();
    }

    @Override
    public String getFieldName() {
        return m_controlMgr.getFieldName();
    }

    @Override
    public void setFieldName(String fieldName) {
        m_controlMgr.setFieldName(fieldName);
    }

    @Override
    public boolean isUnique() {
        return m_controlMgr.isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
        m_controlMgr.setUnique(unique);
    }

    @Override
    public boolean isAllowEmpty() {
        return m_controlMgr.isAllowEmpty();
    }

    @Override
    public void setAllowEmpty(boolean allowEmpty) {
        m_controlMgr.setAllowEmpty(allowEmpty);
    }

    @Override
    public String getDigitFormat() {
        return m_controlMgr.getDigitFormat();
    }

    @Override
    public void setDigitFormat(String digitFormat) {
        m_controlMgr.setDigitFormat(digitFormat);
    }

    @Override
    public SleOperateMode getOperatorMode() {
        return m_controlMgr.getOperatorMode();
    }

    @Override
    public void setOperatorMode(SleOperateMode operatorMode) {
        m_controlMgr.setOperatorMode(operatorMode);
    }

    @Override
    public SleValueFrom getValueFrom() {
        return m_controlMgr.getValueFrom();
    }

    @Override
    public void setValueFrom(SleValueFrom valueFrom) {
        m_controlMgr.setValueFrom(valueFrom);
    }

    @Override
    public String getDisplayField() {
        return m_controlMgr.getDisplayField();
    }

    @Override
    public void setDisplayField(String displayField) {
        m_controlMgr.setDisplayField(displayField);
    }

    @Override
    public String getForeignKey() {
        return m_controlMgr.getForeignKey();
    }

    @Override
    public void setForeignKey(String foreignKey) {
        m_controlMgr.setForeignKey(foreignKey);
    }

    @Override
    public String getForeignTable() {
        return m_controlMgr.getForeignTable();
    }

    @Override
    public void setForeignTable(String foreignTable) {
        m_controlMgr.setForeignTable(foreignTable);
    }

    @Override
    public SealineMatchUp getComparisonCollection() {
        return m_controlMgr.getComparisonCollection();
    }

    @Override
    public void setComparisonCollection(SealineMatchUp matchUp) {
        m_controlMgr.setComparisonCollection(matchUp);
    }

    @Override
    public void setDataSource(DataTable dataTable) {
        m_controlMgr.setDataSource(dataTable);
    }

    @Override
    public DataTable getDataSource() {
        return m_controlMgr.getDataSource();
    }

    @Override
    public void setValue(Object value) {
        // Passes this control along so SealineControlData can read or write the value through the
        // control itself.
        m_controlMgr.setValue(this, value);
    }

    @Override
    public Object getValue() {
        return m_controlMgr.getValue(this);
    }

    @Override
    public String getSealineText() {
        // Uses the same fallback format as setDateTime, so the text matches what is on screen.
        String format = getFormat();
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        return  getSealineText( format);
    }

    @Override
    public double getDouble() {
        // Always 0; the date is not exposed as a number.
        return 0;
    }

    @Override
    public int getInt() {
        return 0;
    }

    /**
     * Formats the stored value with the given pattern instead of the controller's format.
     */
    public String getSealineText(String format) {
        return getDateTimeValue().toString(format);
    }

    @Override
    public void setSealineText(String text) {
        SealineDateTime dt = null;
        // An empty string sets the current time, so the value cannot be cleared through text.
        if (TextUtils.isEmpty(text)) {
            dt = SealineDateTime.getNow();
        }
        else{
            try {
                dt = SealineDateTime.parse(text);
            } catch (ParseException e) {
                // Text that cannot be parsed is logged and also becomes the current time, never an
                // error for the caller.
                e.printStackTrace();
                dt = SealineDateTime.getNow();
            }
        }

        setDateTimeValue(dt);
    }

    @Override
    public String getSealineTag() {
        // A missing tag comes back as an empty string, so callers never get null.
        if (getTag() == null) {
            return "";
        }
        else{
            return getTag().toString();
        }
    }

    @Override
    public void setSealineTag(Object tag) {
        setTag(tag);
    }

    @Override
    public int getSealinePosition() {
        return m_controlMgr.getPosition();
    }

    @Override
    public void setSealinePosition(int position) {
        m_controlMgr.setPosition(position);
    }

    @Override
    public String getFormat() {
        return m_controlMgr.getFormat();
    }

    @Override
    public void setFormat(String format) {
        m_controlMgr.setFormat(format);
    }


    @Override
    public void onTimeSelect(Date date, View v) {
        // Updates the held SealineDateTime object through set instead of replacing the field, then
        // redraws the text with the current format.
        m_dateTimeValue.set(date);
        setDateTime();
    }
}
