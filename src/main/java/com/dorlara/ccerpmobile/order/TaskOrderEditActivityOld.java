/*
 * Drives one Android form for the "任务单" table: it creates a new task order, edits one by billID,
 * or shows one read-only, depending on the edit flag passed in the intent. Startup reads the
 * intent, registers four hidden fields and asks the presenter for base data. fillControls fills
 * the layout and the mixer grid; each mixer row's "选中" column in dtMixer holds its checked state.
 * Saving runs OK button, beforeSave, a confirmation dialog, then saveData to the presenter;
 * resultOk closes the screen and resultFail re-enables the button. Choosing a project opens a
 * fuzzy-query screen whose reply fills the project, address, unit, phone and saler fields.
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
import com.dorlara.ccerpmobile.presenter.TaskOrderEditOldPresenter;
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

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(TaskOrderEditOldPresenter.class)
public class TaskOrderEditActivityOld extends SealineActivity<TaskOrderEditOldPresenter> {


	private String title;
	private String billID;
	/**
	 * Separator for the mixer ID list: fillMixer splits the stored "搅拌机ID" value on it and
	 * getSelectedMixer joins checked IDs with it.
	 */
	private final String strSplit = ",";
	private long[] mHits = new long[2];

	@BindView(R.id.layoutMainContainer)
	LinearLayout layoutMainContainer;
	@BindView(R.id.textFormula)
	TextView textFormula;
	@BindView(R.id.task_name)
	SealineEditText taskName;
	@BindView(R.id.spinnerProjectName)
	SealineEditText spinnerProjectName;
	@BindView(R.id.editTextConstructedUnit)
	SealineEditText editTextConstructedUnit;
	@BindView(R.id.editTextProjectPart)
	SealineEditText editTextProjectPart;
	@BindView(R.id.spinnerStrengthGrade)
	SealineSpinner spinnerStrengthGrade;
	@BindView(R.id.spinnerPourMode)
	SealineSpinner spinnerPourMode;
	@BindView(R.id.spinnerAddmixture)
	SealineSpinner spinnerAddmixture;
	@BindView(R.id.spinnerSlump)
	SealineSpinner spinnerSlump;
	@BindView(R.id.spinnerPumpTruck)
	SealineSpinner spinnerPumpTruck;
	@BindView(R.id.editTextProjectManager)
	SealineEditText editTextProjectManager;
	@BindView(R.id.editTextProjectPhoneNo)
	SealineEditText editTextProjectPhoneNo;
	@BindView(R.id.editTextProjectAddress)
	SealineEditText editTextProjectAddress;
	@BindView(R.id.openingTime)
	SealineDateTimePicker openingTime;
	@BindView(R.id.planCubage)
	SealineEditText planCubage;
	@BindView(R.id.editTextSaler)
	SealineEditText editTextSaler;
	@BindView(R.id.gridViewMixer)
	GridView gridViewMixer;
	@BindView(R.id.buttonOk)
	Button buttonOk;
	@BindView(R.id.textState)
	TextView textState;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_task_order_old_edit;
	}

	@Override
	protected void handIntent(@NonNull Intent intent) {
		super.handIntent(intent);
		title = intent.getStringExtra("ReportName");
		billID = intent.getStringExtra("billID");
		editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", 0));
	}

	@Override
	protected void afterCreate() {
		// Order matters here: the table name and the hidden fields in getOtherFields must be set
		// before refresh starts the base-info query and before any save reads them.
		super.afterCreate();
		showTitle(title, true, true);

		setTableName("任务单");
		setOtherInfo();
		specialTables.add("工程清单");

		setControl();
		refresh();
	}

	private void setControl() {
		spinnerAddmixture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			String strAddmixtureIds = "";

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				strAddmixtureIds = "";
			}
		});
	}

	/**
	 * Picks the button label and the first load for each mode: new asks the presenter for a fresh
	 * order number, modify and none load the record by billID, and none or an unlisted flag hides
	 * the button.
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
		// Builds the query from the controls in layoutMainContainer for the "基础信息" group and hands
		// it to the presenter.
		getPresenter().getTaskOrderBaseInfo(getQueryInfo(layoutMainContainer, "基础信息"));
	}

	private void setOtherInfo() {
		// Hidden field that carries the comma-joined mixer IDs; it is filled by beforeSave from
		// the grid, not typed by the user, and may not be empty.
		SealineSoftControl softControl1 = new SealineSoftControl();
		softControl1.setFieldName("搅拌机ID");
		softControl1.setValueFrom(SleValueFrom.text);
		softControl1.setOperatorMode(SleOperateMode.readWrite);
		softControl1.setForeignTable("搅拌机清单");
		softControl1.setForeignKey("ID");
		softControl1.setDisplayField("搅拌机编号");
		softControl1.setAllowEmpty(false);
		getOtherFields().add(softControl1);

		SealineSoftControl softControl2 = new SealineSoftControl();
		softControl2.setFieldName("制单日期");
		softControl2.setValueFrom(SleValueFrom.text);
		softControl2.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(softControl2);

		SealineSoftControl softControl3 = new SealineSoftControl();
		softControl3.setFieldName("制单人");
		softControl3.setValueFrom(SleValueFrom.text);
		softControl3.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(softControl3);

		SealineSoftControl softControl4 = new SealineSoftControl();
		softControl4.setFieldName("工地用户ID");
		softControl4.setValueFrom(SleValueFrom.text);
		softControl4.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(softControl4);
	}

	/**
	 * In modify mode the task name is disabled after filling, so an existing order keeps its name.
	 */
	public void fillControls(@Nullable DataSet dataSet) {
		fillControls(layoutMainContainer, dataSet);
		fillMixer(dataSet);

		if (editFlag == SleEditFlag.modifyFlag)
			taskName.setEnabled(false);
	}

	private void fillMixer(DataSet dataSet) {
		// 填充搅拌机清单
		if (dataSet == null)
			return;
		DataTable dtMixer = dataSet.getTables().get("搅拌机清单");
		if (dtMixer == null || dtMixer.getRows().getCount() <= 0)
			return;
		// The grid needs a boolean "选中" column to drive the checkboxes; it is added once and every
		// row starts checked, which is what a new order with no task row shows.
		if (!dtMixer.getColumns().contains("选中"))
			dtMixer.getColumns().add(dtMixer.newColumn("选中", boolean.class));
		for (DataRow dataRow : dtMixer.getRows()) {
			dataRow.setValue("选中", true);
		}
		DataTable dtTask = dataSet.getTables().get(getTableName());
		// With a loaded task row, each mixer is rechecked against the stored list. Example: stored
		// "3,5" and row ID "5": split "3" sets false, split "5" sets true and breaks; row ID "7"
		// ends false. An empty stored value splits to one empty string, so every row ends
		// unchecked.
		if (dtTask != null && dtTask.getRows().getCount() > 0 && dtTask.getColumns().contains("搅拌机ID")) {
			String strMixerIds = dtTask.getRows().getAt(0).getValue("搅拌机ID").toString();
			String[] splitIds = strMixerIds.split(strSplit);
			for (DataRow dataRow : dtMixer.getRows()) {
				String id = dataRow.getValue("ID").toString();
				for (String splitId : splitIds) {
					if (id.equals(splitId)) {
						dataRow.setValue("选中", true);
						break;
					}
					dataRow.setValue("选中", false);
				}
			}
		}

		// Both the mixer number and "选中" map to the same checkbox; the view binder below tells
		// them apart by value type.
		SealineMatchUp matchUp = new SealineMatchUp();
		matchUp.add("搅拌机编号", R.id.checkBoxMixer);
		matchUp.add("选中", R.id.checkBoxMixer);
		SealineAdapter sealineAdapter = new SealineAdapter(this, dtMixer, R.layout.task_mixer_item, matchUp);
		sealineAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object o, String s) {
				if (view.getId() == R.id.checkBoxMixer) {
					CheckBox checkBox = (CheckBox) view;
					// A String value becomes the checkbox label, a Boolean value its checked
					// state; returning false leaves any other view to the adapter's default
					// binding.
					if (o instanceof java.lang.String) {
						checkBox.setText(s);
						return true;
					}
					if (o instanceof Boolean) {
						// The old listener is removed first so that setting the state does not
						// fire a listener still attached from an earlier binding of this reused
						// view and write into another row.
						checkBox.setOnCheckedChangeListener(null);
						checkBox.setChecked((Boolean) o);
						return true;
					}
				}
				return false;
			}
		});
		sealineAdapter.setAdapterListener(new ISealineAdapterListener() {
			@Override
			public void afterFillItemData(final int position, View view, ViewGroup viewGroup, boolean b) {
				if (view != null) {
					CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxMixer);
					// The new listener is bound to this position and keeps the row's "选中" value in
					// step with the checkbox, which is what getSelectedMixer later reads.
					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							dtMixer.getRows().getAt(position).setValue("选中", isChecked);
						}
					});
				}
			}

			@Override
			public void beforeFillItemData(int i, View view, ViewGroup viewGroup, boolean b) {

			}
		});
		gridViewMixer.setAdapter(sealineAdapter);
	}

	@OnClick({R.id.buttonCancel, R.id.buttonOk})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.buttonCancel:
				finish();
				break;
			case R.id.buttonOk:
				beforeBeforeSave();
				break;
		}
	}

	private void beforeBeforeSave() {
		// The confirmation dialog only appears when validation passes; otherwise beforeSave has
		// already warned the user.
		if (beforeSave()) {
			showSee();
		}
	}

	private void showSee() {
		// Shows the key order values for a last check; only the positive button goes on to
		// saveData, and the negative button just closes the dialog.
		String strShow = "工程名称：" + spinnerProjectName.getText() + "\r\n" +
				"施工单位:" + editTextConstructedUnit.getText() + "\r\n" +
				"工程部位:" + editTextProjectPart.getText() + "\r\n" +
				"强度等级:" + spinnerStrengthGrade.getSealineText() + "\r\n" +
				"浇注方式:" + spinnerPourMode.getSealineText() + "\r\n" +
				"外加剂:" + spinnerAddmixture.getSealineText() + "\r\n" +
				"坍落度:" + spinnerSlump.getSealineText() + "\r\n" +
				"泵车:" + spinnerPumpTruck.getSealineText() + "\r\n" +
				"开盘时间:" + openingTime.getSealineText() + "\r\n" +
				"计划方量:" + planCubage.getText();
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("确认信息")//设置标题
				.setMessage(strShow)//设置内容
				.setIcon(R.mipmap.ic_launcher)//设置图标
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						saveData();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();
	}

	private void saveData() {
		// The OK button is disabled while the presenter saves so a second tap cannot send the
		// order twice; resultFail turns it back on and resultOk closes the screen.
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
		// getData returns the form as rows of "字段名" and "字段值"; the extra ID row marked "唯一" names
		// the record being updated by billID.
		DataTable dataTable = getData(layoutMainContainer);
		DataRow dataRowID = dataTable.newRow();
		dataRowID.setValue("字段名", "ID");
		dataRowID.setValue("字段值", billID);
		dataRowID.setValue("唯一", true);
		dataTable.getRows().add(dataRowID);
		LogUtils.e(dataTable);
		getPresenter().modifyTaskOrder(dataTable);
	}

	private void newTaskOrder() {
		DataTable dataTable = getData(layoutMainContainer);
		LogUtils.e(dataTable);
		getPresenter().newTaskOrder(dataTable);
	}

	boolean beforeSave() {
		// 处理搅拌机信息
		String strMixerIds = getSelectedMixer();
		if (TextUtils.isEmpty(strMixerIds)) {
			Toast.makeText(this, "请选择搅拌机！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// The hidden fields are written before checkData runs, so their values are in place when
		// the form is checked: mixer IDs, current user name, current time as a long string and the
		// operator ID.
		getOtherFields().get("搅拌机ID").setText(strMixerIds);

		// 制单人，制单日期
		getOtherFields().get("制单人").setText(SealinePublic.USER_NAME);
		getOtherFields().get("制单日期").setText(SealineDateTime.getNow().toLongString());

		// 工地用户ID
		getOtherFields().get("工地用户ID").setText(String.valueOf(SealinePublic.OPERATOR_ID));

		// 检查数据
		if (!checkData(layoutMainContainer))
			return false;

		return true;
	}

	@Override
	public void fillSpinner(SealineSpinner control, SleValueFrom valueFrom) {
		// The project-name spinner gets a five-column item layout (name, address, unit, contact,
		// phone); every other spinner uses the base behaviour.
		if (control.getId() == R.id.spinnerProjectName) {
			SealineMatchUp matchUp = new SealineMatchUp();
			matchUp.add("工程名称", R.id.textViewMain);
			matchUp.add("工程地点", R.id.textViewField1);
			matchUp.add("施工单位", R.id.textViewField2);
			matchUp.add("联系人", R.id.textViewField3);
			matchUp.add("联系人电话", R.id.textViewField4);
			control.updateForeignTableSpinner(matchUp);
		} else {
			super.fillSpinner(control, valueFrom);
		}
	}

	private String getSelectedMixer() {
		// The adapter is only set by fillMixer, so a null adapter means no mixer list was loaded.
		SealineAdapter adapter = (SealineAdapter) gridViewMixer.getAdapter();
		// 没有搅拌机清单时列表未填充
		if (adapter == null)
			return "";
		DataTable dataTable = adapter.getDataSource();

		String strMixerId = "";
		// Joins the IDs of checked rows in row order without a leading separator. Example: rows 1
		// checked, 2 unchecked, 4 checked give "1,4"; none checked gives "".
		for (DataRow dataRow : dataTable.getRows()) {
			if ((Boolean) dataRow.getValue("选中")) {
				if (!TextUtils.isEmpty(strMixerId))
					strMixerId += strSplit;
				strMixerId += dataRow.getValue("ID").toString();
			}
		}
		return strMixerId;
	}

	@Override
	protected void refresh() {
		super.refresh();
		// After the base refresh the base-info query runs again, so the spinner and list data are
		// reloaded.
		getTaskOrderBaseInfo();
	}

	public void resultOk() {
		finish();
	}

	public void resultFail() {
		buttonOk.setEnabled(true);
	}

	@OnClick({R.id.spinnerProjectName})
	public void onClickMap(View view) {
		switch (view.getId()) {
			case R.id.spinnerProjectName:
				// 801 is sent both as the request code and as the "resultCode" extra; the filter
				// fields list the project columns to search, with the project data passed as
				// "allDataTable".
				Intent intent = new Intent(this, BaseFuzzyQueryActivity.class);
				intent.putExtra("resultCode", 801);
				intent.putExtra("title", "工程清单");
				intent.putExtra("billType", "");
				intent.putExtra("filterFields1", "工程名称");
				intent.putExtra("filterFields2", "工程地点");
				intent.putExtra("filterFields3", "施工单位");
				intent.putExtra("filterFields4", "联系人电话");
				intent.putExtra("filterFields5", "联系人");
				intent.putExtra("allDataTable", spinnerProjectName.getDataSource());
				startActivityForResult(intent, 801);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reply is matched on the result code 801, not the request code; a "revertok" result
		// in any letter case copies the chosen project into the form.
		if (resultCode == 801) {
			String result = data.getStringExtra("result");
			String filterFields1 = data.getStringExtra("filterFields1");
			String filterFields2 = data.getStringExtra("filterFields2");
			String filterFields3 = data.getStringExtra("filterFields3");
			String filterFields4 = data.getStringExtra("filterFields4");
			String filterFields5 = data.getStringExtra("filterFields5");
			String id = data.getStringExtra("id");
			if (result.toLowerCase().equals("revertok")) {
				// Mapping of the reply: field 1 and id go to the project spinner as text and
				// value, field 2 to the address, 3 to the construction unit, 4 to the phone and 5
				// to the saler field.
				spinnerProjectName.setText(filterFields1);
				spinnerProjectName.setValue(id);
				editTextProjectAddress.setText(filterFields2);
				editTextConstructedUnit.setText(filterFields3);
				editTextProjectPhoneNo.setText(filterFields4);
				editTextSaler.setText(filterFields5);
			}
		}
	}
}
