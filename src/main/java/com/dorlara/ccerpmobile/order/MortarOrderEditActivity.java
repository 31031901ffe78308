/*
 * Edit screen for one order, with its mode taken from the EditFlag extra. handIntent reads the
 * title, bill id and mode. afterCreate registers two extra fields, then calls refresh, which asks
 * the presenter for the bill's data by id. saveData picks new, modify or revert by mode, validates
 * first for new and modify, then disables the OK button and shows a loading dialog. resultOk
 * closes the screen and resultFail re-enables the button. Tapping the project field opens a
 * fuzzy-search screen, and its result fills eight related fields.
 */
package com.dorlara.ccerpmobile.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.BaseFuzzyQueryActivity;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.ccerpmobile.presenter.MortarOrderEditPresenter;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineDateTime;
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.widget.control.SealineSoftControl;
import com.dorlara.mobileframework.widget.control.SealineSpinner;
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.widget.control.SleOperateMode;
import com.dorlara.mobileframework.widget.control.SleValueFrom;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MortarOrderEditPresenter.class)
public class MortarOrderEditActivity extends SealineActivity<MortarOrderEditPresenter> {

	@BindView(R.id.layoutMainContainer)
	LinearLayout layoutMainContainer;
	@BindView(R.id.buttonOk)
	Button buttonOk;
	@BindView(R.id.spinnerProjectName)
	SealineEditText spinnerProjectName;
	@BindView(R.id.editTextProjectAddress)
	SealineEditText editTextProjectAddress;
	@BindView(R.id.editTextConstructedUnit)
	SealineEditText editTextConstructedUnit;
	@BindView(R.id.textState)
	TextView textState;
	@BindView(R.id.textFormula)
	TextView textFormula;
	@BindView(R.id.spinnerStrengthGrade)
	SealineSpinner spinnerStrengthGrade;
	@BindView(R.id.editTextProjectPhoneNo)
	SealineEditText editTextProjectPhoneNo;
	@BindView(R.id.editTextProjectManager)
	SealineEditText editTextProjectManager;
	@BindView(R.id.task_name)
	SealineEditText taskName;
	@BindView(R.id.editTextContract)
	SealineEditText editTextContract;
	@BindView(R.id.editTextCustomer)
	SealineEditText editTextCustomer;
	@BindView(R.id.editTextBuildUnit)
	SealineEditText editTextBuildUnit;

	private long[] mHits = new long[2];
	private String title;
	private String billID;

	@Override
	protected void handIntent(@NonNull Intent intent) {
		super.handIntent(intent);
		// The title is shown later in afterCreate, so this must already have run by then.
		title=intent.getStringExtra("ReportName");
		billID=intent.getStringExtra("billID");
		// A missing EditFlag extra is passed to SleEditFlag.valueOf as 0.
		editFlag= SleEditFlag.valueOf(intent.getIntExtra("EditFlag",0));
	}

	@Override
	protected void afterCreate() {
		super.afterCreate();
		showTitle(title, true, true);
		setTableName("砂浆订单");
		//设置其他参数
		setOtherInfo();
		setControl();

		// refresh triggers getTaskOrderBaseInfo, so the first load and every later refresh both
		// fetch the bill's data by billID.
		refresh();
	}
	
	public void dealEditFlag(){
		// Labels the OK button by mode. noneFlag and any mode not matched here hide the button.
		if(editFlag== SleEditFlag.newFlag){
			buttonOk.setText("新增");
		}else if(editFlag== SleEditFlag.modifyFlag){
			buttonOk.setText("修改");
		}else if(editFlag== SleEditFlag.revertFlag){
			buttonOk.setText("撤销");
		}else if(editFlag== SleEditFlag.noneFlag){
			buttonOk.setText("无");
			buttonOk.setVisibility(View.GONE);
		}else{
			buttonOk.setVisibility(View.GONE);
		}
	}

	//根据任务单编号获取任务单基础信息
	private void getTaskOrderBaseInfo(){
		getPresenter().getTaskOrderInfoById(billID);
	}

	//设置其他参数
	private void setOtherInfo(){
		// These two fields are not in the layout. They are registered by name so beforeSave can
		// fill them, and both take their value as text and are read-write.
		SealineSoftControl s=new SealineSoftControl();
		s.setFieldName("制单时间");
		s.setValueFrom(SleValueFrom.text);
		s.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(s);

		SealineSoftControl s1=new SealineSoftControl();
		s1.setFieldName("制单人");
		s1.setValueFrom(SleValueFrom.text);
		s1.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(s1);
	}
		
	public void fillControls(@Nullable DataSet ds) {
		this.fillControls(layoutMainContainer, ds);

		// The task name is locked after the fill, and only in modify mode.
		if(editFlag== SleEditFlag.modifyFlag){
			taskName.setEnabled(false);
		}
	}

	@OnClick({R.id.buttonOk, R.id.buttonCancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.buttonOk:
				saveData();
				break;
			case R.id.buttonCancel:
				finish();
				break;
		}
	}

