/*
 * Keeps a table's rows as an ordered list and turns them into text or a JSON array, one row at a
 * time. It accepts any row object, including one created for a different table or one already
 * present, and does not check rows against the columns. DataRow has no equals of its own, so
 * contains, remove and getRowIndex compare rows by identity.
 */
package com.dorlara.mobileframework.data.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DataRowCollection implements Iterable<DataRow>, Serializable
{

	/// <summary>
	/// DataRow集合
	/// </summary>
	List<DataRow> m_dataRows = new ArrayList<DataRow>();

	/// <summary>
	/// DataRowCollection所在的DataTable对象
	/// </summary>
	private DataTable m_table = null;

	/// <summary>
	/// DataRow集合所属的DataTable对象
	/// </summary>
	public DataTable getTable()
	{
		return m_table;
	}

	/// <summary>
	/// 获取DataRow集合中的行数
	/// </summary>
	public int getCount()
	{
		return m_dataRows.size();
	}

	/// <summary>
	/// 清空DataRow集合
	/// </summary>
	public void clear()
	{
		m_dataRows.clear();
	}

	/// <summary>
	/// 往DataRow集合添加一个DataRow对象
	/// </summary>
	public boolean add(DataRow row)
	{
		return m_dataRows.add(row);
	}

	/// <summary>
	/// 往DataRow集合指定序列添加一个DataRow对象
	/// </summary>
	public void add(int intIndex, DataRow row)
	{
		m_dataRows.add(intIndex, row);
	}

	/// <summary>
	/// 移除DataRow集合中的指定DataRow对象
	/// </summary>
	public boolean remove(DataRow row)
	{
		if (m_dataRows.contains(row))
		{
			m_dataRows.remove(row);
			return true;
		}
		return false;
	}

	/// <summary>
	/// 移除DataRow集合中的指定位置的DataRow对象
	/// </summary>
	public DataRow removeAt(int intIndex)
	{
		// An index at or past the size returns null; a negative index still reaches the list and
		// throws.
		if (m_dataRows.size() > intIndex)
		{
			return m_dataRows.remove(intIndex);
		}
		return null;
	}

	/// <summary>
	/// 按索引获取DataRow集合中的DataRow对象
	/// </summary>
	public DataRow getAt(int intIndex)
	{
		// Uses the same bounds rule as removeAt: an index past the end gives null.
		if (m_dataRows.size() > intIndex)
		{
			return m_dataRows.get(intIndex);
		}
		return null;
	}
	
	
	

	/// <summary>
	/// 判是否有指定的DataRow对象存在于DataRow集合
	/// </summary>
	public boolean contains(DataRow row)
	{
		return m_dataRows.contains(row);
	}
	
	@Override
	public Iterator<DataRow> iterator() 
	{
		return m_dataRows.iterator();
	}
	
	public int getRowIndex(DataRow row)
	{
		return m_dataRows.indexOf(row);
	}
	
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		for(DataRow row : m_dataRows)
		{
			sb.append(row.toString()+"\n");
		}
		return sb.toString();
	}
	
	/**
	 * Each element is the object returned by DataRow.toJSONObject, in list order.
	 */
	public JSONArray toJSONArray()
	{
		JSONArray jsonArray = new JSONArray();
		for(DataRow row : m_dataRows)
		{
			jsonArray.put(row.toJSONObject());
		}
		return jsonArray;
	}

	DataRowCollection(DataTable dt)
	{
		m_table = dt;
	}

	/**
	 * Collects each row's own map rather than a copy, so the returned list reflects later writes.
	 */
	List<Map<String, Object>> getRawData()
	{
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>(m_dataRows.size());
		for(DataRow r : m_dataRows)
		{
			result.add(r.getRawData());
		}
		return result;
	}

}
