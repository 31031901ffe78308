/*
 * Holds a widget's data-binding settings and moves values between a control and those settings:
 * the field name, where the value comes from, the foreign-key lookup settings, a name-to-id list
 * and a current row position. initControl fills the settings from layout attributes. getValue
 * reads a value out of a control and setValue pushes one into it, and both branch on a value
 * source. Position is shared through an IPositionManager when one is set, so several controls can
 * follow the same row; otherwise it is kept locally. Neither value method looks at isUnique,
 * isAllowEmpty or the operator mode, which are only stored and returned here.
 */
package com.dorlara.mobileframework.widget.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorlara.mobileframework.R;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.util.SealineUtils;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.text.DecimalFormat;
import java.util.Date;

class SealineControlData {
    private SealineMatchUp m_comparisonCollection = null;
    private DataTable m_dataSource = null;
    private String m_strDisplayField = "";
    private String m_strForeignKey = "";
    private String m_strForeignTable = "";
    private String m_strFieldName = "";
    private boolean m_bUnique = false;
    private boolean m_bAllowEmpty = true;
    private String m_strDigitFormat = "";
    private SleOperateMode m_eOperatorMode = SleOperateMode.none;
    private SleValueFrom m_eValueFrom = SleValueFrom.text;
    private String m_strFormat = "";
    /**
     * -1 means no row is selected; while the position is outside the list, getValue returns "" for
     * the foreignKey and comparisonKey sources.
     */
    private int m_nPosition = -1;
    /**
     * When set, it takes over the position entirely: getPosition and setPosition go to it, and
     * m_nPosition is ignored.
     */
    private IPositionManager m_positionMgr = null;

    public void setPositionMgr(IPositionManager positionMgr) {
        this.m_positionMgr = positionMgr;
    }

    public int getPosition() {
        return this.m_positionMgr != null ? this.m_positionMgr.getCurrentPosition() : this.m_nPosition;
    }

    public void setPosition(int value) {
        if (this.m_positionMgr != null) {
            this.m_positionMgr.setCurrentPosition(value);
        } else {
            this.m_nPosition = value;
        }
    }

    public String getFormat() {
        return this.m_strFormat;
    }

    public void setFormat(String value) {
        this.m_strFormat = value;
    }