	private void saveData(){
		if(editFlag==SleEditFlag.newFlag){
			if(beforeSave()){
				newTaskOrder();
				// The button stays disabled until resultFail re-enables it or resultOk closes the
				// screen, which blocks repeat submissions while the request runs.
				buttonOk.setEnabled(false);
				showLoadingDialog("正在保存中...");
			}
		}else if(editFlag==SleEditFlag.modifyFlag){
			if(beforeSave()){
				modifyTaskOrder();
				buttonOk.setEnabled(false);
				showLoadingDialog("正在保存中...");
			}
		}else if(editFlag==SleEditFlag.revertFlag){
			// Revert skips beforeSave, so it runs no checkData and stamps neither extra field.
			getPresenter().revertOrder(billID);
			buttonOk.setEnabled(false);
			showLoadingDialog("正在保存中...");
		}
	}

	private void modifyTaskOrder(){
		// Adds one more row to the layout's values, using the same name, value and unique columns.
		// It names the ID field, carries billID and is marked unique, and the presenter receives
		// it with the edited values.
		DataTable dt=this.getData(layoutMainContainer);
		DataRow dr=dt.newRow();
		dr.setValue("字段名","ID");
		dr.setValue("字段值",billID);
		dr.setValue("唯一",true);
		dt.getRows().add(dr);
		LogUtils.e(dt);
		getPresenter().modifyTaskOrder(dt);
	}

	private void newTaskOrder() {
		DataTable dt=this.getData(layoutMainContainer);
		LogUtils.e(dt);
		getPresenter().newTaskOrder(dt);
	}

	/**
	 * The user name and current time are stamped before checkData runs, so they are set even when
	 * the check fails and false is returned.
	 */
	boolean beforeSave() {
		//设置其他参数
		getOtherFields().get("制单人").setText(SealinePublic.USER_NAME);
		getOtherFields().get("制单时间").setText(SealineDateTime.getNow().toLongString());
		//检查数据
		if (!checkData(layoutMainContainer)) {
			return false;
		}
		return true;
	}

	@Override
	public void fillSpinner(SealineSpinner spinner, SleValueFrom valueFrom) {
		super.fillSpinner(spinner, valueFrom);
	}

	@Override
	protected void refresh() {
		super.refresh();
		getTaskOrderBaseInfo();
	}

	public void resultOk(){
		finish();
	}

	public void resultFail(){
		buttonOk.setEnabled(true);
	}


	@OnClick(R.id.spinnerProjectName)
	public void onClickMap(View view) {
		switch (view.getId()) {
			case R.id.spinnerProjectName:
				// Uses request code 801. The eight filter field names are numbered 1 to 8, and
				// onActivityResult reads the same numbered keys back into the matching fields.
				Intent intent = new Intent(this, BaseFuzzyQueryActivity.class);
				intent.putExtra("resultCode",801);
				intent.putExtra("title", "工程清单");
				intent.putExtra("billType", "");
				intent.putExtra("filterFields1", "工程名称");
				intent.putExtra("filterFields2", "合同编号");
				intent.putExtra("filterFields3", "客户名称");
				intent.putExtra("filterFields4", "施工单位");
				intent.putExtra("filterFields5", "建设单位");
				intent.putExtra("filterFields6", "工程地点");
				intent.putExtra("filterFields7", "工地电话");
				intent.putExtra("filterFields8", "项目经理");
				// Passes the project field's current data source as the full table for the search
				// screen to filter.
				intent.putExtra("allDataTable",spinnerProjectName.getDataSource());
				startActivityForResult(intent, 801);
				break;
		}
	}

		@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so the search screen must return 801 as its
		// result code for anything to be applied.
		switch (resultCode) {
			case 801:
				String projectNo = data.getStringExtra("result");
				String projectName = data.getStringExtra("filterFields1");
				String contractNo = data.getStringExtra("filterFields2");
				String purchaserName = data.getStringExtra("filterFields3");
				String purchaserCompany = data.getStringExtra("filterFields4");
				String buildcompany = data.getStringExtra("filterFields5");
				String projectAddress = data.getStringExtra("filterFields6");
				String projectPhoneNo = data.getStringExtra("filterFields7");
				String projectManager = data.getStringExtra("filterFields8");
				// The id becomes the project field's value, while the project name is what the
				// field displays.
				String id = data.getStringExtra("id");
				// Fields are filled only when "result" equals "revertok" ignoring case. Any other
				// result leaves every field unchanged.
				if (projectNo.toLowerCase().equals("revertok")) {
					spinnerProjectName.setText(projectName);
					spinnerProjectName.setValue(id);
					editTextContract.setText(contractNo);
					editTextCustomer.setText(purchaserName);
					editTextConstructedUnit.setText(purchaserCompany);
					editTextBuildUnit.setText(buildcompany);
					editTextProjectAddress.setText(projectAddress);
					editTextProjectPhoneNo.setText(projectPhoneNo);
					editTextProjectManager.setText(projectManager);
				}
				break;
			default:
				break;
		}
	}

	private void setControl(){
	}
	
	@Override	
	protected int getContentResourceId() {
		return R.layout.activity_mortar_order_edit;
	}
}
