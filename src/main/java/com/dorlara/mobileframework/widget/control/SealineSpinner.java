/*
 * Shows a list of choices in a spinner and exposes it through the framework's control interfaces.
 * Choices come either from a DataTable, via updateForeignTableSpinner, or from the comparison
 * collection, via updateComparisonSpinner, which first copies the pairs into a temporary
 * two-column table; both wrap a table in a SealineAdapter and install it as the adapter. Selection
 * changes are pushed into the shared SealineControlData, which also holds every property the
 * interface getters and setters read and write. The spinner also registers itself as that object's
 * position manager. Text, row and position reads all start from getSelectedItemPosition and look
 * it up in the bound table or collection.
 */
package com.dorlara.mobileframework.widget.control;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.dorlara.mobileframework.R;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.HashMap;

/**
 * Spinner bound to a DataTable or a comparison collection; all control properties are delegated to
 * a SealineControlData created by both constructors.
 */
public class SealineSpinner extends AppCompatSpinner implements ISealineControl, IPositionManager
{
    /**
     * Holds all control properties and the last synced position; set in initSpinner.
     */
    private SealineControlData m_controlMgr = null;

    /**
     * This constructor creates m_controlMgr without attributes, so control properties start at
     * their defaults.
     */
    public SealineSpinner(Context context) {
        super(context);
        initSpinner(context, null);
    }

