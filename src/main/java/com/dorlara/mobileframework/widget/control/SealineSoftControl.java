/*
 * A view-less control: its text and tag live in two fields here, while the field name, binding,
 * format, position and value settings are all passed through to one SealineControlData, so it can
 * stand wherever an ISealineControl is expected without any screen.
 */
package com.dorlara.mobileframework.widget.control;

import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

/**
 * A control with no view, for fields of the form that no screen shows (SealineOtherFields): it
 * keeps its text, tag and binding settings in memory.
 */
public class SealineSoftControl implements ISealineControl {

	/**
	 * Owns every setting other than text and tag; created with the control and never replaced.
	 */
	private SealineControlData m_controlMgr = new SealineControlData();
	/**
	 * Starts as empty text, so getSealineText gives "" before any text is set.
	 */
	private String m_strText = "";
	private Object m_tag = null;

	/**
	 * Same as setSealineText; both names write the one text field.
	 */
	public void setText(String text) {
		setSealineText(text);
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

	/**
	 * The comparison collection, data source and foreign table and key settings are held only by
	 * SealineControlData; nothing in this class reads them.
	 */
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
	 * No value is kept in this class; both setValue and getValue hand this control to
	 * SealineControlData with each call.
	 */
	public void setValue(Object value) {
		m_controlMgr.setValue(this, value);
	}

	public Object getValue() {
		return m_controlMgr.getValue(this);
	}

	@Override
	public String getSealineText() {
		return m_strText;
	}

	@Override
	public void setSealineText(String text) {
		m_strText = text;
	}

	@Override
	public double getDouble() {
		return 0;
	}

	@Override
	public int getInt() {
		return 0;
	}

	/**
	 * A null tag reads as ""; any other tag reads as its toString, so a tag set as the number 5
	 * comes back as "5".
	 */
	@Override
	public String getSealineTag() {
		return m_tag == null ? "" : m_tag.toString();
	}

	@Override
	public void setSealineTag(Object tag) {
		m_tag = tag;
	}

	@Override
	public int getSealinePosition() {
		// Position and format, unlike text and tag, are kept in SealineControlData.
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
