/*
 * Holds an ordered list of SealineSoftControl objects and looks them up by position or by field
 * name.
 */
package com.dorlara.ccerpmobile.ui.control;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SealineOtherFields implements Iterable<SealineSoftControl>{
    private List<SealineSoftControl> m_otherFields = new ArrayList<>();

    public int getCount(){
        return m_otherFields.size();
    }

    public void clear(){
        m_otherFields.clear();
    }

    public boolean add(SealineSoftControl control){
        return m_otherFields.add(control);
    }

    public void add(int position,SealineSoftControl control){
        m_otherFields.add(position,control);
    }

    public boolean remove(SealineSoftControl control){
        // Returns whether the control was present; only its first occurrence is removed.
        if(m_otherFields.contains(control)){
            m_otherFields.remove(control);
            return true;
        }
        return false;
    }

    public SealineSoftControl removeAt(int position){
        // A position at or past the size gives null instead of an exception, but a negative
        // position still reaches List.remove and throws.
        if(m_otherFields.size()>position){
            return m_otherFields.remove(position);
        }
        return null;
    }

    public SealineSoftControl get(String fieldName){
        if(fieldName==null){
            return null;
        }
        for(SealineSoftControl control:m_otherFields){
            // Returns the first control whose field name equals fieldName; a null name matches
            // nothing.
            if(fieldName.equals(control.getFieldName())){
                return control;
            }
        }
        return null;
    }

    public SealineSoftControl getAt(int position){
        if(m_otherFields.size()>position){
            return m_otherFields.get(position);
        }
        return null;
    }

    public boolean contains(SealineSoftControl control){
        return m_otherFields.contains(control);
    }

    @Override
    public Iterator<SealineSoftControl> iterator() {
        // Returns the list's own iterator, so calling its remove changes this collection.
        return m_otherFields.iterator();
    }
}
