/*
 * Provides the single marker object that rows store and return for a missing or null value; it
 * prints as an empty string.
 */
package com.dorlara.mobileframework.data.dataset;

import java.io.Serializable;

public final class DbNull implements Serializable
{
	/// <summary>
	/// 唯一的实例
	/// </summary>
	private static final DbNull VALUE=new DbNull();
	
	public static final Object getValue()
	{
		return VALUE;
	}
	
    private DbNull() 
    {
    	
    }
    
    /**
     * Deserialisation returns the shared instance, so isDbNull still matches after rows are
     * serialised.
     */
    private Object readResolve()
    {
    	return VALUE;
    }
    
    public static boolean isDbNull(Object obj)
    {
    	if(obj==null) return false;
    	return VALUE.equals(obj);
    }
	
	@Override
	public String toString()
	{
		return "";
	}
}
