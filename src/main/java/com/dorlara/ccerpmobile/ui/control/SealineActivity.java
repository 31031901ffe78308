/*
 * Builds a data-bound edit screen on top of SealineBaseActivity. It collects every ISealineControl
 * in a view tree, plus the extra soft controls kept in m_otherFields. getQueryInfo builds a
 * DataSet asking for lookup tables and for the current record's fields. fillControls binds the
 * returned DataSet back into the controls. checkData checks required fields. getData turns the
 * writable controls into field/value rows for saving. The edit flag, read from the launching
 * intent in onCreate, decides whether a record ID is used.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.data.dataset.DbNull;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.util.ArrayList;

public class SealineActivity extends SealineBaseActivity {
	/**
	 * Controls that are not views. They are handled after the view-tree controls in each of
	 * getQueryInfo, fillControls and getData, but checkData skips them.
	 */
	private SealineOtherFields m_otherFields = new SealineOtherFields();
	private String m_strTableName = "";
	/**
	 * Set from the launching intent in onCreate. If the "EditFlag" extra is missing, noneFlag's
	 * value is used.
	 */
	private SleEditFlag m_editFlag = SleEditFlag.newFlag;
	
	public SealineActivity() {
		super();
	}
	
	public String getTableName() {
		return m_strTableName;
	}
	
	public void setTableName(String tableName) {
		m_strTableName = tableName;
	}
	
	public SleEditFlag getEditFlag() {
		return m_editFlag;
	}
	
	public void setEditFlag(SleEditFlag editFlag) {
		m_editFlag = editFlag;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setEditFlag(SleEditFlag.valueOf(intent.getIntExtra("EditFlag", SleEditFlag.noneFlag.value())));
	}
		
	public SealineOtherFields getOtherFields() {
		return m_otherFields;
	}
	
	public DataSet getQueryInfo(View mainView) {
		// 定义返回值
        DataTable mainTable = new DataTable("基础数据");
        mainTable.getColumns().add(mainTable.newColumn("表名"));
        mainTable.getColumns().add(mainTable.newColumn("字段一"));
        mainTable.getColumns().add(mainTable.newColumn("字段二"));
        mainTable.getColumns().add(mainTable.newColumn("使用指定", boolean.class));
        // ID号
        int id = getCurrentId();
        DataTable mainIdTable = null;
        // getCurrentId is positive only in copyNew or modify mode with a positive "Id" extra. In
        // every other case there is no ID table, so no record fields are requested.
        if (id > 0) {
            mainIdTable = new DataTable(getTableName());
            mainIdTable.getColumns().add(mainIdTable.newColumn("字段名"));
            mainIdTable.getColumns().add(mainIdTable.newColumn("字段值"));
            DataRow row = mainIdTable.newRow();
            row.setValue("字段名", "ID");
            row.setValue("字段值", String.valueOf(getCurrentId()));
            mainIdTable.getRows().add(row);
        }
        // 处理VIew元素
        ArrayList<View> viewsList = SealinePublic.getAllChildViews(mainView);
        for(View item : viewsList) {
        	if ((item instanceof ISealineControl) == false) {
        		continue;
        	}
        	getQueryInfo((ISealineControl) item, id, mainTable, mainIdTable);
        }
        // 处理其它元素
        for(SealineSoftControl item : m_otherFields) {
        	getQueryInfo(item, id, mainTable, mainIdTable);
        }
        // 预备返回
        DataSet result = new DataSet(getTableName());
        // Empty tables are left out, so the result can hold zero, one or two tables.
        if (mainTable.getRows().getCount() > 0) {
        	result.getTables().add(mainTable);
        }
        if (mainIdTable != null && mainIdTable.getRows().getCount() > 0) {
        	result.getTables().add(mainIdTable);
        }
        return result;
	}
	
	private void getQueryInfo(ISealineControl item, int id, DataTable mainTable, DataTable mainIdTable) {
		// Controls with no foreign table add nothing to the lookup table.
		if (TextUtils.isEmpty(item.getForeignTable()) == false) {
			DataRow row = mainTable.newRow();
			String foreignTable = item.getForeignTable();
			row.setValue("表名", foreignTable);
			row.setValue("字段一", item.getForeignKey());
			row.setValue("字段二", item.getDisplayField());
			row.setValue("使用指定", useSpecifiedField(foreignTable));

			mainTable.getRows().add(row);
		}
		if (id > 0 && mainIdTable != null && 
			(getEditFlag() == SleEditFlag.copyNewFlag || getEditFlag() == SleEditFlag.modifyFlag)) {
			// Readable controls ask for their field with a DbNull placeholder value, after the ID
			// row.
			if (item.getOperatorMode() == SleOperateMode.read || item.getOperatorMode() == SleOperateMode.readWrite) {
				DataRow row = mainIdTable.newRow();
				row.setValue("字段名", item.getFieldName());
				row.setValue("字段值", DbNull.getValue());
				mainIdTable.getRows().add(row);
			}
		}
	}
	
	protected int getCurrentId() {
		int result = -1;
		// Returns -1 unless the mode is copyNew or modify. An "Id" extra that is missing, 0 or
		// negative also gives -1.
		if (getEditFlag() == SleEditFlag.copyNewFlag || getEditFlag() == SleEditFlag.modifyFlag) {
			Intent intent = getIntent();
			result = intent.getIntExtra("Id", 0);
			if (result <= 0) {
				result = -1;
			}
		}
		
		return result;
	}
	
	public void fillControls(View mainView, DataSet data) {
		// Nothing is bound without data or without a table name, because the main record is looked
		// up by m_strTableName.
		if (data == null || data.getTables().getCount() <= 0) {
			return;
		}
		if (TextUtils.isEmpty(m_strTableName)) {
			return;
		}
		
		ArrayList<View> views = SealinePublic.getAllChildViews(mainView);
		for(View item : views) {
			if ((item instanceof ISealineControl) == false) {
        		continue;
        	}
			fillControl((ISealineControl) item, data);
		}
		
		for (SealineSoftControl item : m_otherFields) {
			fillControl(item, data);
		}
	}
	
	private void fillControl(ISealineControl item, DataSet data) {
		// Write-only controls are never filled.
		if (item.getOperatorMode() != SleOperateMode.read && item.getOperatorMode() != SleOperateMode.readWrite) {
			return;
		}

		DataTable mainTable = data.getTables().get(m_strTableName);
		String strForeignTable = item.getForeignTable();
		SealineMatchUp comparisonUp = item.getComparisonCollection();
		if (TextUtils.isEmpty(strForeignTable) == false) {
			DataTable foreignTable = data.getTables().get(strForeignTable);
			if (foreignTable == null) {
				return;
			}
			// Adds a blank first row to the DataTable inside the passed-in DataSet itself, so the
			// caller's data is changed.
			if (item.isAllowEmpty()) {
				foreignTable.getRows().add(0, foreignTable.newRow());
			}
			item.setDataSource(foreignTable);
			if (item instanceof SealineSpinner) {
				fillSpinner((SealineSpinner) item, SleValueFrom.foreignKey);
			}
		} else if (comparisonUp != null && comparisonUp.getCount() > 0) {
			if (item instanceof SealineSpinner) {
				fillSpinner((SealineSpinner) item, SleValueFrom.comparisonKey);
			}
		}
		
		// Lookup sources are bound first. A value is only set when the main table has exactly one
		// row; with zero or several rows, no value is set.
		if (mainTable == null || mainTable.getRows().getCount() != 1) {
			return;
		}
		
		DataRow myRow = mainTable.getRows().getAt(0);
		fillControl(item, myRow);
	}
	
	public void fillSpinner(SealineSpinner mySpinner, SleValueFrom valueFrom) {
		if (valueFrom == SleValueFrom.foreignKey) {
			mySpinner.updateForeignTableSpinner();
		} else if (valueFrom == SleValueFrom.comparisonKey) {
			mySpinner.updateComparisonSpinner();
		}
	}
	
	private void fillControl(ISealineControl control, DataRow row) {
		// The control receives whatever the row holds under its field name.
		Object value = row.getValue(control.getFieldName());
		control.setValue(value);
	}

	public boolean checkData(View mainView) {
		// Stops at the first required control that is empty, shows one toast and returns false.
		boolean bResult = true;
		ArrayList<View> viewsList = SealinePublic.getAllChildViews(mainView);
		for(View item : viewsList) {
        	if ((item instanceof ISealineControl) == false) {
        		continue;
        	}
        	ISealineControl control = (ISealineControl) item;
        	if (!control.isAllowEmpty() && TextUtils.isEmpty(control.getSealineText())) {
        		String strFieldCaption = control.getFieldName();
        		// A trailing "ID" in any letter case is removed, so "CustomerID" becomes
        		// "Customer". The length check keeps a field named just "ID" as it is.
        		if (strFieldCaption.length() > 2 && strFieldCaption.substring(strFieldCaption.length()-2).equalsIgnoreCase("ID")) {
        			strFieldCaption = strFieldCaption.substring(0, strFieldCaption.length()-2);
        		}
        		// Assumes the control's parent is a LinearLayout. The text of the first sibling
        		// TextView that is not itself a control replaces the caption.
        		ArrayList<View> views = SealinePublic.getAllChildViews((LinearLayout)item.getParent());
        		for(View view1 : views) {
        			if (view1 instanceof ISealineControl) {
        				continue;
        			}

        			if (view1 instanceof TextView) {
        				strFieldCaption = ((TextView) view1).getText().toString();
        				break;
        			}
        		}
        		// The caption's last character is dropped, so a label "Name:" appears as "Name".
        		// An empty caption is shown as it is.
        		Toast.makeText(this, "对不起，" + (strFieldCaption.length() > 0 ? strFieldCaption.substring(0, strFieldCaption.length()-1) : strFieldCaption) + " 不能为空！", Toast.LENGTH_SHORT).show();
        		bResult = false;
        		break;
        	}
        }
		return bResult;
	}
	
	public DataTable getData(View mainView) {
		ArrayList<View> viewsList = SealinePublic.getAllChildViews(mainView);
		DataTable result = new DataTable(m_strTableName);
		result.getColumns().add(result.newColumn("字段名"));
		result.getColumns().add(result.newColumn("字段值"));
		result.getColumns().add(result.newColumn("唯一", boolean.class));
		
		// Only modify mode gets an ID row marked unique. copyNew loads by ID in getQueryInfo but
		// saves without one.
		if (m_editFlag == SleEditFlag.modifyFlag) {
			appendId(result);
		}
		
		// 处理VIew元素
        for(View item : viewsList) {
        	if ((item instanceof ISealineControl) == false) {
        		continue;
        	}
        	appendData((ISealineControl) item, result);
        }
        // 处理其它元素
        for(SealineSoftControl item : m_otherFields) {
        	appendData(item, result);
        }
		
		return result;
	}
	
	private void appendData(ISealineControl control, DataTable table) {
		// Read-only controls are left out of saved data.
		if (control.getOperatorMode() != SleOperateMode.write && control.getOperatorMode() != SleOperateMode.readWrite) {
			return;
		}
		
		DataRow row = table.newRow();
		row.setValue("字段名", control.getFieldName());
		// String.valueOf turns a null value into the string "null".
		row.setValue("字段值", String.valueOf(control.getValue()));
		row.setValue("唯一", control.isUnique());
		table.getRows().add(row);
	}
	
	private void appendId(DataTable table) {
		DataRow row = table.newRow();
		row.setValue("字段名", "ID");
		// Writes "-1" when no positive "Id" extra was supplied.
		row.setValue("字段值", String.valueOf(getCurrentId()));
		row.setValue("唯一", true);
		table.getRows().add(row);
	}
	
	/**
	 * Fills the "use specified" column of each lookup row; it returns true for every table unless
	 * a subclass overrides it.
	 */
	protected boolean useSpecifiedField(String tableName) {
		return true;
	}

}
