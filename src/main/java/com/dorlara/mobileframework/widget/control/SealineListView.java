/*
 * Adds one child view for every adapter item at once, with no row recycling, and attaches a stored
 * click listener to each child.
 */
package com.dorlara.mobileframework.widget.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class SealineListView extends LinearLayout {

	private ListAdapter m_adapter = null;
	private OnClickListener m_onClickListener = null;
	public SealineListView(Context context) {
		super(context);
	}
	
	public SealineListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does not make this layout clickable; the stored listener is attached only to rows built by
	 * later setAdapter calls.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener){
		m_onClickListener = listener;
	}

	public void setAdapter(ListAdapter adapter){
		m_adapter = adapter;

		int count = m_adapter.getCount();

		this.removeAllViews();
		for (int i = 0; i < count; i++) {
			// A null convertView forces a new view for each row, since earlier children were just
			// removed.
			View view = adapter.getView(i, null, this);
			if (m_onClickListener != null) {
				view.setOnClickListener(m_onClickListener);
			}
			this.addView(view, i);
		}
	}
}
