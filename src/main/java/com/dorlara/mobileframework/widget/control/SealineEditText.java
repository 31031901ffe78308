/*
 * Makes an AppCompatEditText usable as an ISealineControl. Field-binding settings such as field
 * name, format, data source and value are kept in a SealineControlData, and each of those methods
 * delegates to it. The text accessors work directly on the EditText's own content. A null tag is
 * returned as an empty string.
 */
package com.dorlara.mobileframework.widget.control;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class SealineEditText extends AppCompatEditText implements ISealineControl{

	private SealineControlData m_controlMgr = null;
	/**
	 * Built without attributes, so initControl is not called and the controller keeps its initial
	 * settings.
	 */
	public SealineEditText(Context context) {
		super(context);
		m_controlMgr = new SealineControlData();
	}

	public SealineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_controlMgr = new SealineControlData();
		// Loads the sealine XML attributes into the controller right after the view itself is
		// built.
		m_controlMgr.initControl(context, attrs);
	}

	public String getFieldName() {
		return m_controlMgr.getFieldName();
	}

	public void setFieldName(String fieldName) {
		m_controlMgr.setFieldName(fieldName);
	}

	public boolean isUnique() {
		return m_controlMgr.isUnique();
	}

	public void setUnique(boolean unique) {
		m_controlMgr.setUnique(unique);
	}

	public boolean isAllowEmpty() {
		return m_controlMgr.isAllowEmpty();
	}

	public void setAllowEmpty(boolean allowEmpty) {
		m_controlMgr.setAllowEmpty(allowEmpty);
	}

	public String getDigitFormat() {
		return m_controlMgr.getDigitFormat();
	}

	public void setDigitFormat(String digit) {
		m_controlMgr.setDigitFormat(digit);
	}

	public SleOperateMode getOperatorMode() {
		return m_controlMgr.getOperatorMode();
	}

	public void setOperatorMode(SleOperateMode operatorMode) {
		m_controlMgr.setOperatorMode(operatorMode);
	}

	public SleValueFrom getValueFrom() {
		return m_controlMgr.getValueFrom();
	}

	public void setValueFrom(SleValueFrom valueFrom) {
		m_controlMgr.setValueFrom(valueFrom);
	}

	public String getDisplayField() {
		return m_controlMgr.getDisplayField();
	}

	public void setDisplayField(String displayField) {
		m_controlMgr.setDisplayField(displayField);
	}

	public String getForeignKey() {
		return m_controlMgr.getForeignKey();
	}

	public void setForeignKey(String foreignKey) {
		m_controlMgr.setForeignKey(foreignKey);
	}

	public String getForeignTable() {
		return m_controlMgr.getForeignTable();
	}

	public void setForeignTable(String foreignTable) {
		m_controlMgr.setForeignTable(foreignTable);
	}

	public SealineMatchUp getComparisonCollection() {
		return m_controlMgr.getComparisonCollection();
	}

	public void setComparisonCollection(SealineMatchUp comparisonCollection) {
		m_controlMgr.setComparisonCollection(comparisonCollection);
	}

	public void setDataSource(DataTable dataSource) {
		m_controlMgr.setDataSource(dataSource);
	}

	public DataTable getDataSource() {
		return m_controlMgr.getDataSource();
	}

	/**
	 * Passes this control along so SealineControlData can apply the value through it.
	 */
	public void setValue(Object value) {
		m_controlMgr.setValue(this, value);
	}

	public Object getValue() {
		return m_controlMgr.getValue(this);
	}

	@Override
	public String getSealineText() {
		// Returns the current editable content as plain text, with no formatting applied.
		return getText().toString();
	}

	@Override
	public double getDouble() {
		// Always 0; the text is not parsed as a number.
		return 0;
	}

	@Override
	public int getInt() {
		return 0;
	}

	@Override
	public void setSealineText(String text) {
		// Replaces the whole content, and the format setting is not applied.
		setText(text);
	}

	@Override
	public String getSealineTag() {
		// A missing tag comes back as an empty string instead of null.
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
}
