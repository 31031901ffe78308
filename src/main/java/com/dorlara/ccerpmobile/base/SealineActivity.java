/*
 * Base for data-entry screens that move one record between a DataSet and the page's
 * ISealineControl views, plus the extra non-view controls held in mOtherFields. getQueryInfo
 * builds a request naming the foreign tables to load, and fillControls pushes a returned DataSet
 * into the controls. checkData stops at the first empty required field with a toast, and getData
 * collects field name/value rows for saving. Every walk uses getAllChildViews, so controls are
 * visited in depth-first layout order, and where soft controls are included they come after the
 * view controls. mTableName names the main table and must be set before filling, while editFlag
 * and the Intent extra Id decide whether an ID row is added.
 */
package com.dorlara.ccerpmobile.base;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.mobileframework.base.SealinePresenter;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.ISealineControl;
import com.dorlara.mobileframework.widget.control.SealineOtherFields;
import com.dorlara.mobileframework.widget.control.SealineSoftControl;
import com.dorlara.mobileframework.widget.control.SealineSpinner;
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.widget.control.SleOperateMode;
import com.dorlara.mobileframework.widget.control.SleValueFrom;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有自定义标题栏的Activity
 */
public abstract class SealineActivity<P extends SealinePresenter> extends SealineCustomTitleActivity<P>
{
    /**
     * Controls without a view whose values are read and written along with the on-screen ones; the
     * query, fill and getData loops visit them after the view tree.
     */
    private SealineOtherFields mOtherFields = new SealineOtherFields();
    /**
     * Name of the main table; while it is empty fillControls does nothing, and it also names the
     * query set, the ID table and the table getData returns.
     */
    private String mTableName = "";
    /**
     * Only copyNewFlag and modifyFlag make getCurrentId read the Intent's Id, and getData adds an
     * ID row only for modifyFlag.
     */
    protected SleEditFlag editFlag = SleEditFlag.newFlag;

    //需要使用外键表中指定字段信息
    protected List<String> specialTables = new ArrayList<>();

    //region 表名的相关操作
    public String getTableName()
    {
        return mTableName;
    }

    public void setTableName(String tableName)
    {
        mTableName = tableName;
    }
    //endregion

    public SleEditFlag getEditFlag()
    {
        return editFlag;
    }

    public SealineOtherFields getOtherFields()
    {
        return mOtherFields;
    }

    /**
     * 复制新增、修改时 Intent 的 "Id"（单据ID，旧版界面）；其他情况或没有时为 -1
     */
    protected int getCurrentId()
    {
        // Example: modifyFlag with Id 25 returns 25; a missing extra gives the default 0, and
        // zero, negatives and every other flag end as -1, so callers test > 0.
        int id = -1;
        if (editFlag == SleEditFlag.copyNewFlag || editFlag == SleEditFlag.modifyFlag)
            id = getIntent().getIntExtra("Id", 0);
        return id > 0 ? id : -1;
    }

    // region 获取查询条件的相关操作
    /**
     * 旧版界面的查询条件：表 基础数据，有单据ID时再加上以当前表名命名的ID表（字段名 ID、字段值）
     */
    public DataSet getQueryInfo(View rootView)
    {
        // The foreign-table rows go into a table named 基础数据, and the ID table is appended after
        // it, so with no foreign tables the set may hold only the ID table.
        DataSet querySet = getQueryInfo(rootView, "基础数据");
        if (getCurrentId() > 0)
        {
            // The ID table is named after the main table and holds one 字段名/字段值 row, e.g. ID and
            // "25".
            DataTable idTable = new DataTable(getTableName());
            idTable.getColumns().add(idTable.newColumn("字段名"));
            idTable.getColumns().add(idTable.newColumn("字段值"));
            DataRow idRow = idTable.newRow();
            idRow.setValue("字段名", "ID");
            idRow.setValue("字段值", String.valueOf(getCurrentId()));
            idTable.getRows().add(idRow);
            querySet.getTables().add(idTable);
        }
        return querySet;
    }

    public DataSet getQueryInfo(View rootView, String targetTable)
    {
        // One row per foreign-keyed control: table name, key field, display field and whether
        // specialTables asks for the specified fields.
        DataTable queryTable = new DataTable(targetTable);
        queryTable.getColumns().add(queryTable.newColumn("表名"));
        queryTable.getColumns().add(queryTable.newColumn("字段一"));
        queryTable.getColumns().add(queryTable.newColumn("字段二"));
        queryTable.getColumns().add(queryTable.newColumn("使用指定", boolean.class));

        List<View> allChildren = getAllChildViews(rootView);

        //获取多表查询参数
        for (View child : allChildren)
        {
            if (!(child instanceof ISealineControl))
                continue;

            // Controls without a foreign table add nothing; two controls with the same foreign
            // table add two rows, since nothing here merges them.
            getQueryInfo((ISealineControl) child, queryTable);
        }

        //其他非界面控件的内容
        for (SealineSoftControl softControl : mOtherFields)
            getQueryInfo(softControl, queryTable);

        // The set is named after the main table and gets the query table only when at least one
        // row was added, so a page with no foreign-keyed controls yields a set with no tables.
        DataSet querySet = new DataSet(getTableName());
        if (queryTable.getRows().getCount() > 0)
            querySet.getTables().add(queryTable);

        return querySet;
    }

