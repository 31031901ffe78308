/*
 * Shows and edits one task notice record. onCreate wires the buttons and spinners, keeps the first
 * row map from the caller's "list" extra, registers extra fields, then loads the record's details
 * on a background thread. Every network result is posted to one main-thread Handler, which picks
 * its action by message code: 1 fills and locks the form, 2 handles a result whose DataSet name
 * carries the outcome, 3 handles a save and 4 a delete. Success shows a toast, sets result 1 and
 * finishes. The OK button has two roles: when its text is "修改" it unlocks the form, otherwise it
 * saves.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.widget.control.SealineSoftControl;
import com.dorlara.mobileframework.widget.control.SealineSpinner;
import com.dorlara.mobileframework.widget.control.SleEditFlag;
import com.dorlara.mobileframework.widget.control.SleOperateMode;
import com.dorlara.mobileframework.widget.control.SleValueFrom;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.data.dataset.DbNull;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskNotifyEditActivity extends SealineActivity implements View.OnClickListener {

	private SealineSpinner m_spinnerProjectName = null;
	private Spinner m_spinnerInitial = null;
	private SealineEditText m_editTextProjectAddress = null;
	private SealineEditText m_editTextDelegateUnit = null;
	private Handler m_handler = null;
	private View m_containerView = null;
	private Button m_buttonOk = null;
	private Button m_buttonCancel = null;
	private Button m_buttonDelete = null;
	private Button m_buttonApprove = null;
	private Button m_buttonCheck = null;
	private Button m_buttonUnApprove = null;
	private SealineEditText m_editTextHeadName = null;
	private SealineEditText m_editTextHeadPhone = null;
	/**
	 * Load stage: 0 before the record arrives, 1 once the handler has filled the form, 2 once the
	 * user has touched the project spinner after that. Only at stage 2 does a project selection in
	 * modify mode overwrite the address and contact fields.
	 */
	private int m_nLoadCompleted = 0;// 用于标记表单数据是否请求完毕
	private TextView m_txtState = null;
	private TextView m_txtFormula = null;
	/**
	 * First map of the caller's "list" extra, or null if the extra has no rows. It supplies the
	 * Boolean flags "审批", "审核", "弃审" and "强制修改" and the Integer "状态" that setButtonVisibility
	 * reads.
	 */
	private Map<String, Object> m_map;
	private SealineApproveMgr m_approveMgr = null;
	private SealineSpinner m_spinnereDiameter =null;

	@Override
	protected void handIntent(@NonNull Intent intent) {
		super.handIntent(intent);
		// 编辑标记（新增、修改），没有时为无
		editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", SleEditFlag.noneFlag.value()));
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_task_notify_edit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle("任务通知单");
		m_approveMgr = new SealineApproveMgr(this);
		m_containerView = findViewById(R.id.layoutMainContainer);

		m_buttonOk = (Button) findViewById(R.id.buttonOk);
		m_buttonCancel = (Button) findViewById(R.id.buttonCancel);
		m_buttonApprove = (Button) findViewById(R.id.buttonApprove);
		m_buttonCheck = (Button) findViewById(R.id.buttonCheck);
		m_buttonUnApprove = (Button) findViewById(R.id.buttonUnApprove);
		m_buttonDelete = (Button) findViewById(R.id.buttonDelete);
		m_spinnerProjectName = (SealineSpinner) findViewById(R.id.spinnerProjectName);
		m_spinnerInitial = (Spinner) findViewById(R.id.spinnerInitial);// R.array.initial
		m_editTextProjectAddress = (SealineEditText) findViewById(R.id.editTextProjectAddress);

		m_editTextDelegateUnit = (SealineEditText) findViewById(R.id.editTextDelegateUnit);
		m_editTextHeadName = (SealineEditText) findViewById(R.id.editTextHead);
		m_editTextHeadPhone = (SealineEditText) findViewById(R.id.editTextHeadPhone);
		m_txtState = (TextView) findViewById(R.id.textState);
		m_txtFormula = (TextView) findViewById(R.id.textFormula);
		m_spinnereDiameter = (SealineSpinner) findViewById(R.id.editTextDiameter);

		m_buttonOk.setOnClickListener(this);
		m_buttonCancel.setOnClickListener(this);
		m_buttonApprove.setOnClickListener(this);
		m_buttonCheck.setOnClickListener(this);
		m_buttonUnApprove.setOnClickListener(this);
		m_buttonDelete.setOnClickListener(this);

		// The edit flag's string form becomes the button text, and onClick compares that text with
		// "修改" to choose between unlocking the form and saving.
		m_buttonOk.setText(getEditFlag().toString());

		// 获取父Activity传过来的data，暂用来当前行列表DataRow转换成Map对象
		Intent intent = getIntent();
		// The first element of the "list" extra is expected to be a list of maps, and only its
		// first map is kept.
		ArrayList objData = intent.getExtras().getParcelableArrayList("list");
		if (objData != null && objData.size() > 0) {
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> listData = (List<Map<String, Object>>) objData.get(0);

			if (listData != null && listData.size() > 0) {
				m_map = listData.get(0);
			}
		}

		// The counter only moves from 1 to 2 here, so touches before the record has loaded, or
		// after the first touch, change nothing. Returning false lets the spinner still open
		// normally.
		m_spinnerProjectName.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (m_nLoadCompleted == 1)
					m_nLoadCompleted++;// 按下Spinner(工程名称)
				return false;
			}
		});

		m_spinnerProjectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// 委托单位 is always refreshed from the selected row. In modify mode at stage 0 or 1,
				// the selection made while filling the form stops after that, so the address and
				// contacts loaded from the record are not replaced by the project's defaults.
				DataRow dr = m_spinnerProjectName.getDataSource().getRows().getAt(position);
				m_editTextDelegateUnit.setText(dr.getValue("委托单位").toString());
				// 修改状态下，仅在用户按下Spinner之后才加载工程地点及联系人
				if (m_nLoadCompleted != 2 && getEditFlag() == SleEditFlag.modifyFlag)
					return;

				m_editTextProjectAddress.setText(dr.getValue("工程地点").toString());
				m_editTextHeadName.setText(dr.getValue("联系人").toString());
				m_editTextHeadPhone.setText(dr.getValue("联系人电话").toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// The same stage gate applies to clearing, so in modify mode a loaded record's
				// address and delegate unit are not wiped before the user interacts.
				if (m_nLoadCompleted != 2 && getEditFlag() == SleEditFlag.modifyFlag)
					return;

				m_editTextProjectAddress.setText("");
				m_editTextDelegateUnit.setText("");
			}
		});

		// The entries of this array are what setSpinner matches against the stored 初凝周期 text, and
		// what onClick writes back on save.
		String[] pInitialArr = getResources().getStringArray(R.array.initial);
		ArrayAdapter<String> adapterInitial = new ArrayAdapter<String>(this, R.layout.sealine_spinner_text_item,
				pInitialArr);
		m_spinnerInitial.setAdapter(adapterInitial);

		// The table name set here is used by setSpinner to find the loaded table. The other fields
		// registered here are given values in onClick before getData collects them.
		setTableName("任务通知单");
		SealineSoftControl field = new SealineSoftControl();
		field.setFieldName("制单日期");
		field.setValueFrom(SleValueFrom.text);
		field.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(field);

		field = new SealineSoftControl();// 状态
		field.setFieldName("状态");
		field.setValueFrom(SleValueFrom.text);
		field.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(field);

		// 为兼容public字段版本而设计
		compatibleVariousVersion(SealinePublic.OLD_VERSION);

		m_handler = new Handler() {
			// 默认情况下，Handler对象是绑定到创建Handler对象的线程，并且还是绑定到这个线程所在的消息队列。这个实例就是绑定到主线程（UI线程）和该线程的消息队列
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The wait indicator is closed for every message, including codes this handler
				// does not handle.
				endWait();
				if (msg.what == 1) {
					if (msg.obj instanceof DataSet) {
						// 根据主表字段名称找到相应控件，并显示数据。
						DataSet ds = (DataSet) msg.obj;
						// Controls are filled first and 初凝周期 is selected next; only then is the
						// form locked and the buttons adjusted.
						fillControls(m_containerView, ds);
						setSpinner(ds);
						setControlsAble(false);
						setButtonVisibility(m_map);
						// 为了在设置Spinner控件的Text之后，再进行空值处理
						if (m_nLoadCompleted == 0)
							m_nLoadCompleted++;// 请求表单数据
					}
				} else if (msg.what == 2) {
					// Any result that is not a DataSet, including null, is treated as a network
					// failure.
					if ((msg.obj instanceof DataSet) == false) {
						Toast.makeText(TaskNotifyEditActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT)
								.show();
						return;
					}

					// 操作成功
					DataSet dsReturn = (DataSet) msg.obj;
					String strRresult = dsReturn.getName();

					// The returned DataSet's name is the outcome: "OK" in any letter case means
					// success, and any other name is shown to the user as the message.
					if ("OK".equalsIgnoreCase(strRresult.toUpperCase())) {
						Toast.makeText(TaskNotifyEditActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
						setResult(1);
						finish();
					} else {
						Toast.makeText(TaskNotifyEditActivity.this, strRresult, Toast.LENGTH_SHORT).show();
					}
				} else if (msg.what == 3) {
					// 保存完成
					if (msg.obj == null) {
						Toast.makeText(TaskNotifyEditActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT)
								.show();
					} else if ("OK".equalsIgnoreCase(msg.obj.toString())) {
						Toast.makeText(TaskNotifyEditActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
						setResult(1);
						finish();
					} else {
						Toast.makeText(TaskNotifyEditActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					}
				} else if (msg.what == 4) {
					// 删除完成
					if (msg.obj == null) {
						Toast.makeText(TaskNotifyEditActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT)
								.show();
					} else {
						String strReturn = msg.obj.toString();
						if ("OK".equalsIgnoreCase(strReturn.toUpperCase())) {
							Toast.makeText(TaskNotifyEditActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
							setResult(1);
							finish();
						} else {
							Toast.makeText(TaskNotifyEditActivity.this, strReturn, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};

		// 加载数据
		final DataSet dsQuery = getQueryInfo(m_containerView);
		// If the query built from the form has no tables, nothing is loaded. Message 1 never
		// arrives, so the form is not locked, the approval buttons keep their layout state and the
		// load stage stays at 0.
		if (dsQuery == null || dsQuery.getTables().getCount() <= 0)
			return;

		beginWait();
		// The query runs off the UI thread and its result is posted as code 1. A null DataSet
		// fails the handler's instanceof check, so only the wait indicator is closed.
		new Thread() {
			@Override
			public void run() {
				super.run();
				NetMgr nm = new NetMgr(TaskNotifyEditActivity.this);
				DataSet ds = nm.queryBasicInfoDetail(dsQuery);
				Message mgs = m_handler.obtainMessage(1);
				mgs.obj = ds;
				m_handler.sendMessage(mgs);
			}
		}.start();

	}// end

	/**
	 * Reads 初凝周期 from the first row of the table named by getTableName. It stops early if that
	 * table is missing or empty, lacks the column, or holds DbNull in it.
	 */
	private void setSpinner(DataSet ds) {

		DataTable dt = ds.getTables().get(getTableName());
		if (dt == null || dt.getRows().getCount() <= 0 || dt.getColumns().contains("初凝周期") == false) {
			return;
		}

		DataRow dr = dt.getRows().getAt(0);
		if (DbNull.isDbNull(dr.getValue("初凝周期"))) {
			return;
		}
		String initial = dr.getValue("初凝周期").toString();

		setSpinnerItemSelectedByValue(m_spinnerInitial, initial);

	}

	/**
	 * Scans the adapter in order and selects the first item whose toString equals value. If
	 * nothing matches, the current selection is left as it is.
	 */
	public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
		SpinnerAdapter apsAdapter = spinner.getAdapter(); // 得到SpinnerAdapter对象
		int k = apsAdapter.getCount();
		for (int i = 0; i < k; i++) {
			if (value.equals(apsAdapter.getItem(i).toString())) {
				spinner.setSelection(i, true);// 默认选中项
				break;
			}
		}
	}

	/**
	 * 设置子对象（控件）是否可用
	 * 
	 * @param isAble
	 */
	private void setControlsAble(Boolean isAble) {
		// New records are left editable, so a call here does nothing in new mode.
		if (getEditFlag() == SleEditFlag.newFlag)
			return;

		for (View v : getAllChildViews(m_containerView)) {
			// Plain buttons are skipped so the action buttons stay usable. CheckBox is a Button
			// subclass, so the first test keeps checkboxes among the views that are enabled or
			// disabled.
			if (!(v instanceof CheckBox) && (v instanceof Button)) {
				continue;
			}

			v.setEnabled(isAble);
			v.setFocusableInTouchMode(isAble);
			v.clearFocus();
		}
	}

	/**
	 * 控制审批按钮显示
	 * */
	private void setButtonVisibility(Map<String, Object> m) {
		// With a row map, each approval button shows only when its flag is true. State 0 shows
		// save and delete; any other state hides both, but 强制修改 brings save back without delete.
		// Example: 状态=1 with 强制修改=true gives OK visible, delete gone and the label "已审核". With no
		// map, only OK is shown. The formula text is always hidden.
		if (m_map != null && m.size() > 0) {
			m_buttonApprove.setVisibility(((Boolean) m.get("审批")).booleanValue() ? View.VISIBLE : View.GONE);
			m_buttonCheck.setVisibility(((Boolean) m.get("审核")).booleanValue() ? View.VISIBLE : View.GONE);
			m_buttonUnApprove
					.setVisibility(((Boolean) m.get("弃审")).booleanValue() ? View.VISIBLE : View.GONE);

			// 审核前能保存;审核后不能保存
			int nState = (Integer) m.get("状态");
			if (nState != 0) {
				m_buttonOk.setVisibility(View.GONE);
				m_buttonDelete.setVisibility(View.GONE);
			} else {
				m_buttonOk.setVisibility(View.VISIBLE);
				m_buttonDelete.setVisibility(View.VISIBLE);
			}
			setState(m_txtState, nState);

			if ((Boolean) m.get("强制修改")) {
				m_buttonOk.setVisibility(View.VISIBLE);
			}

		} else {
			m_buttonOk.setVisibility(View.VISIBLE);
			m_buttonApprove.setVisibility(View.GONE);
			m_buttonCheck.setVisibility(View.GONE);
			m_buttonUnApprove.setVisibility(View.GONE);
			m_buttonDelete.setVisibility(View.GONE);
		}
		m_txtFormula.setVisibility(View.GONE);

	}

	private void setState(TextView textView, int state) {

		// Only states 0, 1 and 3 set a label and colour. Any other value leaves the previous text
		// but still makes the view visible.
		switch (state) {
		case 0:// 未审核
			textView.setText("未审核");
			textView.setBackgroundColor(Color.parseColor("#da3f3b"));
			break;
		case 1:// 已审核
			textView.setText("已审核");
			textView.setBackgroundColor(Color.parseColor("#2dc05a"));

			break;
		case 3:// 已审批
			textView.setText("已审批");
			textView.setBackgroundColor(Color.parseColor("#89b219"));

			break;
		}

		textView.setVisibility(View.VISIBLE);
	}

	/**
	 * 
	 * 为兼容public字段版本而设计
	 * @param bOld
	 */
	private void compatibleVariousVersion(boolean bOld) {
		// The old layout records the creator by ID and binds four spinners to ID columns as
		// foreign keys. Otherwise the creator name and 初凝周期 are plain text fields, which is why
		// onClick sets 初凝周期 only when not in the old version.
		if (bOld) {// 公共字段版本
			SealineSoftControl field = new SealineSoftControl();
			field.setFieldName("制单人ID");
			field.setValueFrom(SleValueFrom.text);
			field.setOperatorMode(SleOperateMode.readWrite);
			getOtherFields().add(field);

			SealineSpinner spinner = (SealineSpinner) findViewById(R.id.spinnerStrengthGrade);// 强度等级
			SealineSpinner spinnerPourMode = (SealineSpinner) findViewById(R.id.spinnerPourMode);// 浇注方式
			SealineSpinner spinnerSlump = (SealineSpinner) findViewById(R.id.spinnerSlump);// 坍落度
			SealineSpinner spinnerPumpTruck = (SealineSpinner) findViewById(R.id.spinnerPumpTruck);// 泵车

			spinner.setFieldName("强度等级ID");
			spinner.setValueFrom(SleValueFrom.foreignKey);
			spinnerPourMode.setFieldName("浇注方式ID");
			spinnerPourMode.setValueFrom(SleValueFrom.foreignKey);
			spinnerSlump.setFieldName("坍落度ID");
			spinnerSlump.setValueFrom(SleValueFrom.foreignKey);
			spinnerPumpTruck.setFieldName("泵车ID");
			spinnerPumpTruck.setValueFrom(SleValueFrom.foreignKey);
		} else {
			SealineSoftControl field = new SealineSoftControl();// 制单人
			field.setFieldName("制单人");
			field.setValueFrom(SleValueFrom.text);
			field.setOperatorMode(SleOperateMode.readWrite);
			getOtherFields().add(field);

			field = new SealineSoftControl();// 初凝周期
			field.setFieldName("初凝周期");
			field.setValueFrom(SleValueFrom.text);
			field.setOperatorMode(SleOperateMode.readWrite);
			getOtherFields().add(field);
		}

	}

	@Override
	public void fillSpinner(SealineSpinner spinner, SleValueFrom valueFrom) {

		int nId = spinner.getId();
		// The project spinner uses a custom mapping of column names to item text views, so its
		// rows can show name, address and delegate unit. Other spinners use the default fill.
		if (nId == R.id.spinnerProjectName) {
			SealineMatchUp matchs = new SealineMatchUp();
			matchs.add("工程名称", R.id.textViewMain);
			matchs.add("工程地点", R.id.textViewField1);
			matchs.add("委托单位", R.id.textViewField2);
			spinner.updateForeignTableSpinner(matchs);
		} else {
			super.fillSpinner(spinner, valueFrom);
		}
	}

	@Override
	protected boolean useSpecifiedField(String strFieldName) {
		// 工程清单 is excluded from the specified fields; every other field name is decided by the
		// base class.
		if ("工程清单".equals(strFieldName)) {
			return false;
		}
		return super.useSpecifiedField(strFieldName);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonOk) {

			// In "修改" mode the first press only unlocks the form, renames the button to "保存" and
			// hides delete; the next press saves.
			if (m_buttonOk.getText().toString().equals("修改")) {
				setControlsAble(true);
				m_buttonOk.setText("保存");
				m_buttonDelete.setVisibility(View.GONE);
				return;
			}

			// 制单人默认值为当前登录用户名称(兼容性处理)
			if (SealinePublic.OLD_VERSION) {
				this.getOtherFields().get("制单人ID").setValue(SealinePublic.OPERATOR_ID);
			} else {// 非公共字段数据
				this.getOtherFields().get("制单人").setText(SealinePublic.USER_NAME);
			}

			if (!SealinePublic.OLD_VERSION && m_spinnerInitial.getSelectedItem() != null) {
				this.getOtherFields().get("初凝周期").setText(m_spinnerInitial.getSelectedItem().toString());
			}

			// These field texts are set before validation, so they are part of the data getData
			// collects. If checkData fails, the method returns without sending any request.
			this.getOtherFields().get("制单日期").setText("Now");
			this.getOtherFields().get("状态").setText("1");
			if (checkData(m_containerView) == false)
				return;

			final DataTable dt = getData(m_containerView);// 获取主表、从表、其他字段的数据
			Log.i("data", dt.toString());

			beginWait("正在保存数据，请稍候...");
			// The save runs off the UI thread, and the result of saveEditData reaches the handler
			// as code 3.
			new Thread() {
				@Override
				// 启动线程run方法里的代码就会被线程自动执行
				public void run() {
					super.run();
					NetMgr nm = new NetMgr(TaskNotifyEditActivity.this);
					Message mgs = m_handler.obtainMessage(3);
					mgs.obj = nm.saveEditData(dt, getEditFlag());
					m_handler.sendMessage(mgs);
				}
			}.start();

		} else if (v.getId() == R.id.buttonCancel) {
			finish();
		} else if (v.getId() == R.id.buttonApprove) {
			// The three approval buttons differ only in the action text passed to approveBill, and
			// each acts on the current record's id.
			approveBill(this.getCurrentId(), "审批");
		} else if (v.getId() == R.id.buttonCheck) {
			approveBill(this.getCurrentId(), "审核");
		} else if (v.getId() == R.id.buttonUnApprove) {
			approveBill(this.getCurrentId(), "弃审");
		} else if (v.getId() == R.id.buttonDelete) {
			delete();
		}

	}// end

	/**
	 * 审批 审核 弃审
	 * 
	 * @param nCurrentId
	 * @param comment
	 */
	private void approveBill(int nCurrentId, String comment) {
		// Passing m_handler lets the approval manager report its result through this activity's
		// handler.
		m_approveMgr.approveBill(null, "任务通知单", m_handler, nCurrentId, comment);// 任务通知单
	}

	/**
	 * 删除
	 */
	private void delete() {
		// 下面代码返回删除结果，（调用存储过程返回的结果）
		String strIds = String.valueOf(this.getCurrentId());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要删除此个任务通知单吗?");
		builder.setTitle("删除");

		// Copied into a final local so the anonymous listener can capture it.
		final String finalStrIds = strIds;
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// The delete runs only after confirmation, off the UI thread, and its result
				// reaches the handler as code 4.
				new Thread() {
					@Override
					public void run() {
						super.run();
						Message mgs = m_handler.obtainMessage(4);
						NetMgr nm = new NetMgr(TaskNotifyEditActivity.this);
						mgs.obj = nm.deleteEditData("任务通知单", finalStrIds);
						m_handler.sendMessage(mgs);
					}
				}.start();

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	////////////////// ////////////////新建//////////////////

	@Override
	protected void newAdd() {
		// Opens another instance of this activity in new mode, then closes this one.
		super.newAdd();
		addNew();
		finish();
	}

	private void addNew() {
		Intent intent = new Intent(this, TaskNotifyEditActivity.class);
		intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
		startActivityForResult(intent, SleEditFlag.newFlag.value());
	}

} // end
