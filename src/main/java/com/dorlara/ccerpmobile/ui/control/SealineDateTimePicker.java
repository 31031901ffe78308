/*
 * A date-time field that shows one stored value as formatted text and opens a selector dialog when
 * the text or its button is tapped. Field binding, validation flags, format and position are held
 * by a SealineControlData instance, and the ISealineControl members forward to it; the date value
 * itself is kept here. The constructor reads an initial time and a text size from XML attributes
 * and falls back to the current time. Every change of value goes through setDateTimeValue, which
 * stores the value and redraws the text with the manager's format, or with yyyy-MM-dd HH:mm:ss
 * when no format is set.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.util.SealineDateTime;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.text.ParseException;

/**
 * 轻软核心完整的时间日期选择控件(系统级)
 */
public class SealineDateTimePicker extends LinearLayout implements View.OnClickListener, ISealineControl {
    //region 私有变量定义
    private SealineControlData m_controlMgr = null;
    /**
     * The current value. setDateTimeValue sets it, and getDateTimeValue, getSealineText and the
     * selector dialog read it.
     */
    private SealineDateTime m_dateTimeValue = null;
    private TextView m_textViewShower = null;
    private Button m_buttonSelector = null;
    /**
     * Text size from the custom_Date attribute; zero or less keeps the size set by the layout.
     */
    private float textSize;

    //endregion
    //region 无修饰符事件
    //region 构造函数
    public SealineDateTimePicker(Context context) {
        // Passing null attributes means no XML initial time or text size applies, so the value
        // starts at the current time.
        this(context, null);
    }


    public SealineDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        //region 初始化控件数据管理器
        m_controlMgr = new SealineControlData();
        m_controlMgr.initControl(context, attrs);
        //endregion

