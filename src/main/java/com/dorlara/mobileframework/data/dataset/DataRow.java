/*
 * Stores one row's values in a map keyed by column name and reaches its table through the row
 * collection it was created for. Writes resolve the column by index, name or object, replace null
 * with the DbNull marker, check the value's exact class against the column type, and stamp the
 * modification time. Reads turn missing entries into DbNull. toString, toJSONObject and getRawData
 * read the raw map instead, where unset columns are simply absent.
 */
package com.dorlara.mobileframework.data.dataset;

import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.util.SealineException;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataRow implements Serializable
{
	/// <summary>
	/// DataRow所在的DataRowCollection对象
	/// </summary>
	private DataRowCollection m_rows;
	
	
	

	/// <summary>
	/// 获取或设置最后一次修改的时间
	/// </summary>
	private SealineDateTime m_dtLastModify = SealineDateTime.getNow();
	public SealineDateTime getModifyTime()
	{
		return m_dtLastModify;
	}
	
	
	/// <summary>
	/// 获取DataRowCollection所属的DataTable
	/// </summary>
	public DataTable getTable()
	{
		 return m_rows.getTable();
	}
	
	/// <summary>
	/// 存放数据
	/// </summary>
	private HashMap<String,Object> m_itemMap = new HashMap<String,Object>();
	
	
	/// <summary>
	/// 按照列名称获取该行中列的当前数据
	/// </summary>
	public Object getValue(String strColumnName)
	{
		// A column that was never set and an unknown name both yield DbNull, so callers cannot
		// tell them apart here.
		Object value = m_itemMap.get(strColumnName);
		if(value!=null)
			return value;
		return DbNull.getValue();
	}

	
	// <summary>
	// 获取此行中当前序号列的数据
	// </summary>
	public Object getValue(int intColumnIndex)
	{
		 return getValue(getTable().getColumns().getAt(intColumnIndex).getColumnName());
	}
	
	/// <summary>
	/// 按照序号设置该行中的某列的当前数据
	/// </summary>
	public void setValue(int intColumnIndex, Object value)
	{
		// An index at or past the column count gets a SealineException here rather than an index
		// error from the list.
		if(intColumnIndex>=getTable().getColumns().getCount()) 
			throw new SealineException("DataTable的列序号越界！");
		setValue(getTable().getColumns().getAt(intColumnIndex), value);
	}
	/// <summary>
	/// 按照列名称设置该行中列的当前数据
	/// </summary>
	public void setValue(String strColumnName, Object value)
	{
		setValue(getTable().getColumns().get(strColumnName), value);
	}
	
	/// <summary>
	/// 按照列设置该行中列的当前数据
	/// </summary>
	public void setValue(DataColumn column, Object value)
	{
		if(value==null) value = DbNull.getValue();
		if(column==null) 
			throw new SealineException("在DataTable中找不到指定的列！");
		// The comparison is by exact class, so a Long written to an Integer column, or a Date
		// subclass written to a Date column, is rejected. DbNull passes for any column.
		if(!value.getClass().equals(column.getDataType()) && !DbNull.isDbNull(value))
			throw new SealineException("数据类型不对，无法写入DataTable!列："+ column.getColumnName() + "期望" + column.getDataType().getSimpleName() + ",得到"+value.getClass().getSimpleName());
		m_itemMap.put(column.getColumnName(), value);
		m_dtLastModify = SealineDateTime.getNow();
	}
	
	/**
	 * Called by DataColumn.setColumnName; rows with no value under the old name are left
	 * unchanged.
	 */
	void renameValue(String strOldName, String strNewName)
	{
		if(m_itemMap.containsKey(strOldName))
			m_itemMap.put(strNewName, m_itemMap.remove(strOldName));
	}

	DataRow(DataRowCollection collection)
	{
		m_rows = collection;
	}
	
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for(DataColumn col : getTable().getColumns())
		{
			// Unset columns print as "null", because this reads the raw map rather than going
			// through getValue.
			sb.append(m_itemMap.get(col.getColumnName()) +"\t");
		}
		return sb.toString();
	}
	
	

	public JSONObject toJSONObject()
	{
		JSONObject jsonObj = new JSONObject();
		for(DataColumn col : getTable().getColumns())
		{
			String columnName = col.getColumnName();
			Object value = m_itemMap.get(columnName);
			try 
			{
				// Dates become text in the pattern yyyy-MM-dd HH:mm:ss; other values are passed to
				// put as stored.
				if(value instanceof Date)
				{
					value = new SealineDateTime((Date)value).toString("yyyy-MM-dd HH:mm:ss");
				}
				jsonObj.put(columnName, value);
			} 
			catch (JSONException e) 
			{
				throw new SealineException("DataTable不支持数据类型"+value.getClass().getSimpleName()+"的序列化！");
			}
		}
		return jsonObj;
	}
	
	
	/**
	 * Hands out the live map, so changes made through it bypass the type check and the
	 * modification time.
	 */
	Map<String, Object> getRawData()
	{
		return m_itemMap;
	}
	
	
	
}
