/*
 * Edits one task order record through a form built from bound Sealine controls. handIntent reads
 * the title, bill id and edit mode, then afterCreate registers the fields that have no view, hooks
 * the additive spinner and calls refresh to request base data from the presenter. dealEditFlag,
 * fillControls, resultOk and resultFail are public entry points that load data, fill the form and
 * mixer grid, and end or reopen a save. Saving runs from the OK button through beforeSave, a
 * confirmation dialog and saveData to the presenter. Two pieces of state cross these steps: the
 * comma-joined additive id string, and the "选中" column of the mixer table that the grid edits and
 * getSelectedMixer reads.
 */
package com.dorlara.ccerpmobile.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.BaseFuzzyQueryActivity;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.ccerpmobile.presenter.TaskOrderVZDEditPresenter;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.control.SealineDateTimePicker;
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.widget.control.SealineSoftControl;
import com.dorlara.mobileframework.widget.control.SealineSpinner;
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.widget.control.SleOperateMode;
import com.dorlara.mobileframework.widget.control.SleValueFrom;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.Arrays;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(TaskOrderVZDEditPresenter.class)
public class TaskOrderVZDEditActivity extends SealineActivity<TaskOrderVZDEditPresenter> {

	/**
	 * Text shown by showTitle in afterCreate, taken from the "ReportName" extra.
	 */
	private String title;

	/**
	 * Id of the edited record; it is used for loading and as the ID condition in modifyTaskOrder.
	 */
	private String billID;
	@BindView(R.id.spinnerPourMode)
	SealineSpinner spinnerPourMode;
	@BindView(R.id.spinnerSlump)
	SealineSpinner spinnerSlump;
	@BindView(R.id.spinnerAddmixture)
	SealineSpinner spinnerAddmixture;
	@BindView(R.id.buttonOk)
	Button buttonOk;
	@BindView(R.id.spinnerProjectName)
	SealineEditText spinnerProjectName;
	@BindView(R.id.gridViewMixer)
	GridView gridViewMixer;
	@BindView(R.id.task_name)
	SealineEditText taskName;
	@BindView(R.id.editTextProjectAddress)
	SealineEditText editTextProjectAddress;
	@BindView(R.id.editTextContractCode)
	SealineEditText editTextContractCode;
	@BindView(R.id.editTextProjectPart)
	SealineEditText editTextProjectPart;
	@BindView(R.id.spinnerPumpTruck)
	SealineSpinner spinnerPumpTruck;
	@BindView(R.id.editTextConstructedUnit)
	SealineEditText editTextConstructedUnit;
	@BindView(R.id.editTextProjectManager)
	SealineEditText editTextProjectManager;
	@BindView(R.id.editTextProjectPhoneNo)
	SealineEditText editTextProjectPhoneNo;
	@BindView(R.id.editTextSaler)
	SealineEditText editTextSaler;
	@BindView(R.id.editTextOtherQuire)
	SealineEditText editTextOtherQuire;
	@BindView(R.id.spinnerStrengthGrade)
	SealineSpinner spinnerStrengthGrade;
	@BindView(R.id.editTextAddmixture)
	SealineEditText editTextAddmixture;
	@BindView(R.id.openingTime)
	SealineDateTimePicker openingTime;
	private String strAddmixtureIds = "";//外加剂多选，ID
	@BindView(R.id.planCubage)
	SealineEditText planCubage;
	@BindView(R.id.layoutMainContainer)
	LinearLayout layoutMainContainer;

	@BindView(R.id.textState)
	TextView textState;
	@BindView(R.id.textFormula)
	TextView textFormula;
	private long[] mHits = new long[2];
	@Override
	protected void handIntent(@NonNull Intent intent) {
		super.handIntent(intent);
		title = intent.getStringExtra("ReportName");
		billID = intent.getStringExtra("billID");
		// A missing EditFlag extra is read as 0 and passed to SleEditFlag.valueOf; the result
		// chooses the button label, the load and the save path.
		editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", 0));

	}

	@Override
	protected void afterCreate() {
		super.afterCreate();
		showTitle(title, true, true);
		// fillControls and fillMixer look up the master table by this name, so it must be set
		// before data arrives.
		setTableName("任务单");
		setOtherInfo();
		specialTables.add("工程清单");
		setControl();

		// refresh runs last, after the extra fields and the additive listener exist, because it
		// starts the load that fills them.
		refresh();
	}