    //填充外键表相关控件
    private void getQueryInfo(ISealineControl mControl, DataTable queryTable)
    {
        //添加外键表列表
        if (!TextUtils.isEmpty(mControl.getForeignTable()))
        {
            // 表名 takes the foreign table, 字段一 the control's foreign key, 字段二 its display field,
            // and 使用指定 the specialTables check.
            DataRow dataRow = queryTable.newRow();
            String tableName = mControl.getForeignTable();
            dataRow.setValue("表名", tableName);
            dataRow.setValue("字段一", mControl.getForeignKey());
            dataRow.setValue("字段二", mControl.getDisplayField());
            dataRow.setValue("使用指定", useSpecifiedField(tableName));
            queryTable.getRows().add(dataRow);
        }
    }

    //是否使用特殊表中指定字段的数据
    protected boolean useSpecifiedField(String tableName)
    {
        // Exact, case-sensitive match against each entry; an empty specialTables list always gives
        // false.
        for (String specialTable : specialTables)
        {
            if (specialTable.equals(tableName))
                return true;
        }
        return false;
    }
    //endregion

    //region 填充页面控件的相关操作
    //填充页面下的所有子控件， 已遍历所有子控件的方式
    public void fillControls(View rootView, @Nullable DataSet data)
    {
        // Nothing is filled for null or table-less data, or when no main table name has been set.
        if (data == null || data.getTables().getCount() <= 0)
            return;

        if (TextUtils.isEmpty(mTableName))
            return;

        // View controls are filled first in layout order, then the soft controls.
        List<View> allChildren = getAllChildViews(rootView);
        for (View child : allChildren)
        {
            if (!(child instanceof ISealineControl))
                continue;

            fillControl((ISealineControl) child, data);
        }

        //其他非界面控件的内容
        for (SealineSoftControl softControl : mOtherFields)
            fillControl(softControl, data);

    }

    //填充编辑框控件，填充下拉框控件
    private void fillControl(ISealineControl control, DataSet data)
    {
        // Only controls that read data are filled; write-only controls keep whatever they show.
        if (control.getOperatorMode() == SleOperateMode.read || control.getOperatorMode() == SleOperateMode.readWrite)
        {
            // Null when the data has no table named after the main table; then only the lookup
            // part below runs.
            DataTable dtMain = data.getTables().get(mTableName);

            String foreignTable = control.getForeignTable();
            SealineMatchUp comparisonDataSource = control.getComparisonCollection();

            //外键表
            if (!TextUtils.isEmpty(foreignTable))
            {
                DataTable dtLookUp = data.getTables().get(foreignTable);

                // A control whose foreign table is missing from the data returns here, so its own
                // value from the main table is not set either.
                if (dtLookUp == null)
                    return;

                boolean allowEmptyFirst = control.isAllowEmpty();

                //添加第一行空行
                if (allowEmptyFirst)
                {
                    // With allowEmpty a blank row goes to index 0 of the lookup table before it
                    // becomes the data source, giving an empty first choice; the same flag lets
                    // checkData skip the control.
                    DataRow emptyRow = dtLookUp.newRow();
                    dtLookUp.getRows().add(0, emptyRow);
                }

                // Spinners also rebuild their items from the new data source; other controls only
                // receive the source.
                control.setDataSource(dtLookUp);

                //设置下拉框可选项
                if (control instanceof SealineSpinner)
                    fillSpinner((SealineSpinner) control, SleValueFrom.foreignKey);

            } else if (comparisonDataSource != null && comparisonDataSource.getCount() > 0)
                if (control instanceof SealineSpinner)
                    fillSpinner((SealineSpinner) control, SleValueFrom.comparisonKey);


            //主表取值填充
            if (dtMain == null || dtMain.getRows().getCount() != 1)
                return;

            // Reached only when the main table holds exactly one row; with none or several the
            // method returned above and the control's value is left as it was.
            DataRow dataRow = dtMain.getRows().getAt(0);

            //设置控件值
            fillControl(control, dataRow);
        }
    }

    //填充下拉框列表值
    public void fillSpinner(SealineSpinner sealineSpinner, SleValueFrom from)
    {
        // Picks the spinner's item source, foreign-table rows or the comparison collection; any
        // other value does nothing.
        if (from == SleValueFrom.foreignKey)
            sealineSpinner.updateForeignTableSpinner();
        else if (from == SleValueFrom.comparisonKey)
            sealineSpinner.updateComparisonSpinner();
    }

