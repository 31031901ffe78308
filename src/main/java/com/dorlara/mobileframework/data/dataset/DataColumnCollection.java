/*
 * Holds a table's columns in order and answers lookups by name or by position. Every name-based
 * operation goes through getColumnIndex, which matches names exactly with equals in a linear scan.
 * Both add overloads refuse a name that is already present and report this by returning false
 * rather than throwing.
 */
package com.dorlara.mobileframework.data.dataset;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class DataColumnCollection implements Iterable<DataColumn>, Serializable 
{
    /// <summary>
	/// 列集合
	/// </summary>
	private ArrayList<DataColumn> mColumns;
	/// <summary>
	/// 表格，表此集合所属的表格
	/// </summary>
	private DataTable mTable;
	
	
	/**
	 * Builds a column bound to this collection; the caller still has to pass it to add.
	 */
	DataColumn newColumn(String strColumnName, Class<?> dataType)
	{
		return new DataColumn(strColumnName, dataType, this);
	}
	
	/// <summary>
	/// 构造属于指定DataTable的DataColumnCollection
	/// </summary>
	DataColumnCollection(DataTable table)
	{
		mColumns = new ArrayList<DataColumn>();
		mTable = null;
		
		mTable = table;
	}
	
	/// <summary>
	/// 获取DataColumnCollection所属的DataTable
	/// </summary>
	DataTable getDataTable()
	{
		return mTable;
	}
	
	/**
	 * Returns the first position whose name equals the argument, or -1. With columns a, b, c, "b"
	 * gives 1 and "d" gives -1.
	 */
	public int getColumnIndex(String strColumnName)
	{
		int intColumnCount = mColumns.size();
		for (int i = 0; i < intColumnCount; i++) 
		{
			DataColumn column = mColumns.get(i);
			if(column.getColumnName().equals(strColumnName))
				return i;
		}
		return -1;
	}
	
	
	public int getCount()
	{
		return mColumns.size();
	}
	
	/**
	 * Removes only the column definitions; values already stored in rows under those names stay in
	 * each row's map.
	 */
	public void clear()
	{
		mColumns.clear();
	}
	
	public boolean add(DataColumn column)
	{
		if(contains(column.getColumnName()))
			return false;
		return mColumns.add(column);
	}
	public boolean add(int intColumnIndex, DataColumn column)
	{
		if(contains(column.getColumnName()))
			return false;
		mColumns.add(intColumnIndex,column);
		return true;
	}
	
	public boolean remove(DataColumn column)
	{
		// Matches by name, not identity, so a different column object with the same name removes
		// the stored one.
		int intColumnIndex = getColumnIndex(column.getColumnName());
		if (intColumnIndex < 0) return false;
		mColumns.remove(intColumnIndex);
		return true;
	}
	public DataColumn removeAt(int intColumnIndex)
	{
		DataColumn column = mColumns.get(intColumnIndex);
		mColumns.remove(intColumnIndex);
		return column;
	}
	/**
	 * Returns null when the name is absent, whereas removeAt throws for a bad index.
	 */
	public @Nullable DataColumn remove(String strColumnName)
	{
		int intColumnIndex = getColumnIndex(strColumnName);
		if (intColumnIndex < 0)return null;
		return removeAt(intColumnIndex);
	}
	
	
	public DataColumn getAt(int intColumnIndex)
	{
		return mColumns.get(intColumnIndex);
	}
	public DataColumn get(String strColumnName) 
	{
		int intColumnIndex = getColumnIndex(strColumnName);
		if (intColumnIndex < 0) return null;
		return getAt(intColumnIndex);
	}
	
	public boolean contains(String strColumnName)
	{
		return getColumnIndex(strColumnName) >= 0 ? true : false;
	}
	
	@Override
	public Iterator<DataColumn> iterator() 
	{
		return mColumns.iterator();
	}
	
	public String toString()
	{
		String strRet = "";
		
		for (DataColumn col : mColumns) 
		{
			strRet += col.toString() + "\t";
		}
		
		return strRet;
	}
}