    /**
     * TypedArray.getString returns null for an attribute the layout does not set, so those string
     * fields become null instead of keeping their "" defaults. The two integer attributes fall
     * back to 3 and 1 before they are mapped to the enums.
     */
    public void initControl(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.sealine);
        this.m_strFieldName = a.getString(R.styleable.sealine_fieldName);
        this.m_bUnique = a.getBoolean(R.styleable.sealine_unique, false);
        this.m_bAllowEmpty = a.getBoolean(R.styleable.sealine_allowEmpty, true);
        this.m_strDigitFormat = a.getString(R.styleable.sealine_digitFormat);
        int nMode = a.getInt(R.styleable.sealine_operatorMode, 3);
        int nFrom = a.getInt(R.styleable.sealine_valueFrom, 1);
        this.m_eOperatorMode = SleOperateMode.valueOf(nMode);
        this.m_eValueFrom = SleValueFrom.valueOf(nFrom);
        this.m_strDisplayField = a.getString(R.styleable.sealine_displayField);
        this.m_strForeignKey = a.getString(R.styleable.sealine_foreignKey);
        this.m_strForeignTable = a.getString(R.styleable.sealine_foreignTable);
        this.m_strFormat = a.getString(R.styleable.sealine_format);
        String content = a.getString(R.styleable.sealine_comparisonCollection);
        // content is read before recycle because a TypedArray may not be used once it is recycled.
        a.recycle();
        // A new collection is built on every call, so entries from an earlier initControl or
        // setComparisonCollection are dropped.
        this.m_comparisonCollection = new SealineMatchUp();
        if (!TextUtils.isEmpty(content)) {
            // entries look like "name=id;name=id"
            for (String mainStr : content.split(";")) {
                int nPos = -1;
                // The split point is the last separator in the trimmed entry and must be above
                // index 0, so an entry with no name or no separator is skipped; splitting on the
                // last one lets a name contain the separator.
                if (!TextUtils.isEmpty(mainStr) && (nPos = mainStr.trim().lastIndexOf(61)) > 0) {
                    String name = mainStr.trim().substring(0, nPos);
                    String id = mainStr.trim().substring(nPos + 1);
                    // Ids that SealineUtils.isInteger rejects are skipped silently rather than
                    // reaching parseInt; "Open=1;Closed=2" yields the pairs ("Open", 1) and
                    // ("Closed", 2).
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id) && SealineUtils.isInteger(id)) {
                        this.m_comparisonCollection.add(name.trim(), Integer.parseInt(id.trim()));
                    }
                }
            }
        }
    }

    public String getFieldName() {
        return this.m_strFieldName;
    }

    public void setFieldName(String value) {
        this.m_strFieldName = value;
    }

    public boolean isUnique() {
        return this.m_bUnique;
    }

    public void setUnique(boolean value) {
        this.m_bUnique = value;
    }

    public boolean isAllowEmpty() {
        return this.m_bAllowEmpty;
    }

    public void setAllowEmpty(boolean value) {
        this.m_bAllowEmpty = value;
    }

    public String getDigitFormat() {
        return this.m_strDigitFormat;
    }

    public void setDigitFormat(String value) {
        this.m_strDigitFormat = value;
    }

    public SleOperateMode getOperatorMode() {
        return this.m_eOperatorMode;
    }

    public void setOperatorMode(int value) {
        this.m_eOperatorMode = SleOperateMode.valueOf(value);
    }

    public void setOperatorMode(SleOperateMode value) {
        this.m_eOperatorMode = value;
    }

    public SleValueFrom getValueFrom() {
        return this.m_eValueFrom;
    }

    public void setValueFrom(SleValueFrom value) {
        this.m_eValueFrom = value;
    }

    public void setValueFrom(int value) {
        this.m_eValueFrom = SleValueFrom.valueOf(value);
    }

    public String getDisplayField() {
        return this.m_strDisplayField;
    }

    public void setDisplayField(String value) {
        this.m_strDisplayField = value;
    }

    public String getForeignKey() {
        return this.m_strForeignKey;
    }

    public void setForeignKey(String value) {
        this.m_strForeignKey = value;
    }

    public String getForeignTable() {
        return this.m_strForeignTable;
    }

    public void setForeignTable(String value) {
        this.m_strForeignTable = value;
    }

    public SealineMatchUp getComparisonCollection() {
        return this.m_comparisonCollection;
    }

    public void setComparisonCollection(SealineMatchUp value) {
        this.m_comparisonCollection = value;
    }

    public DataTable getDataSource() {
        return this.m_dataSource;
    }

    public void setDataSource(DataTable value) {
        this.m_dataSource = value;
    }

    /**
     * Uses this object's own value source to read the control's text or tag, the foreign-key
     * column of the data-source row at getPosition(), or the id of the comparison pair at that
     * position. An unknown source, a missing data source or an out-of-range position yields ""
     * rather than null.
     */
    public Object getValue(ISealineControl control) {
        switch (this.m_eValueFrom) {
            case text:
                return control.getSealineText();
            case tag:
                return control.getSealineTag();
            case foreignKey:
                int currentPosition = getPosition();
                if (this.m_dataSource != null && this.m_dataSource.getRows().getCount() > currentPosition && currentPosition >= 0) {
                    // The column read is m_strForeignKey, not the display field, so the key is
                    // returned even though the control shows display text.
                    return this.m_dataSource.getRows().getAt(currentPosition).getValue(this.m_strForeignKey);
                }
                return "";
            case comparisonKey:
                int currentPosition2 = getPosition();
                // As in the foreignKey branch, both bounds are checked so a negative position
                // returns "".
                if (this.m_comparisonCollection != null && this.m_comparisonCollection.getCount() > currentPosition2 && currentPosition2 >= 0) {
                    SealineMatchUp.NameIdPair pair = this.m_comparisonCollection.getAt(currentPosition2);
                    return pair.m_nId;
                }
                return "";
            default:
                return "";
        }
    }

    /**
     * Unlike getValue, this branches on the control's getValueFrom() and takes the foreign key,
     * display field and comparison collection from the control, while the rows come from this
     * object's data source. Each branch returns without touching the control when an input is
     * missing or nothing matches.
     */
    public void setValue(ISealineControl control, Object value) {
        if (control.getValueFrom() == SleValueFrom.text) {
            String formatter = getFormat();
            if (value == null) {
                control.setSealineText("");
            } else if (value instanceof Date) {
                SealineDateTime dateTime = new SealineDateTime((Date) value);
                if (control instanceof SealineDateTimePicker) {
                    SealineDateTimePicker dateTimePicker = (SealineDateTimePicker) control;
                    dateTimePicker.setDateTimeValue(dateTime);
                } else if (TextUtils.isEmpty(formatter)) {
                    control.setSealineText(dateTime.toString("yyyy-MM-dd HH:mm:ss"));
                } else {
                    control.setSealineText(dateTime.toString(formatter));
                }
            } else if ((value instanceof Double) || (value instanceof Float) || (value instanceof Integer) || (value instanceof Short) || (value instanceof Long) || (value instanceof Byte)) {
                if (TextUtils.isEmpty(formatter)) {
                    control.setSealineText(String.valueOf(value));
                } else {
                    DecimalFormat df = new DecimalFormat(formatter);
                    String sTemp = df.format(value);
                    control.setSealineText(sTemp);
                }
            } else {
                control.setSealineText(value.toString());
            }
        } else if (control.getValueFrom() == SleValueFrom.tag) {
            control.setSealineTag(value);
        } else if (control.getValueFrom() == SleValueFrom.foreignKey) {
            String sForeignKey = control.getForeignKey();
            if (TextUtils.isEmpty(sForeignKey)) {
                return;
            }
            String sValueField = control.getDisplayField();
            if (TextUtils.isEmpty(sValueField)) {
                return;
            }
            if (this.m_dataSource != null) {
                if (value == null) {
                    return;
                }
                int ct = this.m_dataSource.getRows().getCount();
                // A linear scan that compares string forms, so Integer 7 matches a key stored as
                // "7"; the first matching row wins.
                for (int i = 0; i < ct; i++) {
                    DataRow drCur = this.m_dataSource.getRows().getAt(i);
                    String sKeyCur = drCur.getValue(sForeignKey).toString();
                    if (value.toString().equals(sKeyCur)) {
                        // The position is set before any text; spinners take only the position,
                        // while other controls also get the row's display field as text.
                        control.setSealinePosition(i);
                        if (!(control instanceof SealineSpinner)) {
                            control.setSealineText(drCur.getValue(sValueField).toString());
                            return;
                        }
                        return;
                    }
                }
            }
        } else if (control.getValueFrom() == SleValueFrom.comparisonKey) {
            if (value == null) {
                return;
            }
            SealineMatchUp matchUps = control.getComparisonCollection();
            if (matchUps == null) {
                return;
            }
            int ct2 = matchUps.getCount();
            for (int i2 = 0; i2 < ct2; i2++) {
                SealineMatchUp.NameIdPair pair = matchUps.getAt(i2);
                // The comparison is on strings, so both "2" and Integer 2 select the pair with id
                // 2; position and text then both follow that pair.
                if (value.toString().equals(String.valueOf(pair.m_nId))) {
                    control.setSealinePosition(i2);
                    control.setSealineText(pair.m_strName);
                    return;
                }
            }
        }
    }
}
