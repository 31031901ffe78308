/*
 * Holds the data-binding settings of a Sealine control and moves values between the control and
 * its source. initControl fills the settings from the control's XML attributes, including a
 * name-to-id comparison list parsed from text. getValue reads a value by the value-from mode: the
 * control's text or tag, the foreign-key column of the data-source row at the current position, or
 * the id of the comparison entry at that position. setValue goes the other way, formatting text,
 * or finding the matching row or entry and moving the control's position to it. The position is
 * kept here unless a position manager is attached, which then holds it instead.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorlara.ccerpmobile.R;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.util.SealineDateTime;
import com.dorlara.framework.util.SealineUtils;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.text.DecimalFormat;
import java.util.Date;

class SealineControlData {
    private String m_strFieldName = "";
    private boolean m_bUnique = false;
    private boolean m_bAllowEmpty = true;
    private String m_strDigitFormat = "";

    /**
     * Defaults of none and text stay until initControl or a setter replaces them.
     */
    private SleOperateMode m_eOperatorMode = SleOperateMode.none;
    private SleValueFrom m_eValueFrom = SleValueFrom.text;

    private String m_strDisplayField = "";
    private String m_strForeignKey = "";
    private String m_strForeignTable = "";

    /**
     * Name and integer id pairs; initControl always replaces it with a new list, which may be
     * empty.
     */
    private SealineMatchUp m_comparisonCollection = null;

    private DataTable m_dataSource = null;

    private String m_strFormat = "";

    /**
     * Read and written only while no position manager is set; -1 means no row, which getValue
     * treats as out of range.
     */
    private int m_nPosition = -1;
    private IPositionManager m_positionMgr = null;

    /**
     * Once set, getPosition and setPosition both go through the manager and m_nPosition is no
     * longer used.
     */
    public void setPositionMgr(IPositionManager positionMgr) {
        m_positionMgr = positionMgr;
    }

    public int getPosition() {
        return m_positionMgr != null ? m_positionMgr.getCurrentPosition() : m_nPosition;
    }

    public void setPosition(int nPosition) {
        if (m_positionMgr != null)
            m_positionMgr.setCurrentPosition(nPosition);
        else
            m_nPosition = nPosition;
    }

    public String getFormat() {
        return m_strFormat;
    }

    public void setFormat(String value) {
        m_strFormat = value;
    }

    public void initControl(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.sealine);

        // TypedArray.getString returns null for an absent attribute, so the string settings can
        // become null here despite their "" defaults.
        m_strFieldName = ta.getString(R.styleable.sealine_sle_fieldName);
        m_bUnique = ta.getBoolean(R.styleable.sealine_sle_unique, false);
        m_bAllowEmpty = ta.getBoolean(R.styleable.sealine_sle_allowEmpty, true);
        m_strDigitFormat = ta.getString(R.styleable.sealine_sle_digitFormat);
        // Absent attributes fall back to codes 3 and 1, which the enums' valueOf turns into modes.
        int nOperatorMode = ta.getInt(R.styleable.sealine_sle_operatorMode, 3);
        int nValueFrom = ta.getInt(R.styleable.sealine_sle_valueFrom, 1);
        m_eOperatorMode = SleOperateMode.valueOf(nOperatorMode);

        m_eValueFrom = SleValueFrom.valueOf(nValueFrom);
        m_strDisplayField = ta.getString(R.styleable.sealine_sle_displayField);
        m_strForeignKey = ta.getString(R.styleable.sealine_sle_foreignKey);
        m_strForeignTable = ta.getString(R.styleable.sealine_sle_foreignTable);
        m_strFormat = ta.getString(R.styleable.sealine_sle_format);
        String strItems = ta.getString(R.styleable.sealine_sle_comparisonCollection);

        // Recycled once every attribute has been copied out; the TypedArray must not be read after
        // this.
        ta.recycle();

        m_comparisonCollection = new SealineMatchUp();
        // Example: "Open=1;Closed=2;x" yields Open 1 and Closed 2, while x has no '=' and is
        // dropped. Items split at the last '=', so "a=b=3" keeps the key "a=b"; an item starting
        // with '=' or whose value isInteger rejects is also dropped.
        if (!TextUtils.isEmpty(strItems)) {
            String[] strItem = strItems.split(";");
            for (String s : strItem) {
                String item = !TextUtils.isEmpty(s) ? s.trim() : "";
                if (!TextUtils.isEmpty(item)) {
                    int index = item.lastIndexOf('=');
                    if (index > 0) {
                        String key = item.substring(0, index);
                        String value = item.substring(index + 1);
                        if (!TextUtils.isEmpty(key)
                                && !TextUtils.isEmpty(value)
                                && SealineUtils.isInteger(value)) {
                            m_comparisonCollection.add(key.trim(), Integer
                                    .parseInt(value.trim()));
                        }
                    }
                }
            }
        }
    }

    public String getFieldName() {
        return m_strFieldName;
    }

    public void setFieldName(String value) {
        m_strFieldName = value;
    }

    public boolean isUnique() {
        return m_bUnique;
    }

    public void setUnique(boolean value) {
        m_bUnique = value;
    }

    public boolean isAllowEmpty() {
        return m_bAllowEmpty;
    }

    public void setAllowEmpty(boolean value) {
        m_bAllowEmpty = value;
    }

    public String getDigitFormat() {
        return m_strDigitFormat;
    }

    public void setDigitFormat(String value) {
        m_strDigitFormat = value;
    }

    public SleOperateMode getOperatorMode() {
        return m_eOperatorMode;
    }

    public void setOperatorMode(int value) {
        m_eOperatorMode = SleOperateMode.valueOf(value);
    }

    public void setOperatorMode(SleOperateMode value) {
        m_eOperatorMode = value;
    }

    public SleValueFrom getValueFrom() {
        return m_eValueFrom;
    }

    public void setValueFrom(SleValueFrom value) {
        m_eValueFrom = value;
    }

    public void setValueFrom(int value) {
        m_eValueFrom = SleValueFrom.valueOf(value);
    }

    public String getDisplayField() {
        return m_strDisplayField;
    }

    public void setDisplayField(String value) {
        m_strDisplayField = value;
    }

    public String getForeignKey() {
        return m_strForeignKey;
    }

    public void setForeignKey(String value) {
        m_strForeignKey = value;
    }

    public String getForeignTable() {
        return m_strForeignTable;
    }

    public void setForeignTable(String value) {
        m_strForeignTable = value;
    }

    public SealineMatchUp getComparisonCollection() {
        return m_comparisonCollection;
    }

    public void setComparisonCollection(SealineMatchUp value) {
        m_comparisonCollection = value;
    }

    public DataTable getDataSource() {
        return m_dataSource;
    }

    // 当使用外键表时，必须先设置DataSource
    public void setDataSource(DataTable value) {
        m_dataSource = value;
    }

    /**
     * Returns "" when the mode finds nothing, such as a missing source or a position outside 0 to
     * count-1. Example: comparison entries Open=1 and Closed=2 at position 1 return the Integer 2.
     */
    public Object getValue(ISealineControl control) {
        Object obj = "";
        switch (m_eValueFrom) {
            case text:
                obj = control.getSealineText();
                break;
            case tag:
                obj = control.getSealineTag();
                break;
            case foreignKey:
                int pos = getPosition();
                if (m_dataSource != null && m_dataSource.getRows().getCount() > pos && pos >= 0)
                    obj = m_dataSource.getRows().getAt(pos).getValue(this.m_strForeignKey);
                break;
            case comparisonKey:
                pos = getPosition();
                if (m_comparisonCollection != null && m_comparisonCollection.getCount() > pos && pos >= 0)
                    obj = m_comparisonCollection.getAt(pos).m_nId;
                break;
        }
        return obj;
    }

    public void setValue(ISealineControl control, Object value) {
        // Branches on the control's own value-from mode and reads the foreign key, display field
        // and comparison list from the control, while rows come from this object's m_dataSource.
        if (control.getValueFrom() == SleValueFrom.text) {
            String strFormat = getFormat();
            // A null value clears the text instead of being printed.
            if (value == null)
                control.setSealineText("");
            else if (value instanceof Date) {
                SealineDateTime dt = new SealineDateTime((Date) value);
                // A date picker takes the date directly; other controls get the text in
                // "yyyy-MM-dd HH:mm:ss" or in m_strFormat.
                if (control instanceof SealineDateTimePicker)
                    ((SealineDateTimePicker) control).setDateTimeValue(dt);
                else if (TextUtils.isEmpty(strFormat))
                    control.setSealineText(dt.toString("yyyy-MM-dd HH:mm:ss"));
                else
                    control.setSealineText(dt.toString(strFormat));
            } else if (value instanceof Double || value instanceof Float
                    || value instanceof Integer || value instanceof Short
                    || value instanceof Long || value instanceof Byte) {
                // Only these boxed primitive types go through DecimalFormat; for example format
                // "0.00" turns 3.14159 into "3.14", while other numbers such as BigDecimal fall to
                // toString.
                if (TextUtils.isEmpty(strFormat))
                    control.setSealineText(String.valueOf(value));
                else {
                    DecimalFormat format = new DecimalFormat(strFormat);
                    control.setSealineText(format.format(value));
                }
            } else
                control.setSealineText(value.toString());
        } else if (control.getValueFrom() == SleValueFrom.tag)
            control.setSealineTag(value);
        else if (control.getValueFrom() == SleValueFrom.foreignKey) {
            String strForeignKey = control.getForeignKey();
            // Without a foreign key or a display field the control is left unchanged.
            if (TextUtils.isEmpty(strForeignKey))
                return;
            if (TextUtils.isEmpty(control.getDisplayField()))
                return;
            if (m_dataSource != null) {
                if (value == null)
                    return;
                int nRowsCount = m_dataSource.getRows().getCount();
                // Linear search on string forms, so the Integer 5 matches a key stored as "5"; the
                // first matching row wins, and no match leaves position and text unchanged.
                for (int i = 0; i < nRowsCount; ++i) {
                    DataRow dataRow = m_dataSource.getRows().getAt(i);
                    String strKey = dataRow.getValue(strForeignKey).toString();
                    if (value.toString().equals(strKey)) {
                        control.setSealinePosition(i);
                        // A SealineSpinner only gets its position; other controls also get the
                        // display text of the row.
                        if (control instanceof SealineSpinner)
                            return;
                        String strDisplay = dataRow.getValue(control.getDisplayField()).toString();
                        control.setSealineText(strDisplay);
                        break;
                    }
                }
            }
        } else if (control.getValueFrom() == SleValueFrom.comparisonKey) {
            if (value == null)
                return;
            SealineMatchUp comparisonCollection = control
                    .getComparisonCollection();
            if (comparisonCollection == null)
                return;
            int nCount = comparisonCollection.getCount();
            // Matches the value's string against each id; for example "2" with Open=1 and Closed=2
            // sets position 1 and text Closed.
            for (int i = 0; i < nCount; ++i) {
                SealineMatchUp.NameIdPair nameIdPair = comparisonCollection
                        .getAt(i);
                if (value.toString().equals(
                        String.valueOf(nameIdPair.m_nId))) {
                    control.setSealinePosition(i);
                    control.setSealineText(nameIdPair.m_strName);
                    break;
                }
            }
        }
    }

}