	private void setControl() {
		spinnerAddmixture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// The separator used both between displayed names and after each stored id.
			private final String strSplit = ",";
			// Stays false until a first pick or a first position-0 event, so the first position-0
			// event clears nothing and each later one clears the list.
			private boolean boClear = false;

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
				// Position 0 does not add an additive; after the first time it resets the names
				// and ids.
				if (position == 0) {
					onNothingSelected(adapterView);
					boClear = true;
					return;
				}

				//    获取到当前外加剂
				DataRow drAddmixture = spinnerAddmixture.getDataSource().getRows().getAt(position);
				String name = drAddmixture.getValue("名称").toString();
				String id = drAddmixture.getValue("ID").toString();
				// Example: after picking id 5 named A and then id 7 named B, the text is "A,B" and
				// the ids are "5,7,", each id followed by a comma.
				String[] strSelectedIds = strAddmixtureIds.split(",");

				//    当前显示的外加剂
				String strAddmixtureNames = editTextAddmixture.getSealineText();
				//    1. 尚未选择任何外加剂
				if (strAddmixtureIds.isEmpty()) {
					//    名称
					editTextAddmixture.setText(name);

					//    ID
					strAddmixtureIds += id + strSplit;

					// Marks that a later position-0 selection should clear the list.
					boClear = true;
				} else {
					//    2. 已经选择过的外加剂，不再添加
					if (Arrays.binarySearch(strSelectedIds, id) < 0 &&
							!(strSplit + strAddmixtureNames + strSplit).contains(strSplit + name + strSplit)) {
						//    名称
						editTextAddmixture.setText(strAddmixtureNames + strSplit + name);

						//    ID
						strAddmixtureIds += id + strSplit;

						boClear = true;
					}
				}
			}

