/*
 * Keeps an ordered list of name and id pairs, which SealineAdapter turns into its column-to-view
 * mapping. Lookups and removals scan from the last entry backward and can match on name, id or
 * both.
 */
package com.dorlara.mobileframework.widget.grid;

import java.util.ArrayList;
import java.util.Iterator;

public class SealineMatchUp implements Iterable<SealineMatchUp.NameIdPair> {
	private ArrayList<NameIdPair> m_pair = new ArrayList<NameIdPair>();

	@Override
	public Iterator<NameIdPair> iterator() {
		return m_pair.iterator();
	}

	public int getCount() {
		return m_pair.size();
	}

	public void add(String strName, int nId) {
		NameIdPair item = new NameIdPair();
		item.m_nId = nId;
		item.m_strName = strName;
		m_pair.add(item);
	}

	public NameIdPair getAt(int position) {
		return m_pair.get(position);
	}

	public NameIdPair get(String strName) {
		return get(strName, 0, false, true);
	}

	public NameIdPair get(int nId) {
		return get(null, nId, true, false);
	}

	public NameIdPair get(String strName, int nId) {
		return get(strName, nId, false, false);
	}

	// Searches from the last entry; anyName / anyId skip the name or id check
	public NameIdPair get(String strName, int nId, boolean anyName, boolean anyId) {
		for (int i = m_pair.size() - 1; i >= 0; i--) {
			NameIdPair item = (NameIdPair) m_pair.get(i);
			// strName must be non-null whenever anyName is false, because equals is called on it;
			// with duplicates, the most recently added pair wins.
			if ((item.m_nId == nId || anyId) && (anyName || strName.equals(item.m_strName)))
				return item;
		}
		return null;
	}

	public void removeAt(int position) {
		m_pair.remove(position);
	}

	public void remove(int nId) {
		remove(nId, null, true, false);
	}

	public void remove(String strName) {
		remove(0, strName, false, true);
	}

	public void remove(int nId, String strName) {
		remove(nId, strName, false, false);
	}

	/**
	 * Walking backward means removing index i does not shift entries still to be checked, so every
	 * match is removed, not just the first.
	 */
	private void remove(int nId, String strName, boolean anyName, boolean anyId) {
		for (int i = m_pair.size() - 1; i >= 0; i--) {
			NameIdPair item = (NameIdPair) m_pair.get(i);
			if ((item.m_nId == nId || anyId) && (anyName || strName.equals(item.m_strName)))
				m_pair.remove(i);
		}
	}

	/**
	 * Non-static inner class, so each pair holds a reference to its owning SealineMatchUp.
	 */
	public class NameIdPair {
		public String m_strName = "";
		public int m_nId = 0;
	}
}