    protected void fillControl(ISealineControl control, DataRow data)
    {
        // Takes the column named by the control's field name from the single main-table row and
        // hands that value to the control.
        control.setValue(data.getValue(control.getFieldName()));
    }


    /**
     * 获取当前Activity的根布局元素下所有的view
     *
     * @param view view
     * @return ArrayList<View>
     */
    public static ArrayList<View> getAllChildViews(View view)
    {
        // Depth-first, each parent before its children, root excluded. Example: a root holding
        // group A (containing a1) and view B gives [A, a1, B]; a root that is not a ViewGroup
        // gives an empty list.
        ArrayList<View> allChildren = new ArrayList<>();

        if (view instanceof ViewGroup)
        {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++)
            {
                View viewChild = vp.getChildAt(i);
                allChildren.add(viewChild);
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

    //endregion

    //region 获取数据，并检查数据封装
    public boolean checkData(View rootView)
    {
        // Only view controls are checked; the soft controls in mOtherFields are not.
        List<View> allChildren = getAllChildViews(rootView);

        for (View child : allChildren)
        {
            if (!(child instanceof ISealineControl))
                continue;

            ISealineControl control = (ISealineControl) child;

            // A control counts as missing only when it disallows empty and its text is empty; the
            // first such control ends the check.
            if (control.isAllowEmpty())
                continue;

            if (!TextUtils.isEmpty(control.getSealineText()))
                continue;

            // The field name is the message text when no label is found below.
            String hint = control.getFieldName();
            // The text used for the message is taken from the first plain TextView under the
            // control's parent, if there is one. The parent may be any kind of layout.
            if (hint.length() > 2 && "".equalsIgnoreCase(hint.substring(hint.length() - 2)))
                hint = hint.substring(0, hint.length() - 2);

            // Searches every descendant of the control's parent and takes the first TextView that
            // is not itself an ISealineControl, so a label anywhere under that parent replaces the
            // field name.
            List<View> allViews = getAllChildViews((View) child.getParent());
            for (View vw : allViews)
            {
                if (!(vw instanceof ISealineControl) && vw instanceof TextView)
                {
                    hint = ((TextView) vw).getText().toString();
                    break;
                }
            }

            // The last character of the hint is dropped, e.g. a label "Qty:" becomes "Qty" in the
            // message; an empty hint stays empty.
            Toast.makeText(this,
                    "请核对信息，" + (hint.length() > 0 ? hint.substring(0, hint.length() - 1) : hint) + " 不能为空！",
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public DataTable getData(View rootView)
    {
        List<View> allChildren = getAllChildViews(rootView);

        // Each row holds a field name, its value as text, and whether the field is unique.
        DataTable dtMain = new DataTable(mTableName);
        dtMain.getColumns().add(dtMain.newColumn("字段名"));
        dtMain.getColumns().add(dtMain.newColumn("字段值"));
        dtMain.getColumns().add(dtMain.newColumn("唯一", boolean.class));

        //修改旧版界面的单据时，先加上单据ID
        if (editFlag == SleEditFlag.modifyFlag && getCurrentId() > 0)
        {
            // The ID row comes first and is marked unique, e.g. ID / "25" / true.
            DataRow idRow = dtMain.newRow();
            idRow.setValue("字段名", "ID");
            idRow.setValue("字段值", String.valueOf(getCurrentId()));
            idRow.setValue("唯一", true);
            dtMain.getRows().add(idRow);
        }

        // Rows follow the layout order of the view controls, then the soft controls; the table is
        // empty when nothing is writable and no ID row was added.
        for (View child : allChildren)
        {
            if (!(child instanceof ISealineControl))
                continue;

            ISealineControl control = (ISealineControl) child;

            appendData(control, dtMain);
        }

        //其他非界面控件的内容
        for (SealineSoftControl softControl : mOtherFields)
        {
            appendData(softControl, dtMain);
        }

        return dtMain;
    }

    //利用 control 相关的参数，生成一行数据(DataRow)，并将其添加到 DataTable对象中
    private void appendData(ISealineControl control, DataTable dtMain)
    {
        // Only write or readWrite controls contribute, one row each; String.valueOf stores a null
        // value as the text "null".
        if (control.getOperatorMode() == SleOperateMode.write || control.getOperatorMode() == SleOperateMode.readWrite)
        {
            DataRow dataRowMain = dtMain.newRow();

            dataRowMain.setValue("字段名", control.getFieldName());
            dataRowMain.setValue("字段值", String.valueOf(control.getValue()));
            dataRowMain.setValue("唯一", control.isUnique());

            dtMain.getRows().add(dataRowMain);
        }
    }
    //endregion
}