        //region 获得初始时间
        SealineDateTime time = null;//初始时间
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.sealine);//获得控件的属性值
        // Index 2 of the sealine styleable holds the initial time text. A missing or empty value
        // and a parse failure both end with the current time.
        String timeString = a.getString(2);//获得初始时间字符串
        if (!TextUtils.isEmpty(timeString)) {//存在初始时间
            try {
                time = SealineDateTime.parse(timeString);//解析初始时间
            } catch (ParseException e) {
                e.printStackTrace();
                time = SealineDateTime.getNow();//默认为当前时间
            }
        }
        a.recycle();//回收属性对象
        if (time == null) {//如果当前时间为空
            time = SealineDateTime.getNow();//默认为当前时间
        }
        //endregion

        //region 加载Design UI
        View view = LayoutInflater.from(context).inflate(R.layout.sealine_date_time_picker, this, true);//创建客户区控件实例
        m_textViewShower = (TextView) view.findViewById(R.id.textViewDataTimeShower);//时间显示控件
        m_buttonSelector = (Button) view.findViewById(R.id.buttonSelector);//时间选择控件
        // The button and the text open the same dialog; onClick does not check which of the two
        // was tapped.
        m_buttonSelector.setOnClickListener(this); //注册时间选择事件
        m_textViewShower.setOnClickListener(this); //注册时间的时间事件
        //endregion

        a = context.obtainStyledAttributes(attrs, R.styleable.custom_Date);//设置字体大小
        textSize = a.getFloat(0, 0);
        if (textSize > 0) {
            m_textViewShower.setTextSize(textSize);
        }
        a.recycle();
        // Called last because it writes into m_textViewShower, which exists only after inflation.
        setDateTimeValue(time);//设置时间
    }

    //endregion

    //region 事件
    @Override
    public void onClick(View v) {
        //region 显示时间选择器,用户选择一个时间
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获得布局填充器
        View view = inflater.inflate(R.layout.sealine_date_time_selector, (ViewGroup) findViewById(R.id.layoutDateTimePicker));//加载View
        final DateTimeSelector selector = new DateTimeSelector();//创建时间选择视图
        // The selector starts from the current value. Nothing changes unless the positive button
        // is pressed, which stores the selector's current date-time.
        selector.init(view, m_dateTimeValue);//初始化时间选择器
        new AlertDialog.Builder(getContext()).setTitle("选择日期时间").setView(view).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setDateTimeValue(selector.getCurrentDateTime());//用户设置了日期
            }
        }).setNegativeButton("取消", null).create().show();
        //endregion
    }
    //endregion
    //endregion

    //region ISealineControl 成员
    //region ISealineDataControl成员
    //region 字段绑定
    @Override
    public String getFieldName() {
        // Like the other binding members here, this only forwards to the control data; the picker
        // keeps none of these settings itself.
        return m_controlMgr.getFieldName();
    }

    @Override
    public void setFieldName(String fieldName) {
        m_controlMgr.setFieldName(fieldName);
    }
    //endregion

    //region 是否唯一值
    @Override
    public boolean isUnique() {
        return m_controlMgr.isUnique();
    }

    @Override
    public void setUnique(boolean value) {
        m_controlMgr.setUnique(value);
    }
    //endregion

    //region 是否允许为空
    @Override
    public boolean isAllowEmpty() {
        return m_controlMgr.isAllowEmpty();
    }

    @Override
    public void setAllowEmpty(boolean value) {
        m_controlMgr.setAllowEmpty(value);
    }
    //endregion

    //region 数字格式
    @Override
    public String getDigitFormat() {
        return m_controlMgr.getDigitFormat();
    }

    @Override
    public void setDigitFormat(String format) {
        m_controlMgr.setDigitFormat(format);
    }
    //endregion

    //region 查询条件中的运算符
    @Override
    public SleOperateMode getOperatorMode() {
        return m_controlMgr.getOperatorMode();
    }

    @Override
    public void setOperatorMode(SleOperateMode mode) {
        m_controlMgr.setOperatorMode(mode);
    }
    //endregion

    //region 值来源
    @Override
    public SleValueFrom getValueFrom() {
        return m_controlMgr.getValueFrom();
    }

    @Override
    public void setValueFrom(SleValueFrom from) {
        m_controlMgr.setValueFrom(from);
    }
    //endregion

    //region 显示字段
    @Override
    public String getDisplayField() {
        return m_controlMgr.getDisplayField();
    }

    @Override
    public void setDisplayField(String displayField) {
        m_controlMgr.setDisplayField(displayField);
    }
    //endregion

    //region 关联主键
    @Override
    public String getForeignKey() {
        return m_controlMgr.getForeignKey();
    }

    @Override
    public void setForeignKey(String foreignKey) {
        m_controlMgr.setForeignKey(foreignKey);
    }
    //endregion

    //region 关联数据表
    @Override
    public String getForeignTable() {
        return m_controlMgr.getForeignTable();
    }

    @Override
    public void setForeignTable(String foreignTable) {
        m_controlMgr.setForeignTable(foreignTable);
    }
    //endregion

    //region 对比字段集合
    @Override
    public SealineMatchUp getComparisonCollection() {
        return m_controlMgr.getComparisonCollection();
    }

    @Override
    public void setComparisonCollection(SealineMatchUp comparisonCollection) {
        m_controlMgr.setComparisonCollection(comparisonCollection);
    }
    //endregion

    //region 数据源
    @Override
    public void setDataSource(DataTable dataSource) {
        m_controlMgr.setDataSource(dataSource);
    }

    @Override
    public DataTable getDataSource() {
        return m_controlMgr.getDataSource();
    }
    //endregion
    //endregion

    //region 控件值
    //region 值
    @Override
    public void setValue(Object value) {
        // Value handling is left to the manager, which receives this control as well as the value.
        m_controlMgr.setValue(this, value);
    }

    @Override
    public Object getValue() {
        return m_controlMgr.getValue(this);
    }
    //endregion

    @Override
    public int getInt() {
        return 0;
    }

    @Override
    public double getDouble() {
        return 0;
    }

    //region 时间文本
    @Override
    public String getSealineText() {
        // Uses the same format fallback as setDateTimeValue, so the returned text matches what the
        // view shows.
        String strFmt = getFormat();//获得时间日期默认格式
        if (TextUtils.isEmpty(strFmt)) {//如果没有格式
            strFmt = "yyyy-MM-dd HH:mm:ss";//默认是标准格式
        }
        return getSealineText(strFmt);//获得显示的
    }

    public String getSealineText(String format) {
        // Formats m_dateTimeValue with the given pattern; the constructor always sets a value
        // first.
        return getDateTimeValue().toString(format);
    }

    @Override
    public void setSealineText(String value) {
        SealineDateTime dtValue = null;//时间值
        // An empty string and text that does not parse both become the current time, so this
        // method always leaves a value in place.
        if (TextUtils.isEmpty(value)) {//如果值为空字符串
            dtValue = SealineDateTime.getNow();//时间为当前时间
        } else {//如果设置值不为空
            try {
                dtValue = SealineDateTime.parse(value); //解析为时间
            } catch (ParseException e) {
                e.printStackTrace();
                dtValue = SealineDateTime.getNow();
            }
        }
        setDateTimeValue(dtValue);
    }

    //endregion

    //region 控件标记
    @Override
    public String getSealineTag() {
        // A missing tag reads as an empty string instead of null.
        if (getTag() == null) {
            return "";
        }
        return getTag().toString();
    }

    @Override
    public void setSealineTag(Object tag) {
        setTag(tag);
    }
    //endregion

    //region 控件位置

    @Override
    public int getSealinePosition() {
        return m_controlMgr.getPosition();
    }

    @Override
    public void setSealinePosition(int position) {
        m_controlMgr.setPosition(position);
    }
    //endregion

    //region 格式
    @Override
    public String getFormat() {
        return m_controlMgr.getFormat();
    }

    @Override
    public void setFormat(String format) {
        m_controlMgr.setFormat(format);
    }
    //endregion
    //endregion
    //endregion

    //region 无修饰符方法
    //region 设置时间日期
    public void setDateTimeValue(SealineDateTime value) {
        // The value is stored first and then formatted at once, so callers must pass a non-null
        // time.
        m_dateTimeValue = value;//设置时间
        String strFmt = getFormat();//获得时间日期默认格式
        if (TextUtils.isEmpty(strFmt))//如果没有格式
            strFmt = "yyyy-MM-dd HH:mm:ss";//默认是标准格式
        m_textViewShower.setText(value.toString(strFmt));//显示时间
    }
    //endregion

    //region 获得时间日期
    public SealineDateTime getDateTimeValue() {
        return m_dateTimeValue;
    }
    //endregion
    //endregion
}
