/*
 * Describes one typed column of a table: its name, display caption, read-only and visible flags,
 * string-keyed tags, and the single value class that rows may store under it. Construction boxes
 * primitive classes, rejects any type outside a fixed set of ten, and refuses a name already
 * present in the owning collection. Renaming rewrites the key in every row of the table, because
 * rows key their values by column name. Columns are created through the collection but only join
 * it when they are added to it separately.
 */
package com.dorlara.mobileframework.data.dataset;

import android.text.TextUtils;

import com.dorlara.mobileframework.util.SealineException;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class DataColumn implements Serializable 
{
    /// <summary>
	/// 字段名称
	/// </summary>
	private String m_strColumnName;
	
	
	/// <summary>
	/// 字段标题（用于界面显示）
	/// </summary>
	private String m_strCaption;
	
	
	/// <summary>
	/// 获取或设置一个值，该值指示该列是否只读
	/// </summary>
	private boolean m_bReadOnly;
	
	
	/// <summary>
	/// 获取或设置该列存储的各数据行的数据类型
	/// </summary>
	private Class<?> m_dataType;
	
	
	/**
	 * Set once by the constructor and used both for duplicate-name checks and to reach the table's
	 * rows.
	 */
	private DataColumnCollection m_columnCollection;
	public DataTable getDataTable()
	{
		return m_columnCollection.getDataTable();
	}
	
	// <summary>
	// 该列的自定义标签，主要用于自定义操作
	// </summary>
	private HashMap<String, Object> m_tag = new HashMap<String, Object>();
	void setTag(String strKey, Object value)
	{
		m_tag.put(strKey, value);
	}
	/**
     * 获取使用指定名字的标签值
     */
	public Object getTag(String strKey)
	{
		return m_tag.get(strKey);
	}
	
	
	/**
	 * 指定获取或设置一个值，显示该列是否在窗体，主要用于界面显示<br>
	 * 默认值为true
	 */
	private boolean m_bVisible = true;
	public boolean getVisible(){
		return m_bVisible;
	}
	public void setVisible(boolean bVisible){
		this.m_bVisible = bVisible;
	}
	
	
	DataColumn(String strColumnName, DataColumnCollection columnCollection)
	{
		this(strColumnName, String.class, columnCollection);
	}
	DataColumn(String strColumnName, Class<?> dataType, DataColumnCollection columnCollection)
	{
		// Boxing first lets callers pass int.class and still pass the type check below. It also
		// makes getDataType match value.getClass() in DataRow.setValue, which only ever sees boxed
		// values; for example, int.class becomes Integer.class.
		if (dataType.equals(int.class)) dataType=Integer.class;
		else if (dataType.equals(char.class)) dataType=Character.class;
		else if (dataType.equals(byte.class)) dataType=Byte.class;
		else if (dataType.equals(boolean.class)) dataType=Boolean.class;
		else if (dataType.equals(long.class)) dataType=Long.class;
		else if (dataType.equals(short.class)) dataType=Short.class;
		else if (dataType.equals(float.class)) dataType=Float.class;
		else if (dataType.equals(double.class)) dataType=Double.class;
		
		if (dataType.equals(String.class)
				|| dataType.equals(Integer.class)
				|| dataType.equals(Date.class)
				|| dataType.equals(Character.class)
				|| dataType.equals(Byte.class)
				|| dataType.equals(Boolean.class)
				|| dataType.equals(Long.class)
				|| dataType.equals(Short.class)
				|| dataType.equals(Float.class)
				|| dataType.equals(Double.class)
				)
		{
			
		}
		else
			throw new SealineException("DataTable只支持基本数据类型，包括：int,String,Date,char,byte,boolean,long,short,float,double");
		
		// The collection must be set before forbiddenRepeat, which queries it. m_strColumnName is
		// still null here, so setColumnName skips the row rename.
		m_columnCollection = columnCollection;
		forbiddenRepeat(strColumnName);
		m_dataType = dataType;
		setColumnName(strColumnName);
	}
	
	/// <summary>
	/// 获取或设置列名
	/// </summary>
	public String getColumnName() 
	{
		return m_strColumnName;
	}
	/**
	 * The name check runs against the owning collection, so once this column has been added,
	 * passing its own current name also throws.
	 */
	public void setColumnName(String value) {
		forbiddenRepeat(value);
		// Rows keep their values under the column name, so a rename moves them to the new name.
		if (m_strColumnName != null)
			for (DataRow row : getDataTable().getRows())
				row.renameValue(m_strColumnName, value);
		m_strColumnName = value;
		// The caption follows the name only while the caption is empty; after the first name or an
		// explicit caption, later renames leave it alone.
		if(TextUtils.isEmpty(m_strCaption))
			m_strCaption = m_strColumnName;
	}
	
	private void forbiddenRepeat(String strValue) throws SealineException
	{
		if (m_columnCollection.contains(strValue)) throw new SealineException("列" + strValue + "已存在，不能重复创建！");
	}
	
	
	public String getCaption()
	{
		return m_strCaption;
	}
	public void setCaption(String value)
	{
		m_strCaption = value;
	}
	
	
	public boolean getReadOnly()
	{
		return m_bReadOnly;
	}
	public void setReadOnly(boolean value)
	{
		m_bReadOnly = value;
	}
	
	
	public Class<?> getDataType()
	{
		return m_dataType;
	}
	
	/**
	 * Shows the caption, which is what DataColumnCollection.toString joins.
	 */
	public String toString()
	{
		return getCaption();
	}
}
