/*
 * Groups tables under an optional set name and renders them as text or as one JSON object.
 * toJSONObject keys each table's row array by the table's name, so when two tables share a name,
 * only the later one remains in the result.
 */
package com.dorlara.mobileframework.data.dataset;

import com.dorlara.mobileframework.util.SealineException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataSet implements Serializable
{
    /// <summary>
	/// DataSet结构名称；本属性用于图形化显示其结构之用
	/// </summary>
	private String m_strSetName;
	
	/// <summary>
	/// DataSet结构名称；本属性用于图形化显示其结构之用
	/// </summary>
	public String getName() 
	{
		return m_strSetName;
	}
	
	/// <summary>
	/// 设置DataSet结构名称
	/// </summary>
	public void setName(String value) 
	{
		m_strSetName = value;
	}
	
	/// <summary>
	/// DataSet用于存储多个关系数据表
	/// </summary>
	private DataTableCollection m_tables;
	
	/// <summary>
	/// DataSet用于存储多个关系数据表
	/// </summary>
	public DataTableCollection getTables() 
	{
		return m_tables;
	}
	
	/// <summary>
	/// 构造函数
	/// </summary>
	public DataSet()
	{
		if(m_tables == null)
			m_tables = new DataTableCollection();
	}
	
	/// <summary>
	/// 构造函数
	/// </summary>
	/// <param name="strName">集合名称，用于显示的</param>
	public DataSet(String strName)
	{
		this();
		m_strSetName = strName;
	}
	
	public String toString()
	{
		// A null set name prints as the word null.
		return m_strSetName + "\n" + m_tables.toString();
	}
	
	
	public JSONObject toJSONObject()
	{
		JSONObject jsonObj = new JSONObject();
		for(DataTable dt : m_tables)
		{
			// A JSONException from any table stops the whole conversion with a SealineException.
			try {
				jsonObj.put(dt.getTableName(),dt.getRows().toJSONArray());
			} catch (JSONException e) {
				e.printStackTrace();
				throw new SealineException("将DataSet序列化为json时失败");
			}
		}
		return jsonObj;
	}
}