			// Clears both the shown names and the ids together so they stay paired.
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				if (boClear) {
					editTextAddmixture.setText("");
					strAddmixtureIds = "";
				}
			}
		});
	}

	/**
	 * New mode asks for a new order number, modify and none modes load the record by billID,
	 * revert only relabels the button, and none or any other flag hides the button.
	 */
	public void dealEditFlag() {
		if (editFlag == SleEditFlag.newFlag) {
			buttonOk.setText("新增");
			getPresenter().getNewTaskOrderNumber();
		} else if (editFlag == SleEditFlag.modifyFlag) {
			buttonOk.setText("修改");
			getPresenter().getTaskOrderInfoById(billID);
		} else if (editFlag == SleEditFlag.revertFlag) {
			buttonOk.setText("撤销");
		} else if (editFlag == SleEditFlag.noneFlag) {
			buttonOk.setText("无");
			buttonOk.setVisibility(View.GONE);
			getPresenter().getTaskOrderInfoById(billID);
		} else {
			buttonOk.setVisibility(View.GONE);
		}

	}

	private void getTaskOrderBaseInfo() {
		// The query is built from the form container under the "基础信息" key.
		getPresenter().getTaskOrderBaseInfo(getQueryInfo(layoutMainContainer, "基础信息"));
	}

	/**
	 * These fields have no view in the layout. beforeSave fills them as text, and they go out with
	 * the other fields. "特殊类型ID多选" is write-only, so it is sent but never filled back from loaded
	 * data; fillControls keeps the loaded ids for it instead.
	 */
	private void setOtherInfo() {
		//    搅拌机ID
		SealineSoftControl sealineSoftControl = new SealineSoftControl();
		// Not null-allowed; beforeSave writes the selected mixer ids into it, e.g. "3,5".
		sealineSoftControl.setFieldName("搅拌机ID");
		sealineSoftControl.setValueFrom(SleValueFrom.text);//读取来源
		sealineSoftControl.setOperatorMode(SleOperateMode.readWrite);
		sealineSoftControl.setForeignTable("搅拌机清单");
		sealineSoftControl.setForeignKey("ID");
		sealineSoftControl.setDisplayField("搅拌机编号");
		sealineSoftControl.setAllowEmpty(false);
		getOtherFields().add(sealineSoftControl);

		sealineSoftControl = new SealineSoftControl();

		sealineSoftControl.setFieldName("制单日期");
		sealineSoftControl.setValueFrom(SleValueFrom.text);//读取来源
		sealineSoftControl.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(sealineSoftControl);

		sealineSoftControl = new SealineSoftControl();
		sealineSoftControl.setFieldName("制单人");
		sealineSoftControl.setValueFrom(SleValueFrom.text);//读取来源
		sealineSoftControl.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(sealineSoftControl);

		sealineSoftControl = new SealineSoftControl();
		sealineSoftControl.setFieldName("工地用户ID");
		sealineSoftControl.setValueFrom(SleValueFrom.text);//读取来源
		sealineSoftControl.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(sealineSoftControl);

		sealineSoftControl = new SealineSoftControl();
		sealineSoftControl.setFieldName("特殊类型ID多选");
		sealineSoftControl.setValueFrom(SleValueFrom.text);//读取来源
		sealineSoftControl.setOperatorMode(SleOperateMode.write);
		getOtherFields().add(sealineSoftControl);

	}

	public void fillControls(@Nullable DataSet dataSet) {
		fillControls(layoutMainContainer, dataSet);
		// A loaded order keeps its additive ids, so a save without a new pick sends them back.
		DataTable masterDataTable = dataSet.getTables().get(getTableName());
		// The additive ids are taken from the first master row only, and only when that row
		// exists.
		if (null != masterDataTable && masterDataTable.getRows().getCount() > 0)
			strAddmixtureIds = masterDataTable.getRows().getAt(0).getValue("特殊类型ID多选").toString();
		fillMixer(dataSet);
		if (editFlag == SleEditFlag.modifyFlag) {
			// In modify mode the task name is locked after the form is filled.
			taskName.setEnabled(false);
		}
	}

	/**
	 * Shows each mixer as a checkbox in the grid; checked state lives in a "选中" boolean column
	 * added to the mixer table, and the grid writes user changes back into it.
	 */
	private void fillMixer(DataSet dataSet) {
		DataTable dataTable = dataSet.getTables().get("搅拌机清单");
		// With no mixer rows the grid gets no adapter, which getSelectedMixer reads as no
		// selection.
		if (null == dataTable || dataTable.getRows().getCount() <= 0)
			return;

		if (!dataTable.getColumns().contains("选中"))
			dataTable.getColumns().add(dataTable.newColumn("选中", boolean.class));

		// Every mixer starts checked; this stays when there is no master row or it has no "搅拌机ID"
		// column.
		for (DataRow dr : dataTable.getRows())
			dr.setValue("选中", true);

		DataTable masterDataTable = dataSet.getTables().get(getTableName());
		if (null != masterDataTable && masterDataTable.getRows().getCount() > 0) {
			if (masterDataTable.getColumns().contains("搅拌机ID")) {
				String masterMixerIds = masterDataTable.getRows().getAt(0).getValue("搅拌机ID").toString();
				String[] ids = masterMixerIds.split(",");

				// A row ends checked only if its ID is in the stored list. Example: stored "3,5"
				// and rows 3, 4, 5 give true, false, true.
				for (DataRow dr1 : dataTable.getRows()) {
					final String dr1_id = dr1.getValue("ID").toString();
					for (String id : ids) {
						if (dr1_id.equals(id)) {
							dr1.setValue("选中", true);
							break;
						} else
							dr1.setValue("选中", false);
					}
				}
			}
		}

		// Both columns map to one checkbox; the view binder tells them apart by data type.
		SealineMatchUp matchUp = new SealineMatchUp();
		matchUp.add("搅拌机编号", R.id.checkBoxMixer);
		matchUp.add("选中", R.id.checkBoxMixer);

		SealineAdapter adapter = new SealineAdapter(
				this,
				dataTable,
				R.layout.task_mixer_item,
				matchUp);

		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String s) {
				if (view.getId() == R.id.checkBoxMixer) {
					CheckBox checkBox = (CheckBox) view;
					// The number column arrives as a String and sets the checkbox label from the
					// text given by the adapter.
					if (data instanceof String) {
						checkBox.setText(s);
						return true;
					}
					// The "选中" column arrives as a Boolean and sets the checked state.
					if (data instanceof Boolean) {
						checkBox.setChecked((Boolean) data);
						return true;
					}
				}
				// Returning false leaves any other view to the adapter's default binding.
				return false;
			}
		});

		adapter.setAdapterListener(new ISealineAdapterListener() {
			@Override
			public void beforeFillItemData(int i, View view, ViewGroup viewGroup, boolean b) {
				// The listener is removed before binding so setting the checked state on a reused
				// view does not write into the row it last showed.
				if (view != null)
					((CheckBox) view.findViewById(R.id.checkBoxMixer)).setOnCheckedChangeListener(null);
			}

			@Override
			public void afterFillItemData(int position, View view, ViewGroup viewGroup, boolean b) {
				if (view != null) {
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxMixer);
					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
							// Writes the new state into the row at this position, which
							// getSelectedMixer later reads.
							dataTable.getRows().getAt(position).setValue("选中", b);
						}
					});
				}
			}
		});

		gridViewMixer.setAdapter(adapter);
	}

	@OnClick({R.id.buttonCancel, R.id.buttonOk})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.buttonCancel:
				finish();
				break;
			case R.id.buttonOk:
				// Only the OK button starts a save; Cancel closes without saving.
				beforeBeforeSave();
				break;
		}
	}

	private void beforeBeforeSave() {
		// The confirmation dialog opens only when validation passed and the hidden fields are
		// filled.
		if (beforeSave())
			showSee();
	}

	private void showSee() {
		final String strChinese1 = "工程名称：";
		final String strChinese2 = "施工单位:";
		final String strChinese3 = "工程部位:";
		final String strChinese4 = "强度等级:";
		final String strChinese5 = "浇注方式:";
		final String strChinese6 = "外加剂:";
		final String strChinese7 = "坍落度:";
		final String strChinese8 = "泵车:";
		final String strChinese9 = "开盘时间:";
		final String strChinese10 = "计划方量:";
		// Builds a ten-line summary of the main fields, joined with "\r\n", for the user to
		// confirm.
		String msg = strChinese1 + spinnerProjectName.getText() + "\r\n"
				+ strChinese2 + editTextConstructedUnit.getText() + "\r\n"
				+ strChinese3 + editTextProjectPart.getText() + "\r\n"
				+ strChinese4 + spinnerStrengthGrade.getSealineText() + "\r\n"
				+ strChinese5 + spinnerPourMode.getSealineText() + "\r\n"
				+ strChinese6 + editTextAddmixture.getText() + "\r\n"
				+ strChinese7 + spinnerSlump.getSealineText() + "\r\n"
				+ strChinese8 + spinnerPumpTruck.getSealineText() + "\r\n"
				+ strChinese9 + openingTime.getSealineText() + "\r\n"
				+ strChinese10 + planCubage.getText();

		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("确认信息")
				.setMessage(msg)
				.setIcon(R.mipmap.ic_launcher)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button saves; the negative one just closes the dialog.
						saveData();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.create();
		alertDialog.show();
	}

	/**
	 * Revert and none modes do nothing here. In the other two the button stays disabled and a
	 * loading dialog shows until resultOk closes the screen or resultFail re-enables the button.
	 */
	private void saveData() {
		if (editFlag == SleEditFlag.newFlag) {
			newTaskOrder();
			buttonOk.setEnabled(false);
			showLoadingDialog("正在保存中...");
		} else if (editFlag == SleEditFlag.modifyFlag) {
			modifyTaskOrder();
			buttonOk.setEnabled(false);
			showLoadingDialog("正在保存中...");
		}
	}

	private void modifyTaskOrder() {
		//数据主表
		DataTable dt = getData(layoutMainContainer);
		// The update target is sent as an extra row in the same table: field "ID", value billID,
		// marked unique.
		DataRow condicationRow = dt.newRow();
		condicationRow.setValue("字段名", "ID");
		condicationRow.setValue("字段值", billID);
		condicationRow.setValue("唯一", true);
		dt.getRows().add(condicationRow);

		LogUtils.e(dt);

		getPresenter().modifyTaskOrder(dt);
	}

	private void newTaskOrder() {
		DataTable dt = getData(layoutMainContainer);
		LogUtils.e(dt);
		getPresenter().newTaskOrder(dt);
	}

	/**
	 * before saving operation
	 */
	boolean beforeSave() {
		// Comma-joined ids of the checked mixers; empty when none are checked or the grid has no
		// adapter.
		String MixerID = getSelectedMixer();
		if (TextUtils.isEmpty(MixerID)) {
			Toast.makeText(this, "请选择搅拌机！", Toast.LENGTH_SHORT).show();
			return false;
		}


		// The hidden fields are set before checkData runs on the form, so they are filled whenever
		// it checks them.
		getOtherFields().get("搅拌机ID").setText(MixerID);
		getOtherFields().get("制单人").setText(SealinePublic.USER_NAME);
		getOtherFields().get("制单日期").setText(SealineDateTime.getNow().toLongString());
		getOtherFields().get("工地用户ID").setText("" + SealinePublic.OPERATOR_ID);
		// Sends the additive ids as accumulated, e.g. "5,7," after two picks here, or the loaded
		// string when nothing new was picked.
		getOtherFields().get("特殊类型ID多选").setText(strAddmixtureIds);

		if (!checkData(layoutMainContainer))
			return false;

		return true;
	}

	@Override
	public void fillSpinner(SealineSpinner sealineSpinner, SleValueFrom field) {
		// The project field gets a five-column row layout; every other spinner uses the base
		// behaviour.
		if (sealineSpinner.getId() == R.id.spinnerProjectName) {
			SealineMatchUp sealineMatchUp = new SealineMatchUp();
			sealineMatchUp.add("工程名称", R.id.textViewMain);
			sealineMatchUp.add("工程地点", R.id.textViewField1);
			sealineMatchUp.add("施工单位", R.id.textViewField2);
			sealineMatchUp.add("联系人", R.id.textViewField3);
			sealineMatchUp.add("联系人电话", R.id.textViewField4);

			sealineSpinner.updateForeignTableSpinner(sealineMatchUp);
		} else
			super.fillSpinner(sealineSpinner, field);
	}

	private String getSelectedMixer() {
		String MixerID = "";

		// fillMixer returns early when the mixer table is empty, and then the grid has no adapter,
		// so no mixer is selected.
		SealineAdapter adapter = (SealineAdapter) gridViewMixer.getAdapter();
		if (adapter == null)
			return MixerID;
		// Example: rows 3 and 5 checked and 4 unchecked give "3" then "3,5"; a comma is added only
		// after the first id.
		DataTable dataTable = adapter.getDataSource();
		for (DataRow dr : dataTable.getRows()) {
			Boolean selected = (Boolean) dr.getValue("选中");
			if (selected) {
				if (!TextUtils.isEmpty(MixerID))
					MixerID += ",";

				MixerID += dr.getValue("ID").toString();
			}
		}

		return MixerID;
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Each refresh asks the presenter again for base info built from the current form.
		getTaskOrderBaseInfo();
	}

	public void resultOk() {
		// Closing the screen ends the edit after a save succeeds.
		finish();
	}

	public void resultFail() {
		// Re-enables the button disabled in saveData so the user can try again.
		buttonOk.setEnabled(true);
	}

	@OnClick(R.id.spinnerProjectName)
	public void onClickMap(View view) {
		if (view.getId() == R.id.spinnerProjectName) {
			Intent findIntent = new Intent(TaskOrderVZDEditActivity.this, BaseFuzzyQueryActivity.class);
			// 801 is used both as the request code and as the result code onActivityResult checks
			// for.
			findIntent.putExtra("resultCode", 801);
			findIntent.putExtra("title", "工程清单");
			findIntent.putExtra("billType", "");
			findIntent.putExtra("filterFields1", "工程名称");
			findIntent.putExtra("filterFields2", "工程地点");
			findIntent.putExtra("filterFields3", "施工单位");
			findIntent.putExtra("filterFields4", "联系人电话");
			findIntent.putExtra("filterFields5", "联系人");
			findIntent.putExtra("filterFields6", "合同编号");
			findIntent.putExtra("filterFields7", "项目经理");
			// The picker gets the whole project table and the seven field names it returns values
			// for.
			findIntent.putExtra("allDataTable", spinnerProjectName.getDataSource());
			TaskOrderVZDEditActivity.this.startActivityForResult(findIntent, 801);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reply is matched by result code, not request code, and applied only when "result"
		// equals "revertok" in any letter case.
		if (resultCode == 801) {
			String values = data.getStringExtra("result");
			String filterFields1 = data.getStringExtra("filterFields1");
			String filterFields2 = data.getStringExtra("filterFields2");
			String filterFields3 = data.getStringExtra("filterFields3");
			String filterFields4 = data.getStringExtra("filterFields4");
			String filterFields5 = data.getStringExtra("filterFields5");
			String filterFields6 = data.getStringExtra("filterFields6");
			String filterFields7 = data.getStringExtra("filterFields7");
			String id = data.getStringExtra("id");
			if (values.toLowerCase().equals("revertok")) {
				spinnerProjectName.setText(filterFields1);
				// The project field shows the name but keeps the picked record's id as its value.
				spinnerProjectName.setValue(id);
				editTextProjectAddress.setText(filterFields2);
				editTextConstructedUnit.setText(filterFields3);
				editTextProjectPhoneNo.setText(filterFields4);
				editTextSaler.setText(filterFields5);
				editTextContractCode.setText(filterFields6);
				editTextProjectManager.setText(filterFields7);
			}

		}
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_task_order_vzd_edit;
	}
}
