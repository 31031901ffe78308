/*
 * Shows and saves a single task order. onCreate reads the title flag and an optional order number
 * from the intent. Without a number it requests the dropdown data for a new order; with one it
 * requests that order's details and enters modify mode. Each network request runs on a daemon
 * thread and posts its result to m_handler under a code (1 save, 2 new-order data, 3 order number,
 * 4 order detail), so views are only changed on the handler's thread. The right button saves the
 * container's data together with a hidden "状态" value chosen by the button's tag.
 */
package com.dorlara.ccerpmobile.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.ccerpmobile.ui.approve.SealineApproveMgr;
import com.dorlara.ccerpmobile.ui.control.ISealineControl;
import com.dorlara.ccerpmobile.ui.control.SealineActivity;
import com.dorlara.ccerpmobile.ui.control.SealineEditText;
import com.dorlara.ccerpmobile.ui.control.SealineSoftControl;
import com.dorlara.ccerpmobile.ui.control.SealineSpinner;
import com.dorlara.ccerpmobile.ui.control.SleEditFlag;
import com.dorlara.ccerpmobile.ui.control.SleOperateMode;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;

import java.util.ArrayList;

public class TaskOrderEdit extends SealineActivity implements View.OnClickListener {
	private SealineSpinner m_spinnerProjectName = null;
	private SealineEditText m_editTextProjectPart = null;
	private SealineEditText m_editTextProjectAddress = null;
	private SealineEditText m_editTextOrderName = null;
	private Handler m_handler = null;
	private View m_containerView = null;
	private Button m_buttonLeft = null;
	private Button m_buttonRight = null;
	/**
	 * Load state for the project spinner: 0 before details arrive, 1 after message 4 fills the
	 * controls, and 2 once the user touches the spinner. In modify mode, selection events are
	 * applied only at 2.
	 */
	private int m_nLoadCompleted = 0;
	private SealineSpinner m_spinnerStrength;
	private SealineSpinner m_spinnerPourMode;
	private SealineSpinner m_spinnerSlump;
	private SealineSpinner m_spinnerAdditive;
	private String m_strTitle = null;
	private String m_strBillNo = null;
	@SuppressWarnings("unused")
	private TextView m_txtState = null;
	private SealineApproveMgr m_approveMgr = null;
	private ListPopupWindow m_listPopupWindow;
	private ArrayAdapter<String> m_arrayAdapter;
	/**
	 * Backing list for m_arrayAdapter; the popup's item click copies the chosen entry into the
	 * popup's anchor EditText.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	private TextView m_textViewNotice = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadResource(R.layout.activity_task_order_edit);

		// 确定标题
		Intent it = this.getIntent(); // 获取已有的intent对象
		this.m_strTitle = it.getStringExtra("EditFlag");
		showTitle(this.m_strTitle);

		// 初始化界面控件
		initControls();

		// 设置按钮显示的文字
		setTagByMark(this.m_strTitle);

		// 设置编辑窗口表名
		setTableName("任务单订单");

		// 根据编辑标志，设置编辑状态
		m_strBillNo = it.getStringExtra("订单号");
		if (TextUtils.isEmpty(m_strBillNo)) {
			setDataSource(); // 加载下拉框数据库
		}
		else {
			// Keeps the text after the first colon. Without a colon, indexOf gives -1, so the
			// whole string is kept; for example "X:123" becomes "123".
			m_strBillNo = m_strBillNo.substring(m_strBillNo.indexOf(":") + 1,
					m_strBillNo.length());
			setDetailInfo(m_strBillNo);
			// This flag is already set when message 4 arrives, so spinner selections fired while
			// the loaded order fills the controls are ignored until m_nLoadCompleted reaches 2.
			setEditFlag(SleEditFlag.modifyFlag);
		}
	}

	// 事件响应
	public void onClick(View v) {
		// 确定点击事件，判断点击的是哪个按钮
		if (v.getId() == R.id.btnRight) {
			// The tag comes from setTagByMark and the title. A tag matching none of these three
			// leaves the edit flag and state unchanged. State 0 goes with new and modify, 2 with
			// revert; the list screen shows 0, 1 and 2 as not received, received and revoked.
			if (v.getTag().equals("下单")) {
				setEditFlag(SleEditFlag.newFlag);
				getOtherFields().get("状态").setValue(0);
			} else if (v.getTag().equals("修改")) {
				setEditFlag(SleEditFlag.modifyFlag);
				getOtherFields().get("状态").setValue(0);
			} else if (v.getTag().equals("撤销")) {
				setEditFlag(SleEditFlag.revertFlag);
				getOtherFields().get("状态").setValue(2);
			}
		}

		// 点击之后的操作
		if (v.getId() == R.id.btnLeft) {
			// Leaves without saving and without calling setResult, so the caller receives
			// RESULT_CANCELED.
			finish();
			return;
		}

		// A validation failure stops here, before the wait dialog opens, so no save request is
		// sent.
		if (!this.checkData(m_containerView)) {
			return;
		}

		DataTable data = getData(m_containerView);
		Log.i("data", data.toString());
		// The matching endWait runs in m_handler when message 1 arrives.
		beginWait("正在保存数据，请稍候...");
		saveData(data); // 保存数据

	}

	/**
	 * 初始化界面控件
	 */
	@SuppressWarnings("deprecation")
	private void initControls() {
		m_buttonLeft = (Button) findViewById(R.id.btnLeft); // 上一级按钮
		m_buttonRight = (Button) findViewById(R.id.btnRight);
		m_spinnerProjectName = (SealineSpinner) findViewById(R.id.spinnerProjectName); // 工程名称
		m_containerView = findViewById(R.id.layoutMainContainer); // 编辑窗口主容器控件
		m_txtState = (TextView) findViewById(R.id.textState);
		m_approveMgr = new SealineApproveMgr(this); // 审批管理类
		m_spinnerStrength = (SealineSpinner) findViewById(R.id.spinnerStrengthGrade); // 等级
		m_spinnerPourMode = (SealineSpinner) findViewById(R.id.spinnerPourMode); // 浇筑选项
		m_spinnerSlump = (SealineSpinner) findViewById(R.id.spinnerSlump); // 坍散度
		m_spinnerAdditive = (SealineSpinner) findViewById(R.id.spinnerAdditive); // 添加剂

		m_editTextProjectPart = (SealineEditText) findViewById(R.id.editTextProjectPart); // 工程部位
		m_editTextProjectAddress = (SealineEditText) findViewById(R.id.editTextProjectAddress); // 工程地点
		m_editTextOrderName = (SealineEditText) findViewById(R.id.editTextOrderName);
		m_listPopupWindow = new ListPopupWindow(this);
		m_arrayAdapter = new ArrayAdapter<String>(this,
				R.layout.sealine_spinner_text_item, list);
		// 设置适配器
		m_listPopupWindow.setAdapter(m_arrayAdapter);
		m_listPopupWindow.setHorizontalOffset(-5);
		m_listPopupWindow.setModal(true);
		m_textViewNotice = (TextView) findViewById(R.id.textViewNotice); // 提示
		// A view-less control registered among the edit's other fields under "状态"; onClick sets
		// its value to match the chosen action before getData runs.
		SealineSoftControl control = new SealineSoftControl();
		control.setFieldName("状态");
		control.setOperatorMode(SleOperateMode.readWrite);
		getOtherFields().add(control);

		// 事件响应
		m_buttonRight.setOnClickListener(this);
		m_buttonLeft.setOnClickListener(this);
		m_listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String listContent = list.get(position);
						// The cast assumes the popup's anchor view is an EditText.
						EditText anchorView = (EditText) m_listPopupWindow
								.getAnchorView();
						anchorView.setText(listContent);
						m_listPopupWindow.dismiss();
					}
				});
		m_spinnerProjectName.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				// Only the first touch after the detail load moves the state from 1 to 2.
				// Returning false lets the spinner still handle the touch itself.
				if (m_nLoadCompleted == 1) {
					m_nLoadCompleted++;
				}
				return false;
			}
		});
		m_spinnerProjectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// In new mode every selection is applied. In modify mode, selections are
						// skipped until the user has touched the spinner after loading, so the
						// part and address filled from the loaded order are not overwritten by the
						// row that fillControls selects.
						if (m_nLoadCompleted != 2
								&& getEditFlag() == SleEditFlag.modifyFlag) {
							return;
						}
						
						// The position indexes the spinner's data source rows; the row's "ID" is
						// kept as the spinner's tag.
						DataRow drItem = m_spinnerProjectName.getDataSource()
								.getRows().getAt(position);
						m_editTextProjectPart.setSealineText(drItem.getValue(
								"工程部位").toString());
						m_editTextProjectAddress.setSealineText(drItem.getValue(
										"工程地点").toString());

						m_spinnerProjectName.setTag(drItem.getValue("ID"));
					}

					public void onNothingSelected(AdapterView<?> parent) {
						if (m_nLoadCompleted != 2
								&& getEditFlag() == SleEditFlag.modifyFlag) {
							return;
						}
						m_editTextProjectAddress.setText("");
						m_editTextProjectPart.setSealineText("");
					}
				});

		// Created in onCreate on the main thread, so handleMessage runs there. Every message first
		// closes the wait dialog.
		m_handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				endWait();

				if (msg.what == 1) {
					String strResult = msg.obj.toString();
					// An empty result is shown as a network failure and the screen stays open. Any
					// other non-success text is shown, and the screen closes with RESULT_CANCELED.
					if (!"SUCCESS".equalsIgnoreCase(strResult.toUpperCase())) {
						if ("".equalsIgnoreCase(strResult.toUpperCase())) {
							Toast.makeText(TaskOrderEdit.this,
									R.string.connect_network_failed,Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(TaskOrderEdit.this,
									strResult,Toast.LENGTH_SHORT).show();
							setResult(RESULT_CANCELED);
							finish();
						}

						return;
					}
					Toast.makeText(
							TaskOrderEdit.this,
							m_buttonRight.getText() + "成功！",Toast.LENGTH_SHORT)
							.show();
					// Success also returns RESULT_CANCELED, which is the result code the list
					// screen refreshes on.
					setResult(RESULT_CANCELED);
					finish();
				} else if (msg.what == 2) {
					DataSet data = (DataSet) msg.obj;
					if (data == null || data.getTables().getCount() <= 0) {
						Toast.makeText(TaskOrderEdit.this,
								R.string.connect_network_failed,Toast.LENGTH_SHORT).show();
						return;
					}
					fillControls(m_containerView, data);
					// The order name comes from the first cell of the first row of the "订单号" table
					// in the new-order data set.
					m_editTextOrderName.setText(data.getTables().get("订单号")
							.getRows().getAt(0).getValue(0).toString());
				} else if (msg.what == 3) {
					m_editTextOrderName.setText(msg.obj.toString());
				} else if (msg.what == 4) {
					DataSet data = (DataSet) msg.obj;
					if (data == null || data.getTables().getCount() <= 0) {
						Toast.makeText(TaskOrderEdit.this,
								R.string.connect_network_failed,Toast.LENGTH_SHORT).show();
						return;
					}
					fillControls(m_containerView, data);
					// Set after fillControls, so selection events triggered by filling are still
					// ignored in modify mode.
					m_nLoadCompleted = 1;
					// 禁用修改/撤销按钮
					String state = data.getTables().get(getTableName())
							.getValue(0, "状态").toString();
					// State "1" locks the order: the save button is disabled, greyed out, and a
					// notice is shown.
					if (state.equals("1")) {
						m_buttonRight.setEnabled(false);
						m_textViewNotice.setVisibility(View.VISIBLE);
						m_textViewNotice
								.setText(String.format("该订单已被接收,不能进行任何修改!"));
						m_buttonRight.setBackgroundResource(R.drawable.button_disabled);
					}
					// Only the "订单修改" and "订单提交" titles leave the controls editable. Any other
					// title disables them, and "订单查询" also hides the right button.
					if (m_strTitle.equals("订单修改")
							|| m_strTitle.equals("订单提交")) {
					} else {
						setControlEnable(false); // 使用可用性功能，禁用控件
						if (m_strTitle.equals("订单查询")) {
							m_buttonRight.setVisibility(View.GONE);
						}
					}
				}
			}
		};
	}

	/**
	 * 设置数据源
	 */
	private void setDataSource() {
		beginWait();
		Thread th = new Thread() {
			@Override
			public void run() {
				// Runs off the main thread and hands the NetMgr result to m_handler instead of
				// touching views.
				NetMgr net = new NetMgr(TaskOrderEdit.this);
				Message msg = m_handler.obtainMessage(2);
				msg.obj = net.getOrderDataBase();
				m_handler.sendMessage(msg);
			}
		};
		// As a daemon thread it does not keep the process alive.
		th.setDaemon(true);
		th.start();
	}

	/**
	 * 生成订单号
	 */
	@SuppressWarnings("unused")
	private void getOrderNO() {
		Thread th = new Thread() {
			@Override
			public void run() {
				NetMgr net = new NetMgr(TaskOrderEdit.this);
				// Code 3 makes the handler put the returned text into the order name field.
				Message msg = m_handler.obtainMessage(3);
				msg.obj = net.getOrderBillNo();
				m_handler.sendMessage(msg);
			}
		};
		th.setDaemon(true);
		th.start();
	}

	/**
	 * 获取订单明细
	 * 
	 * @param strBillNo
	 *            订单号
	 */
	private void setDetailInfo(final String strBillNo) {
		beginWait();
		Thread th = new Thread() {
			@Override
			public void run() {
				NetMgr net = new NetMgr(TaskOrderEdit.this);
				Message msg = m_handler.obtainMessage(4);
				msg.obj = net.getOrderDetail(strBillNo);
				m_handler.sendMessage(msg);
			}
		};
		th.setDaemon(true);
		th.start();
	}

	/**
	 * 保存数据操作
	 */
	private void saveData(final DataTable data) {
		Thread th = new Thread() {
			@Override
			public void run() {
				super.run();
				NetMgr net = new NetMgr(TaskOrderEdit.this);
				Message msg = m_handler.obtainMessage(1);
				// The title is passed to saveEditData along with the collected data.
				msg.obj = net.saveEditData(data, m_strTitle);
				m_handler.sendMessage(msg);
			}
		};
		th.setDaemon(true);
		th.start();
	}

	/**
	 * 设置容器内所有Sealine控件的可用性
	 * 
	 * @param isEnabled
	 */
	private void setControlEnable(boolean isEnabled) {
		// Only views implementing ISealineControl are changed; other views in the container keep
		// their state.
		for (View item : SealinePublic.getAllChildViews(m_containerView)) {
			if (!(item instanceof ISealineControl))
				continue;
			item.setEnabled(isEnabled);
		}
	}

	/**
	 * 根据Mark标记页面
	 * 
	 * @param strMark
	 */
	private void setTagByMark(String strMark) {
		// Removing "订单" turns, for example, "订单修改" into "修改", which is also the tag value that
		// onClick compares.
		strMark = strMark.replace("订单", "");
		m_buttonRight.setTag(strMark);
		m_buttonRight.setText(strMark);
	}
}
