/*
 * Wraps an ArrayList of SealineSoftControl. Index lookups and removals return null for indexes at
 * or past the size instead of throwing. Lookup by field name returns the first control whose
 * getFieldName equals the given name. Iteration hands out the list's own iterator, so changes made
 * through it affect this collection.
 */
package com.dorlara.mobileframework.widget.control;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 其它辅助字段的集合
 * 该类封装集合，并实现遍历方法
 */
public class SealineOtherFields implements Iterable<SealineSoftControl>{

    private List<SealineSoftControl> m_otherFields;

    public SealineOtherFields(){
        m_otherFields = new ArrayList<SealineSoftControl>();
    }

    public int getCount(){
        return m_otherFields.size();
    }

    public void clear(){
        m_otherFields.clear();
    }

    public boolean add(SealineSoftControl control){
        return m_otherFields.add(control);
    }

    /**
     * Inserts at the position and shifts later controls up by one; the position goes straight to
     * the list unchecked.
     */
    public void add(int location, SealineSoftControl control){
        m_otherFields.add(location, control);
    }

    public boolean remove(SealineSoftControl control){
        // Matches by equals and removes only the first equal control; returns false when none is
        // found.
        if (m_otherFields.contains(control)) {
            m_otherFields.remove(control);
            return true;
        }
    	else
    		return false;
    }

    public SealineSoftControl removeAt(int location){
        // Indexes at or past the size return null instead of throwing.
        if (m_otherFields.size() > location) {
            return m_otherFields.remove(location);
        }
        return null;
    }

    /**
     * 根据字段名称，获取控件
     * @param fieldName 字段名称
     * @return 控件
     */
    public SealineSoftControl get(String fieldName){
		// A null name returns null without scanning; because equals is called on the argument,
		// controls whose field name is null never match.
		if (fieldName == null) {
			return null;
		}
        // When names repeat, the earliest control in list order wins.
        for (SealineSoftControl item : m_otherFields){
            if (fieldName.equals(item.getFieldName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据位置，获取控件
     * @param index 索引
     * @return 控件
     */
    public SealineSoftControl getAt(int index){
        // Same bounds rule as removeAt: an index at or past the size gives null.
        if (m_otherFields.size() > index) {
            return m_otherFields.get(index);
        }
        return null;
    }

    /**
     * 判断集合是否存储当前控件
     * @param control 控件
     * @return 如果存在，则返回true;否则，返回false
     */
    public boolean contains(SealineSoftControl control){
        return m_otherFields.contains(control);
    }

	@Override
	public Iterator<SealineSoftControl> iterator() {
		// Removing through this iterator changes the wrapped list directly.
		return m_otherFields.iterator();
	}
}
