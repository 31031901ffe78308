/*
 * Callbacks that a SealineAdapter invokes before and after building each item view; isDropdown is
 * true for dropdown rows.
 */
package com.dorlara.mobileframework.widget.grid;

import android.view.View;
import android.view.ViewGroup;

public interface ISealineAdapterListener {
	
	public void beforeFillItemData(int position, View convertView, ViewGroup parent, boolean isDropdown);

	public void afterFillItemData(int position, View convertView, ViewGroup parent, boolean isDropdown);
}
