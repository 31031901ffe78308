/*
 * Wraps a SimpleAdapter built over a DataTable's raw rows and maps column names to view ids taken
 * from a SealineMatchUp. Count, item, id and filter calls pass straight through to the inner
 * adapter. getView and getDropDownView call the optional listener before and after the inner
 * adapter fills the row. Change notices from the inner adapter are sent again to this adapter's
 * own observers, so a list bound to the wrapper refreshes when the inner data changes.
 */
package com.dorlara.mobileframework.widget.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorlara.mobileframework.data.dataset.DataTable;

public class SealineAdapter extends BaseAdapter implements Filterable {
	// Delegates to a SimpleAdapter and notifies the listener around each item fill
	private SimpleAdapter m_adapter = null;
	private String[] m_from = null;
	private int[] m_to = null;
	private ISealineAdapterListener m_adapterListener = null;
	private DataTable m_dataSource = null;

	/**
	 * Both getFrom and getTo are evaluated as arguments here, but the mapping is built only on the
	 * first call, so names and ids stay index-aligned; a three-entry map gives three-element from
	 * and to arrays.
	 */
	public SealineAdapter(Context context, DataTable data, int resource, SealineMatchUp map) {
		m_adapter = new SimpleAdapter(context, data.getRawData(), resource, getFrom(map), getTo(map));
		// Without this forwarding, a notifyDataSetChanged on the inner SimpleAdapter, such as
		// after filtering, would not reach views observing the wrapper.
		m_adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				SealineAdapter.this.notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				SealineAdapter.this.notifyDataSetInvalidated();
			}
		});
		m_dataSource = data;
	}

	private String[] getFrom(SealineMatchUp map) {
		getFromTo(map);
		return m_from;
	}

	private int[] getTo(SealineMatchUp map) {
		getFromTo(map);
		return m_to;
	}

	/**
	 * Fills both arrays in one pass so m_from[i] and m_to[i] come from the same pair; the null
	 * check makes later calls reuse the first result.
	 */
	private void getFromTo(SealineMatchUp map) {
		if (this.m_from == null && this.m_to == null) {
			this.m_from = new String[map.getCount()];
			this.m_to = new int[map.getCount()];
			int i = 0;
			for (SealineMatchUp.NameIdPair item : map) {
				this.m_from[i] = item.m_strName;
				this.m_to[i] = item.m_nId;
				i++;
			}
		}
	}

	public void setAdapterListener(ISealineAdapterListener adapterListener) {
		m_adapterListener = adapterListener;
	}

	public DataTable getDataSource() {
		return m_dataSource;
	}

	@Override
	public int getCount() {
		return m_adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return m_adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return m_adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The before callback sees the recycled convertView, which may be null; the after callback
		// gets the view the inner adapter returned.
		if (m_adapterListener != null)
			m_adapterListener.beforeFillItemData(position, convertView, parent, false);
		View itemView = m_adapter.getView(position, convertView, parent);
		if (m_adapterListener != null)
			m_adapterListener.afterFillItemData(position, itemView, parent, false);
		return itemView;
	}

	public void setDropDownViewResource(int resource) {
		m_adapter.setDropDownViewResource(resource);
	}

	@Override
	public Filter getFilter() {
		return m_adapter.getFilter();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (m_adapterListener != null)
			m_adapterListener.beforeFillItemData(position, convertView, parent, true);
		View itemView = m_adapter.getDropDownView(position, convertView, parent);
		if (m_adapterListener != null)
			m_adapterListener.afterFillItemData(position, itemView, parent, true);
		return itemView;
	}

	public SimpleAdapter.ViewBinder getViewBinder() {
		return m_adapter.getViewBinder();
	}

	public void setViewBinder(SimpleAdapter.ViewBinder viewBinder) {
		m_adapter.setViewBinder(viewBinder);
	}

	public void setViewImage(ImageView v, int value) {
		m_adapter.setViewImage(v, value);
	}

	public void setViewImage(ImageView v, String value) {
		m_adapter.setViewImage(v, value);
	}

	public void setViewText(TextView v, String text) {
		m_adapter.setViewText(v, text);
	}

}
