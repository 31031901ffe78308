/*
 * Keeps a data set's tables in insertion order and finds them by position or by name. Names need
 * not be unique: add accepts duplicates, and get returns the first match, which exists relies on.
 */
package com.dorlara.mobileframework.data.dataset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DataTableCollection implements Iterable<DataTable>, Serializable
{
	private ArrayList<DataTable> m_tables = new ArrayList<DataTable>();
	
	public int getCount()
	{
		return m_tables.size();
	}
	
	public DataTable get(String strTableName)
	{
		for(DataTable dt : m_tables)
		{
			// The argument is dereferenced, so a null name throws, while a table with a null name
			// is simply skipped.
			if(strTableName.equals(dt.getTableName()))
				return dt;
		}
		return null;
	}
	
	public DataTable getAt(int intIndex)
	{
		return m_tables.get(intIndex);
	}
	
	public void remove(DataTable table)
	{
		m_tables.remove(table);
	}
	
	public void removeAt(int intIndex)
	{
		m_tables.remove(intIndex);
	}
	
	public void add(DataTable newTable)
	{
		m_tables.add(newTable);
	}
	
	public void clear()
	{
		m_tables.clear();
	}
	
	public boolean exists(String strName)
	{
		return this.get(strName)==null?false:true;
	}
	
	@Override
	public Iterator<DataTable> iterator() 
	{
		return m_tables.iterator();
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for(DataTable table : m_tables)
		{
			sb.append(table.getTableName());
			sb.append("\n----------------------------------\n");
			sb.append(table.toString());
			sb.append("\n");
		}
		return sb.toString();
	}
}
