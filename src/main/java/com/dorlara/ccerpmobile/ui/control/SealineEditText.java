/*
 * An EditText that also implements ISealineControl, so it can be bound to a data field like the
 * other controls here. Its own text is the control's text, read and written through getSealineText
 * and setSealineText. Field name, flags, formats, data source, value and position are kept in a
 * SealineControlData instance, and each interface method forwards to it. The control does not
 * apply the digit format or the format it stores.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.grid.SealineMatchUp;

/**
 * 轻软核心完整的输入框控件
 */
public class SealineEditText extends EditText implements ISealineControl {
    //region 私有变量定义
    private SealineControlData m_controlMgr = null;
    //endregion

    //region 无修饰符事件
    //region 构造函数
    public SealineEditText(Context context) {
        // This constructor skips initControl, so no settings are read from XML; they keep the
        // manager's initial state until the setters change them.
        super(context);
        m_controlMgr = new SealineControlData();
    }

    public SealineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_controlMgr = new SealineControlData();
        // Reads the binding settings from the XML attributes, as the date-time picker does.
        m_controlMgr.initControl(context, attrs);
    }

    //endregion
    //endregion

    //region ISealineControl 成员
    //region ISealineDataControl成员
    //region 字段绑定
    @Override
    public String getFieldName() {
        // These members only forward; no setter here checks or converts its argument before
        // passing it on.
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
        // Value handling is left to the manager, which gets this EditText together with the value.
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


    //region 控件文本
    @Override
    public String getSealineText() {
        // Reads the live editor text, so the user's edits show up here at once.
        return getText().toString();
    }

    @Override
    public void setSealineText(String value) {
        // Replaces the whole text; a null value clears the field, because TextView.setText treats
        // null as empty.
        setText(value);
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
        // The position is held only in the manager and has nothing to do with the view's place in
        // its layout.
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
        // Returns the stored format unchanged; this control does not use it to render its text.
        return m_controlMgr.getFormat();
    }

    @Override
    public void setFormat(String format) {
        m_controlMgr.setFormat(format);
    }
    //endregion
    //endregion
    //endregion
}