    /**
     * Inflation path: the attribute set is handed to m_controlMgr.initControl so properties
     * declared in layout XML take effect.
     */
    public SealineSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner(context, attrs);
    }

    private void initSpinner(Context context, AttributeSet attrs) {
        m_controlMgr = new SealineControlData();
        if (attrs != null) m_controlMgr.initControl(context, attrs);
        // Registering the spinner as position manager lets the control data reach the selection
        // through IPositionManager's getCurrentPosition and setCurrentPosition.
        m_controlMgr.setPositionMgr(this);

        //选中项改变时，把当前位置同步给控件数据管理器
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getSelectedItemPosition equals the position argument here; the call keeps
                // m_controlMgr's position in step with each reported selection.
                m_controlMgr.setPosition(getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected getSelectedItemPosition returns
                // AdapterView.INVALID_POSITION, so the manager is told -1.
                m_controlMgr.setPosition(getSelectedItemPosition());
            }
        });
    }

    /*****************************************************************************************
     * 实现功能:绑定对比集合
     * 外部依赖:comparisonCollection（对比集合）
     ****************************************************************************************/
    public void updateComparisonSpinner() {
        // Reads the comparison collection from m_controlMgr; the getDataSource table plays no part
        // on this path.
        SealineMatchUp comparison = getComparisonCollection();
        // Key holds the pair ids as int and Value the names; rows are added in collection order,
        // so row i matches comparison pair i, which getSealineText relies on when no data source
        // is set.
        DataTable dtTemp = new DataTable("Comparison");
        dtTemp.getColumns().add(dtTemp.newColumn("Key", int.class));
        dtTemp.getColumns().add(dtTemp.newColumn("Value"));

        for (SealineMatchUp.NameIdPair nameIdPair : comparison) {
            DataRow drTemp = dtTemp.newRow();
            drTemp.setValue("Key", nameIdPair.m_nId);
            drTemp.setValue("Value", nameIdPair.m_strName);
            dtTemp.getRows().add(drTemp);
        }
        // Only the Value column is mapped, to textViewMain.
        SealineMatchUp matchUp = new SealineMatchUp();
        matchUp.add("Value", R.id.textViewMain);

        SealineAdapter adapter = new SealineAdapter(getContext(), dtTemp,
                R.layout.sealine_spinner_text_item, matchUp);

        adapter.setDropDownViewResource(R.layout.sealine_spinner_list_item);
        adapter.setAdapterListener(new ISealineAdapterListener() {
            @Override
            public void afterFillItemData(int position, View insideView, ViewGroup parentView, boolean bResult) {
                // Views are left as they are when bResult is false.
                if (!bResult) return;

                //去除掉多余的字段
                insideView.findViewById(R.id.textViewField1).setVisibility(View.GONE);
                // Only the first two extra field views are hidden on this path; the foreign-table
                // path handles four.
                insideView.findViewById(R.id.textViewField2).setVisibility(View.GONE);
            }

            @Override
            public void beforeFillItemData(int position, View insideView, ViewGroup parentView, boolean bResult) {

            }
        });

        // Replaces any previous adapter; getSelectDataRow now returns rows of the temporary
        // Comparison table.
        setAdapter(adapter);
    }

    /*****************************************************************************************
     * 实现功能:绑定外表值
     * 外部依赖:dataSource,displayField（数据源，显示字段）
     ****************************************************************************************/
    public void updateForeignTableSpinner() {
        // In the overload chain 0 means the default layout and null means a match-up built from
        // getDisplayField, so this call uses defaults for the box, the dropdown and the mapping.
        updateForeignTableSpinner(0);
    }

    public void updateForeignTableSpinner(int nDropdownResource) {
        updateForeignTableSpinner(nDropdownResource, null);
    }

    //按传入的匹配字段显示
    public void updateForeignTableSpinner(SealineMatchUp matchUpField) {
        updateForeignTableSpinner(0, matchUpField);
    }

    public void updateForeignTableSpinner(int nDropdownResource, SealineMatchUp matchUpField) {
        // The box layout is always the default here; only the three-argument form accepts a custom
        // one.
        updateForeignTableSpinner(0, nDropdownResource, matchUpField);
    }

    public void updateForeignTableSpinner(int nBoxResource, int nDropdownResource, SealineMatchUp matchUpField) {
        // With no foreign table name nothing is bound and the old adapter stays; the name is only
        // checked, the rows come from getDataSource.
        if (TextUtils.isEmpty(getForeignTable())) return;

        // Default mapping sends the display field to textViewMain.
        if (matchUpField == null) {
            matchUpField = new SealineMatchUp();
            matchUpField.add(getDisplayField(), R.id.textViewMain);
        }

        if (nBoxResource == 0) {
            nBoxResource = R.layout.sealine_spinner_text_item;
        }

        SealineAdapter adapter = new SealineAdapter(getContext(), getDataSource(), nBoxResource, matchUpField);

        if (nDropdownResource != 0)
            adapter.setDropDownViewResource(nDropdownResource);
        else
            adapter.setDropDownViewResource(R.layout.sealine_spinner_list_item);

        // matchUpField is reassigned above, so the anonymous listener needs this final copy;
        // nDropdownResource is never reassigned and is captured directly.
        final SealineMatchUp finalMatchUpTemp = matchUpField;
        adapter.setAdapterListener(new ISealineAdapterListener() {
            @Override
            public void afterFillItemData(int position, View insideView, ViewGroup parentView, boolean bResult) {
                if (!bResult) return;

                //去除掉多余的字段
                if (nDropdownResource != 0 && nDropdownResource != R.layout.sealine_spinner_list_item) {
                    return;
                }

                // Each extra field view is shown only when the match-up maps a column to it, e.g.
                // a match-up with the display field and textViewField2 hides fields 1, 3 and 4 and
                // shows field 2.
                if (finalMatchUpTemp.get(R.id.textViewField1) == null)
                    insideView.findViewById(R.id.textViewField1).setVisibility(View.GONE);
                else
                    insideView.findViewById(R.id.textViewField1).setVisibility(View.VISIBLE);


                if (finalMatchUpTemp.get(R.id.textViewField2) == null)
                    insideView.findViewById(R.id.textViewField2).setVisibility(View.GONE);
                else
                    insideView.findViewById(R.id.textViewField2).setVisibility(View.VISIBLE);


                if (finalMatchUpTemp.get(R.id.textViewField3) == null)
                    insideView.findViewById(R.id.textViewField3).setVisibility(View.GONE);
                else
                    insideView.findViewById(R.id.textViewField3).setVisibility(View.VISIBLE);


                if (finalMatchUpTemp.get(R.id.textViewField4) == null)
                    insideView.findViewById(R.id.textViewField4).setVisibility(View.GONE);
                else
                    insideView.findViewById(R.id.textViewField4).setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeFillItemData(int position, View insideView, ViewGroup parentView, boolean bResult) {
            }
        });

        setAdapter(adapter);
    }

    /*****************************************************************************************
     * 实现功能:获得当前选中行
     ****************************************************************************************/
    public DataRow getSelectDataRow() {
        // Position is -1 when nothing is selected; that case returns null before getAt.
        int position = getSelectedItemPosition();

        SpinnerAdapter adapter = getAdapter();

        // Only a SealineAdapter exposes its backing table; any other adapter, or none, gives null.
        if (adapter instanceof SealineAdapter) {
            SealineAdapter sealineAdapter = (SealineAdapter) adapter;
            DataTable dtTemp = sealineAdapter.getDataSource();

            if (dtTemp == null) return null;

            // e.g. position 3 against a 3-row table fails this check and returns null rather than
            // calling getAt.
            if (position < 0 || dtTemp.getRows().getCount() <= position) return null;

            return dtTemp.getRows().getAt(position);
        } else {
            return null;
        }
    }

    /*****************************************************************************************
     * 实现功能:对spinner下拉框进行选择，根据字段显示
     * 外部依赖:field,value(字段,值)
     ****************************************************************************************/
    public boolean selectSpinner(String field, String value) {
        // Delegates to the static form with this spinner.
        return selectSpinner(this, field, value);
    }

    public static boolean selectSpinner(Spinner spinner, String field, String value) {
        // Linear scan from the top: the first item whose map entry for field equals value is
        // selected, and later duplicates are never reached.
        int count = spinner.getCount();

        for (int i = 0; i < count; i++) {
            Object value2 = spinner.getItemAtPosition(i);

            // Items of any other type are skipped, so an adapter whose items are not HashMaps
            // never matches and the call returns false.
            if (value2 instanceof HashMap) {
                HashMap map = (HashMap) value2;
                if (value.equals(map.get(field))) {
                    // false selects without animating the change.
                    spinner.setSelection(i, false);
                    return true;
                }
            }
        }
        // No match leaves the current selection unchanged.
        return false;
    }

    @Override
    public String getFieldName() {
        return m_controlMgr.getFieldName();
    }

    @Override
    public void setFieldName(String value) {
        m_controlMgr.setFieldName(value);
    }

    @Override
    public boolean isUnique() {
        return m_controlMgr.isUnique();
    }

    @Override
    public void setUnique(boolean value) {
        m_controlMgr.setUnique(value);
    }

    @Override
    public boolean isAllowEmpty() {
        return m_controlMgr.isAllowEmpty();
    }

    @Override
    public void setAllowEmpty(boolean value) {
        m_controlMgr.setAllowEmpty(value);
    }

    @Override
    public String getDigitFormat() {
        return m_controlMgr.getDigitFormat();
    }

    @Override
    public void setDigitFormat(String value) {
        m_controlMgr.setDigitFormat(value);
    }

    @Override
    public SleOperateMode getOperatorMode() {
        return m_controlMgr.getOperatorMode();
    }

    @Override
    public void setOperatorMode(SleOperateMode value) {
        m_controlMgr.setOperatorMode(value);
    }

    @Override
    public SleValueFrom getValueFrom() {
        return m_controlMgr.getValueFrom();
    }

    @Override
    public void setValueFrom(SleValueFrom value) {
        m_controlMgr.setValueFrom(value);
    }

    @Override
    public String getDisplayField() {
        return m_controlMgr.getDisplayField();
    }

    @Override
    public void setDisplayField(String value) {
        m_controlMgr.setDisplayField(value);
    }

    @Override
    public String getForeignKey() {
        return m_controlMgr.getForeignKey();
    }

    @Override
    public void setForeignKey(String value) {
        m_controlMgr.setForeignKey(value);
    }

    @Override
    public String getForeignTable() {
        return m_controlMgr.getForeignTable();
    }

    @Override
    public void setForeignTable(String value) {
        m_controlMgr.setForeignTable(value);
    }

    @Override
    public SealineMatchUp getComparisonCollection() {
        return m_controlMgr.getComparisonCollection();
    }

    @Override
    public void setComparisonCollection(SealineMatchUp value) {
        m_controlMgr.setComparisonCollection(value);
    }

    @Override
    public void setDataSource(DataTable value) {
        m_controlMgr.setDataSource(value);
    }

    @Override
    public DataTable getDataSource() {
        return m_controlMgr.getDataSource();
    }

    @Override
    public void setValue(Object value) {
        // The spinner is passed in so m_controlMgr resolves the value against this control.
        m_controlMgr.setValue(this, value);
    }

    @Override
    public Object getValue() {
        return m_controlMgr.getValue(this);
    }

    @Override
    public String getSealineText() {
        int nPosition = this.getSelectedItemPosition();
        // Nothing selected gives an empty string, not null.
        if (nPosition < 0) return "";

        DataTable dtTemp = m_controlMgr.getDataSource();
        SealineMatchUp ctc = m_controlMgr.getComparisonCollection();

        // A bound data source wins over the comparison collection when both are set; the text is
        // the display-field value of the row at the selected position, and e.g. position 4 with 4
        // rows gives "".
        if (m_controlMgr.getDataSource() != null) {
            if (dtTemp.getRows().getCount() <= nPosition) return "";
            return dtTemp.getRows().getAt(nPosition).getValue(m_controlMgr.getDisplayField()).toString();
        } else if (ctc != null) {
            if (ctc.getCount() <= nPosition) return "";
            // Falls back to the name of the comparison pair at the same index, matching the row
            // order built in updateComparisonSpinner.
            return ctc.getAt(nPosition).m_strName;
        } else {
            return "";
        }
    }

    @Override
    public void setSealineText(String value) {
        // Selects the first item whose display-field entry equals value; only HashMap items can
        // match, and no match keeps the selection as it was.
        selectSpinner(m_controlMgr.getDisplayField(), value);
    }

    @Override
    public String getSealineTag() {
        // A missing tag reads as an empty string; any other tag is returned through toString.
        if (this.getTag() == null)
            return "";
        else
            return this.getTag().toString();
    }

    @Override
    public void setSealineTag(Object value) {
        this.setTag(value);
    }

    @Override
    public int getSealinePosition() {
        return this.getSelectedItemPosition();
    }

    @Override
    public void setSealinePosition(int value) {
        // Unlike setCurrentPosition, this calls setSelection even when value is already selected.
        this.setSelection(value);
    }

    @Override
    public int getCurrentPosition() {
        return this.getSelectedItemPosition();
    }

    @Override
    public void setCurrentPosition(int value) {
        // The selection listener writes the position back here; re-selecting the same item would
        // call it again where the host reports every setSelection.
        if (value != this.getSelectedItemPosition()) this.setSelection(value);
    }

    @Override
    public String getFormat() {
        return m_controlMgr.getFormat();
    }

    @Override
    public void setFormat(String value) {
        m_controlMgr.setFormat(value);
    }

    @Override
    public double getDouble() {
        // Both numeric readers return 0 whatever is selected.
        return 0;
    }

    @Override
    public int getInt() {
        return 0;
    }
}
