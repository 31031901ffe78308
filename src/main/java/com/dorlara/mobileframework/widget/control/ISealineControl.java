/*
 * Properties a data-bound control exposes: its field name, its value (also as int or double), and
 * its display text and format. It also exposes a lookup source made of a data source table, a
 * foreign table and key, a display field and a comparison collection. Other members cover the
 * selected position, the allow-empty and unique flags, the read/write operate mode and where the
 * value comes from. Every property except int and double has a paired getter and setter.
 */
package com.dorlara.mobileframework.widget.control;

import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public interface ISealineControl {
	/*
	 * 设置或获取Tag
	 */
	Object getSealineTag();
	void setSealineTag(Object sealineTag);
	/**
	 * 设置或获取所匹配的值的集合
	 */
	SealineMatchUp getComparisonCollection();
	void setComparisonCollection(SealineMatchUp comparisonCollection);
	/**
	 * 设置或获取数据源
	 */
	DataTable getDataSource();
	void setDataSource(DataTable dataSource);
	/**
	 * 设置或获取显示内容
	 */
	String getSealineText();
	void setSealineText(String value);
	/**
	 * 取得当前选择项序号
	 */
	int getSealinePosition();
	void setSealinePosition(int position);
	/**
	 * 设置或获取显示字段名
	 */
	String getDisplayField();
	void setDisplayField(String displayField);
	/**
	 * 设置或获取小数位设置
	 */
	String getDigitFormat();
	void setDigitFormat(String digitFormat);
	/**
	 * 设置或获取字段名
	 */
	String getFieldName();
	void setFieldName(String fieldName);
	/**
	 * 设置或获取能否为空值
	 */
	boolean isAllowEmpty();
	void setAllowEmpty(boolean allowEmpty);
	/**
	 * 设置或获取外关联主键
	 */
	String getForeignKey();
	void setForeignKey(String foreignKey);
	/**
	 * 设置或获取外关联表
	 */
	String getForeignTable();
	void setForeignTable(String foreignTable);
	/**
	 * 格式化设置
	 * */
	String getFormat();
	void setFormat(String formatValue);
	/**
	 * 取得int值
	 */
	int getInt();
	/**
	 * 取得double值
	 */
	double getDouble();
	/**
	 * 操作模式(读，写)
	 */
	SleOperateMode getOperatorMode();
	void setOperatorMode(SleOperateMode operateMode);
	/**
	 * 值来源
	 */
	SleValueFrom getValueFrom();
	void setValueFrom(SleValueFrom valueFrom);
	/**
	 * 取得Value值
	 */
	Object getValue();
	/**
	 * getInt and getDouble give typed reads of the same control, while getValue and setValue carry
	 * an untyped Object.
	 */
	void setValue(Object value);
	/**
	 * 字段是否唯一
	 */
	boolean isUnique();
	void setUnique(boolean isUnique);
}
