/*
 * Ties a column collection and a row collection to one table and adds cell access by row and
 * column, row and column factories, copying, merging and JSON output. Cell reads and writes go
 * through DataRowCollection.getAt and then DataRow, so a row index past the end gets null from
 * getAt and then a NullPointerException. newRow and newColumn only build objects; callers must add
 * them to getRows() or getColumns() before they count. Copy and getMergeDataTable put the same row
 * objects into the new table, so those rows still report the source table through getTable.
 */
package com.dorlara.mobileframework.data.dataset;

import android.text.TextUtils;

import com.dorlara.mobileframework.util.SealineException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataTable implements Serializable 
{
	// <summary>
	// 自定义标签，主要用于自定义操作
	// </summary>
	private Map<String, Object> m_tag = new HashMap<String, Object>();
	/**
     * 指定设置使用指定名字的标签值
     */
	public void setTag(String strKey, Object value)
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
	
	
	/// <summary>
	/// 数据表的名字
	/// </summary>
	private String m_strTableName;
	/// <summary>
	/// 数据表的名字
	/// </summary>
	public String getTableName() 
	{
		return m_strTableName;
	}
	/// <summary>
	/// 数据表的名字
	/// </summary>
	public void setTableName(String value) 
	{
		m_strTableName = value;
	}

	/// <summary>
	/// 存放了DataRow的集合
	/// </summary>
	private DataRowCollection m_rows;
	/// <summary>
	/// 存放了DataRow的集合
	/// </summary>
	public DataRowCollection getRows() 
	{
		return m_rows;
	}
	
	/// <summary>
	/// 获取存放DataColumn的集合
	/// </summary>
	private DataColumnCollection m_columns;
	/// <summary>
	/// 获取存放DataColumn的集合
	/// </summary>
	public DataColumnCollection getColumns() 
	{
		return m_columns;
	}
	
	public DataTable()
	{
		// Both collections receive this table before any column or row exists, because they reach
		// the table through it.
		m_columns = new DataColumnCollection(this);
		m_rows = new DataRowCollection(this);
	}
	public DataTable(String strTableName)
	{
		this();
		this.m_strTableName = strTableName;
	}
	
	public Object getValue(int intRowIndex, String strColumnName) 
	{
		return m_rows.getAt(intRowIndex).getValue(strColumnName);
	}
	
	public Object getValue(int intRowIndex, int intColumnIndex) 
	{
		return m_rows.getAt(intRowIndex).getValue(intColumnIndex);
	}
	
	public void setValue(int intRowIndex, int intColumnIndex, Object value) 
	{
		m_rows.getAt(intRowIndex).setValue(intColumnIndex, value);
	}
	
	public void setValue(int intRowIndex, String strColumnName, Object value) 
	{
		m_rows.getAt(intRowIndex).setValue(strColumnName, value);
	}
	
	public DataRow newRow()
	{
		return new DataRow(m_rows);
	}
	
	/// <summary>
	/// 新建一列
	/// </summary>
	public DataColumn newColumn(String strColumnName) 
	{
		return newColumn(strColumnName, String.class);
	}
	public DataColumn newColumn(String strColumnName, Class<?> dataType) 
	{
		return m_columns.newColumn(strColumnName, dataType);
	}
	
	
	
	
	/**
	 * Copies the name and each column's name, type and visibility; captions, read-only flags, tags
	 * and rows are not copied. Any exception yields null instead of a table.
	 */
	public DataTable clone() 
	{
		try 
		{
			DataTable dt_clone = new DataTable();
			dt_clone.setTableName(this.getTableName());
			for (DataColumn col : m_columns) {
				DataColumn newCol = dt_clone.newColumn(col.getColumnName(), col.getDataType());
				newCol.setVisible(col.getVisible());
				dt_clone.getColumns().add(newCol);
			}
			return dt_clone;
		} 
		catch (Exception ex) 
		{
			return null;
		}
	}
	
	
	
	@Override
	public String toString()
	{
		return m_columns.toString() + "\n" + m_rows.toString();
	}
	
	/**
	 * A name is required because it becomes the single key that holds the row array.
	 */
	public JSONObject toJSONObject()
	{
		JSONObject jsonObj = new JSONObject();
		if(TextUtils.isEmpty(m_strTableName))
			throw new SealineException("DataTable必须有名字才能序列化为json");	
		try 
		{
			jsonObj.put(this.m_strTableName, m_rows.toJSONArray());	
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			throw new SealineException("将DataTable序列化为json时出错");
		}
		return jsonObj;
	}
	
	
	public final List<Map<String,Object>> getRawData()
	{
		return m_rows.getRawData();
	}
	
	/**
	 * Keeps each dt1 row once for every dt2 row that matches it on all of dt1's columns, comparing
	 * string forms. Unset values print as an empty string through DbNull, so two unset cells count
	 * as equal. For example, dt1 row {id=1, name=a} against dt2 rows {1,a}, {1,a} and {1,b} is
	 * added twice. The result takes dt2's name.
	 */
	public static DataTable getMergeDataTable(DataTable dt1, DataTable dt2)
	{
		DataTable newDt=dt1.clone();
		newDt.setTableName(dt2.getTableName());
		for (DataRow row : dt1.getRows()) 
		{
			for (DataRow rowFather : dt2.getRows()) 
			{					
				//复合主键比较
				boolean bFlag=true;
				Iterator<DataColumn> iterator = dt1.getColumns().iterator();
				while (iterator.hasNext()) 
				{
					DataColumn col = iterator.next();
					if (row.getValue(col.getColumnName()) == null||rowFather.getValue(col.getColumnName()) == null
							|| !row.getValue(col.getColumnName()).toString().equals(rowFather.getValue(col.getColumnName()).toString())) 
					{
						bFlag=false;
						break;
					}
				}				
				if(bFlag==true){
					//合并到新表
					newDt.getRows().add(row);
				}								
			}

        }
		return newDt;
	}
	
	
	/// <summary>
    /// 复制一个新表格
    /// </summary>
	public DataTable Copy()
	{
		DataTable newDt = this.clone();
		for (DataRow row:this.getRows()) 
		{
			newDt.getRows().add(row);
		}
		return newDt;
	}
}
