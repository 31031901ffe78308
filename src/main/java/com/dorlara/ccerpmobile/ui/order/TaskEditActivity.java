/*
 * Edits one production task record. On open it loads the record's detail from the server, fills
 * the form and the mixer grid, and shows the approval, save and delete buttons according to the
 * map passed in the launching intent. Every network call runs on a new thread and posts its result
 * to one shared handler, which ends the wait indicator and updates the UI on the main thread.
 * Hidden soft-control fields are registered in onCreate and filled just before saving. A load
 * counter stops project-selection cascades from overwriting a record being modified until the user
 * touches the project spinner.
 */
package com.dorlara.ccerpmobile.ui.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.data.NetMgr;
import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.ccerpmobile.ui.approve.SealineApproveMgr;
import com.dorlara.ccerpmobile.ui.control.SealineActivity;
import com.dorlara.ccerpmobile.ui.control.SealineDateTimePicker;
import com.dorlara.ccerpmobile.ui.control.SealineEditText;
import com.dorlara.ccerpmobile.ui.control.SealineSoftControl;
import com.dorlara.ccerpmobile.ui.control.SealineSpinner;
import com.dorlara.ccerpmobile.ui.control.SleEditFlag;
import com.dorlara.ccerpmobile.ui.control.SleOperateMode;
import com.dorlara.ccerpmobile.ui.control.SleValueFrom;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DataSet;
import com.dorlara.framework.data.dataset.DataTable;
import com.dorlara.framework.widget.grid.ISealineAdapterListener;
import com.dorlara.framework.widget.grid.SealineAdapter;
import com.dorlara.framework.widget.grid.SealineMatchUp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskEditActivity extends SealineActivity implements View.OnClickListener {

    private SealineSpinner m_spinnerProjectName = null;
    private SealineEditText m_editTextProjectAddress = null;
    private SealineEditText m_editTextCustom = null;
    private SealineDateTimePicker sealineDateTimePicker;
    private SealineEditText planCube;
    private SealineSpinner spinnerSlump;
    private SealineSpinner spinnerPourMode;
    private SealineEditText spinnerMaterielID;
    private SealineSpinner spinnerMaterielName;
    private SealineSpinner spinnerPumpTruck;
    private SealineSpinner spinnerStrengthGrade;
    private SealineSpinner spinnerAddmixture;
    /**
     * Holds a comma-joined list of admixture names. The admixture spinner prepends to it and the
     * clear button empties it.
     */
    private SealineEditText editTextAddmixture;
    private Button cleanEditTextAddmixture;
    /**
     * Mirrors the hidden 是否日记账 field: checked is stored as 0 and unchecked as 3, as set in onClick
     * and read back in fillControls.
     */
    private CheckBox cbTally;
    /**
     * Created in onCreate before any worker thread starts, because every thread in this class, and
     * the approval manager, posts its reply here by message code.
     */
    private Handler m_handler = null;
    private View m_containerView = null;
    private GridView m_gridViewMixer = null;
    private Button m_buttonOk = null;
    private Button m_buttonCancel = null;
    private Button  m_buttonDelete = null;
    private Button m_buttonApprove = null;
    private Button m_buttonCheck = null;
    private Button m_buttonUnApprove = null;
    /**
     * Load-state counter: 0 until the first load result arrives, then 1, and 2 once the user
     * touches the project spinner. Only at 2 does a project selection in modify mode cascade into
     * the other fields.
     */
    private int m_nLoadCompleted = 0;
    private TextView m_txtState = null;
    private TextView m_txtFormula = null;

    /**
     * First map of the intent's "list" extra. setButtonVisibility reads its boolean permissions
     * 审批, 审核 and 弃审 and its int 状态 from it. It stays null when the extra holds no entries.
     */
    private Map<String, Object> m_map;

    /**
     * Sends approve, check and unapprove requests; its reply arrives on m_handler as message code
     * 2.
     */
    private SealineApproveMgr m_approveMgr = null;

    /**
     * Binds the views and registers the hidden fields and listeners, then starts the initial
     * detail query. The handler must exist before that query's thread runs, which is why the query
     * comes last.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadResource(R.layout.activity_task_edit);

        showTitle("生产任务单");

        m_approveMgr = new SealineApproveMgr(TaskEditActivity.this);

        m_containerView = findViewById(R.id.layoutMainContainer);
        m_gridViewMixer = (GridView)findViewById(R.id.gridViewMixer);
        m_buttonOk = (Button)findViewById(R.id.buttonOk);
        m_buttonCancel = (Button)findViewById(R.id.buttonCancel);
        m_buttonApprove = (Button)findViewById(R.id.buttonApprove);
        m_buttonCheck = (Button)findViewById(R.id.buttonCheck);
        m_buttonUnApprove = (Button)findViewById(R.id.buttonUnApprove);
        m_buttonDelete = (Button)findViewById(R.id.buttonDelete);
        m_spinnerProjectName = (SealineSpinner)findViewById(R.id.spinnerProjectName);
        m_editTextProjectAddress = (SealineEditText)findViewById(R.id.editTextProjectAddress);
        m_editTextCustom = (SealineEditText)findViewById(R.id.editTextCustom);
        sealineDateTimePicker = (SealineDateTimePicker) findViewById(R.id.sldtp_pan);
        planCube= (SealineEditText) findViewById(R.id.plan_cube);
        spinnerAddmixture= (SealineSpinner) findViewById(R.id.spinnerAddmixture);
        m_txtState = (TextView)findViewById(R.id.textState);
        cleanEditTextAddmixture= (Button) findViewById(R.id.cleanEditTextAddmixture);
        editTextAddmixture= (SealineEditText) findViewById(R.id.editTextAddmixture);
        m_txtFormula = (TextView)findViewById(R.id.textFormula);
        spinnerStrengthGrade= (SealineSpinner)findViewById(R.id.spinnerStrengthGrade);
        spinnerPourMode= (SealineSpinner)findViewById(R.id.spinnerPourMode);
        spinnerSlump= (SealineSpinner)findViewById(R.id.spinnerSlump);
        spinnerPumpTruck= (SealineSpinner)findViewById(R.id.spinnerPumpTruck);
        spinnerMaterielID= (SealineEditText)findViewById(R.id.spinnerMaterielID);
        spinnerMaterielName= (SealineSpinner)findViewById(R.id.spinnerMaterielName);
        cbTally=(CheckBox) findViewById(R.id.cb_tally);
        // The pump truck spinner stores the foreign key value rather than the displayed text.
        spinnerPumpTruck.setValueFrom(SleValueFrom.foreignKey);

        m_buttonOk.setOnClickListener(this);
        m_buttonCancel.setOnClickListener(this);
        m_buttonApprove.setOnClickListener(this);
        m_buttonCheck.setOnClickListener(this);
        m_buttonUnApprove.setOnClickListener(this);
        m_buttonDelete.setOnClickListener(this);
        cleanEditTextAddmixture.setOnClickListener(this);


        // The button text comes from the edit flag. onClick and the handler later compare this
        // text with 修改 and 保存 to choose between unlocking the form and saving it.
        m_buttonOk.setText(getEditFlag().toString());

        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        // Expects the "list" extra to hold, as its first element, a list of maps; only the first
        // map of that list is kept.
        ArrayList group = mBundle.getParcelableArrayList("list");
        if (group != null && group.size() > 0) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) group.get(0);
            if (list != null && list.size() > 0) {
                m_map = list.get(0);
            }
        }

        setTableName("任务单");
        // This hidden field receives the comma list of selected mixer IDs from getSelectedMixer
        // just before saving, and it is marked as not allowed to be empty.
        SealineSoftControl scMixer = new SealineSoftControl();
        scMixer.setFieldName("搅拌机ID");
        scMixer.setValueFrom(SleValueFrom.text);
        scMixer.setOperatorMode(SleOperateMode.readWrite);
        scMixer.setForeignTable("搅拌机清单");
        scMixer.setForeignKey("ID");
        scMixer.setDisplayField("搅拌机编号");
        scMixer.setAllowEmpty(false);
        getOtherFields().add(scMixer);

        // The remaining soft controls have no on-screen view. onClick writes their values right
        // before checkData and getData, so they travel with the saved row.
        SealineSoftControl scNowTime = new SealineSoftControl();
        scNowTime.setFieldName("制单日期");
        scNowTime.setValueFrom(SleValueFrom.text);
        scNowTime.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(scNowTime);
        SealineSoftControl scPlanTime = new SealineSoftControl();
        scPlanTime.setFieldName("计划申报时间");
        scPlanTime.setValueFrom(SleValueFrom.text);
        scPlanTime.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(scPlanTime);
        SealineSoftControl scPlanCube = new SealineSoftControl();
        scPlanCube.setFieldName("超方限度");
        scPlanCube.setValueFrom(SleValueFrom.text);
        scPlanCube.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(scPlanCube);
        SealineSoftControl scCustomId = new SealineSoftControl();
        scCustomId.setFieldName("客户ID");
        scCustomId.setValueFrom(SleValueFrom.text);
        scCustomId.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(scCustomId);

        SealineSoftControl scTransport = new SealineSoftControl();
        scTransport.setFieldName("运距");
        scTransport.setValueFrom(SleValueFrom.text);
        scTransport.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(scTransport);

        SealineSoftControl scTally = new SealineSoftControl();
        scTally.setFieldName("是否日记账");
        scTally.setValueFrom(SleValueFrom.text);
        scTally.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(scTally);
        // Called after the shared fields are registered and before any load. It decides whether
        // the maker field is 制单人ID or 制单人, and onClick writes whichever one was registered, keyed
        // by the same g_oldVersion flag.
        compatibleVariousVersion(SealinePublic.g_oldVersion);

        // The first user touch after the initial load moves the counter from 1 to 2. It returns
        // false so the spinner still opens normally.
        m_spinnerProjectName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (m_nLoadCompleted == 1) {
                    m_nLoadCompleted++;
                }
                return false;
            }
        });
        m_spinnerProjectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataRow dR = m_spinnerProjectName.getDataSource().getRows().getAt(position);
                // In modify mode, selections fired while the loaded record is being filled
                // (counter 0 or 1) must not replace the stored address, customer and hidden
                // values. In new mode every selection cascades.
                if (m_nLoadCompleted != 2 && getEditFlag() == SleEditFlag.modifyFlag) {
                    return;
                }

                m_editTextProjectAddress.setText(dR.getValue("工程地点").toString());
                m_editTextCustom.setText(dR.getValue("客户名称").toString());
                // Fetches strength grades for the chosen project. The reply comes back as message
                // 1 and is filled into the form by the handler.
                getStrengthGradeData(dR.getValue("ID").toString());
                //自定义控件
                getOtherFields().get("客户ID").setText(dR.getValue("客户ID").toString());
                getOtherFields().get("运距").setText(dR.getValue("运距").toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (m_nLoadCompleted != 2 && getEditFlag() == SleEditFlag.modifyFlag) {
                    return;
                }
                m_editTextProjectAddress.setText("");
                m_editTextCustom.setText("");
            }
        });
        // Builds the admixture list by prepending. For example, with text "A," and "B" selected,
        // the text becomes "B,A,". Selecting "A" again changes nothing because the substring is
        // already present.
        spinnerAddmixture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataRow dR = spinnerAddmixture.getDataSource().getRows().getAt(position);

                String oldmaxitem = editTextAddmixture.getText()
                        .toString();
                if (!oldmaxitem.contains(dR.getValue("外加剂").toString())) {
                    editTextAddmixture.setText(dR.getValue("外加剂")
                            .toString()
                            + "," + oldmaxitem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only the strength grade spinner is null-checked before a listener is attached.
        if (spinnerStrengthGrade != null) {
            spinnerStrengthGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    DataRow dR = spinnerStrengthGrade.getDataSource().getRows().getAt(position);
                    // Loads the material names that match the chosen strength grade; the reply
                    // arrives as message 1.
                    getMaterielName(dR.getValue("强度等级").toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        spinnerMaterielName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataRow dR = spinnerMaterielName.getDataSource().getRows().getAt(position);
                // Fills the material number field from the chosen material row.
                spinnerMaterielID.setText(dR.getValue("物料编号").toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs on the main thread and handles replies from every worker thread by message code.
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs for every message, so each beginWait is closed by exactly one reply.
                endWait();


                if (msg.what == 1) {//填充查询结果
                    if ((msg.obj instanceof DataSet)) {
                        DataSet ds = (DataSet)msg.obj;
                        fillControls(m_containerView, ds);
                        fillMixer(ds);
                        // Unless the user has already switched to save mode, the fields are locked
                        // after each fill. setControlsAble itself does nothing in new mode.
                        if (!"保存".equals(m_buttonOk.getText().toString())) {
                            setControlsAble(false);
                        }
                        setButtonVisibility(m_map);
                        // Only the first load result moves the counter from 0 to 1; later code 1
                        // replies from the cascades leave it unchanged.
                        if (m_nLoadCompleted == 0) {
                            m_nLoadCompleted++;
                        }
                    }
                } else if (msg.what == 2) {//审批

                    // The approval reply carries its status as the DataSet's name. Anything that
                    // is not a DataSet is reported as a network failure.
                    if (!(msg.obj instanceof DataSet)) {
                        Toast.makeText(TaskEditActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String strMessage = ((DataSet)msg.obj).getName();
                    if ("OK".equalsIgnoreCase(strMessage.toUpperCase())) {
                        Toast.makeText(TaskEditActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                        // On success, result code 1 is returned to the launching activity and this
                        // screen closes.
                        setResult(1);
                        finish();
                    } else {
                        Toast.makeText(TaskEditActivity.this, strMessage, Toast.LENGTH_SHORT).show();
                    }
                }
                else if (msg.what == 3) {//保存
                    // saveEditData's reply: null means the request failed, "OK" means the record
                    // was saved, and any other text is shown to the user as returned.
                    if (msg.obj == null) {
                        Toast.makeText(TaskEditActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        String strRet = msg.obj.toString();
                        if ("OK".equalsIgnoreCase(strRet)) {
                            Toast.makeText(TaskEditActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                            setResult(1);
                            finish();
                        } else {
                            Toast.makeText(TaskEditActivity.this, strRet, Toast.LENGTH_SHORT).show();
                        }
                    }
                }else if (msg.what == 4) {//删除
                    // The delete reply follows the same null, "OK" and other-text handling as the
                    // save reply.
                    if (msg.obj == null) {
                        Toast.makeText(TaskEditActivity.this, R.string.connect_network_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String strRet = msg.obj.toString();
                    if ("OK".equalsIgnoreCase(strRet.toUpperCase())) {
                        Toast.makeText(TaskEditActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        setResult(1);
                        finish();
                    } else {
                        Toast.makeText(TaskEditActivity.this, strRet, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // The query is built from the form's bound controls. If it yields no tables, no load
        // happens and the buttons keep their layout defaults.
        final DataSet dsQuery = getQueryInfo(m_containerView);
        if (dsQuery != null && dsQuery.getTables().getCount() > 0) {
            //上传需要填充的信息
            beginWait();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    NetMgr mgr = new NetMgr(TaskEditActivity.this);
                    DataSet dsResult = mgr.queryBasicInfoDetail(dsQuery);

                    Message msg = m_handler.obtainMessage(1);
                    msg.obj = dsResult;
                    m_handler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Fetches material names for a strength grade. The result is posted as code 1, so it goes
     * through the same fill, mixer and button path as the initial load.
     */
    private void getMaterielName(final String strengthGrade) {
        beginWait();
        new Thread() {
            @Override
            public void run() {
                super.run();
                NetMgr mgr = new NetMgr(TaskEditActivity.this);
                DataSet dsResult = mgr.queryMaterielNameData(strengthGrade);

                Message msg = m_handler.obtainMessage(1);
                msg.obj = dsResult;
                m_handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Fetches strength grades for a project ID. Like the other fetches, its reply is posted as
     * code 1.
     */
    private void getStrengthGradeData(final String project_id) {
        beginWait();
        new Thread() {
            @Override
            public void run() {
                super.run();
                NetMgr mgr = new NetMgr(TaskEditActivity.this);
                DataSet dsResult = mgr.queryStrengthGradeData(project_id);

                Message msg = m_handler.obtainMessage(1);
                msg.obj = dsResult;
                m_handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 是否允许所有的控件可以编辑
     * */
    private void setControlsAble(Boolean enable) {

        //新增时不变更控件状态
        if (getEditFlag() == SleEditFlag.newFlag) {
            return;
        }

        // Walks every descendant view of the form container.
        List<View> views = SealinePublic.getAllChildViews(m_containerView);
        for(View view : views) {
            //按钮不变更状态，checkbox除外
            if (view instanceof CheckBox) {
            } else if (view instanceof Button) {
                // On Android, CheckBox extends Button, so the empty CheckBox branch lets
                // checkboxes fall through and be toggled, while all other buttons keep their
                // state.
                continue;
            }

            view.setEnabled(enable);
            view.setFocusableInTouchMode(enable);
            // Focus is cleared so no field keeps the cursor after being locked or unlocked.
            view.clearFocus();
        }
    }

    /**
     * Shows or hides buttons from the intent map. Approve, check and unapprove each follow their
     * boolean flag, while save and delete are shown only when 状态 is 0.
     */
    private void setButtonVisibility(Map<String, Object> map) {
        if (m_map != null && map.size() > 0) {
            m_buttonApprove.setVisibility(((boolean)map.get("审批")) ? View.VISIBLE : View.GONE);
            m_buttonCheck.setVisibility(((boolean)map.get("审核")) ? View.VISIBLE : View.GONE);
            m_buttonUnApprove.setVisibility(((boolean)map.get("弃审")) ? View.VISIBLE : View.GONE);
            // The map's 状态 value is unboxed as an int. A value of 0 keeps the save and delete
            // buttons visible.
            int nState = (int)map.get("状态");
            if (nState != 0) {//非未审核
                m_buttonOk.setVisibility(View.GONE);
                m_buttonDelete.setVisibility(View.GONE);
            } else {
                m_buttonOk.setVisibility(View.VISIBLE);
                m_buttonDelete.setVisibility(View.VISIBLE);
            }
            setState(m_txtState, nState);
        } else {
            // Without map data, as for a new record, only the save button is shown.
            m_buttonOk.setVisibility(View.VISIBLE);
            m_buttonApprove.setVisibility(View.GONE);
            m_buttonCheck.setVisibility(View.GONE);
            m_buttonUnApprove.setVisibility(View.GONE);
            m_buttonDelete.setVisibility(View.GONE);
        }
        // The formula label is hidden in both branches.
        m_txtFormula.setVisibility(View.GONE);
    }

    /**
     * Sets the label text and colour for states 0, 1 and 3. Any other value leaves the previous
     * text and colour unchanged, but the label is still made visible.
     */
    private void setState(TextView txtState, int nState) {
        switch (nState) {
            case 0:
                txtState.setText("未审核");
                txtState.setBackgroundColor(Color.parseColor("#da3f3b"));
                break;

            case 1:
                txtState.setText("已审核");
                txtState.setBackgroundColor(Color.parseColor("#2dc05a"));
                break;

            case 3:
                txtState.setText("已审批");
                txtState.setBackgroundColor(Color.parseColor("#89b219"));
                break;
            default:
                break;
        }
        txtState.setVisibility(View.VISIBLE);
    }

    /**
     * In old-version mode, strength grade, pour mode and slump are saved as foreign-key IDs in
     * their ID columns, and the pump truck field is renamed to its ID column. Otherwise only the
     * maker name field is added.
     */
    private void compatibleVariousVersion(boolean isOldVersion) {
        if (isOldVersion) {
            SealineSoftControl scMaker = new SealineSoftControl();
            scMaker.setFieldName("制单人ID");
            scMaker.setValueFrom(SleValueFrom.text);
            scMaker.setOperatorMode(SleOperateMode.readWrite);
            getOtherFields().add(scMaker);
            spinnerStrengthGrade.setFieldName("强度等级ID");
            spinnerStrengthGrade.setValueFrom(SleValueFrom.foreignKey);
            spinnerPourMode.setFieldName("浇注方式ID");
            spinnerPourMode.setValueFrom(SleValueFrom.foreignKey);
            spinnerSlump.setFieldName("坍落度ID");
            spinnerSlump.setValueFrom(SleValueFrom.foreignKey);
            spinnerPumpTruck.setFieldName("泵车ID");
        }
        else {
            SealineSoftControl scMaker = new SealineSoftControl();
            scMaker.setFieldName("制单人");
            scMaker.setValueFrom(SleValueFrom.text);
            scMaker.setOperatorMode(SleOperateMode.readWrite);
            getOtherFields().add(scMaker);
        }
    }

    /**
     * The project spinner shows a two-line item with the project name and location from its
     * foreign table. Every other spinner uses the base filling.
     */
    @Override
    public void fillSpinner(SealineSpinner spinnerObj, SleValueFrom sleValueFrom) {
        if (spinnerObj.getId() == R.id.spinnerProjectName) {
            SealineMatchUp mapper = new SealineMatchUp();
            mapper.add("工程名称", R.id.textViewMain);
            mapper.add("工程地点", R.id.textViewField1);
            spinnerObj.updateForeignTableSpinner(mapper);
        } else {
            super.fillSpinner(spinnerObj, sleValueFrom);
        }
    }

    /**
     * Returns false for the 工程清单 table and defers to the base class for every other table.
     */
    @Override
    protected boolean useSpecifiedField(String strTableName) {
        if ("工程清单".equals(strTableName)) {
            return false;
        }
        return super.useSpecifiedField(strTableName);
    }

    /**
     * Builds the mixer checkbox grid from the 搅拌机清单 table, pre-checking the mixers already stored
     * on the task. Nothing is bound if that table is missing or empty.
     */
    private void fillMixer(DataSet ds) {
        final DataTable dtMixer = ds.getTables().get("搅拌机清单");
        if (dtMixer == null || dtMixer.getRows().getCount() <= 0) {
            return;
        }

        // Adds a boolean 选中 column to hold the selection state, starting false for every row.
        dtMixer.getColumns().add(dtMixer.newColumn("选中", boolean.class));
        for (DataRow dR : dtMixer.getRows()) {
            dR.setValue("选中", false);
        }

        DataTable dtSource = ds.getTables().get(getTableName());
        if (dtSource != null && dtSource.getRows().getCount() > 0) {
            if (dtSource.getColumns().contains("搅拌机ID")) {
                // The stored value is a comma list of mixer IDs, matched against each row's ID as
                // text. For example, "3,7" checks the rows whose IDs are 3 and 7.
                String strMixer = dtSource.getRows().getAt(0).getValue("搅拌机ID").toString();
                String[] arrMixer = strMixer.split(",");
                for (DataRow dR : dtMixer.getRows()) {
                    String strMixerID = dR.getValue("ID").toString();
                    for (String strID : arrMixer) {
                        if (strMixerID.equals(strID)) {
                            dR.setValue("选中", true);
                            break;
                        }
                    }
                }
            }
        }

        // Both columns map to the same checkbox. The binder tells them apart by value type: String
        // sets the label and Boolean sets the checked state.
        SealineMatchUp sm = new SealineMatchUp();
        sm.add("搅拌机编号", R.id.checkBoxMixer);
        sm.add("选中", R.id.checkBoxMixer);

        SealineAdapter adapter = new SealineAdapter(TaskEditActivity.this,
                                                dtMixer,
                                                R.layout.task_mixer_item,
                                                sm);

        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data,
                    String textRepresentation) {
                if (view.getId() == R.id.checkBoxMixer) {
                    CheckBox cb = (CheckBox) view;
                    if (data instanceof String) {
                        cb.setText(textRepresentation);
                        return true;
                    }else if (data instanceof Boolean) {
                        cb.setChecked((Boolean)data);
                        return true;
                    }
                }
                // Returning false leaves any other view to the adapter's default binding.
                return false;
            }
        });

        adapter.setAdapterListener(new ISealineAdapterListener() {
            @Override
            public void beforeFillItemData(int position, View view, ViewGroup viewGroup, boolean bReusedViewFromConvert) {
                // Removes the old listener before binding, so setting the checked state on a
                // reused view does not write into the row of the view's previous position.
                if (view != null) {
                    CheckBox cb = (CheckBox)view.findViewById(R.id.checkBoxMixer);
                    if (cb != null) {
                        cb.setOnCheckedChangeListener(null);
                    }
                }
            }

            @Override
            public void afterFillItemData(final int position, View view, ViewGroup viewGroup, boolean bReusedViewFromConvert) {
                if (view != null) {
                    CheckBox cb = (CheckBox)view.findViewById(R.id.checkBoxMixer);
                    // Attaches a listener bound to this position, which writes each toggle back
                    // into the row so getSelectedMixer sees what the grid shows.
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            dtMixer.getRows().getAt(position).setValue("选中", b);
                        }
                    });
                }
            }
        });

        m_gridViewMixer.setAdapter(adapter);
    }

    /**
     * Joins the IDs of the checked rows with commas; for example, rows 3 and 7 checked gives
     * "3,7". It returns "" when no grid is bound or nothing is checked, and saving then stops with
     * a prompt.
     */
    private String getSelectedMixer() {
        SealineAdapter adapter = (SealineAdapter)m_gridViewMixer.getAdapter();
        if (adapter == null) {
            return "";
        }
        DataTable dtMixer = adapter.getDataSource();

        String strIDs = "";
        for (DataRow dR : dtMixer.getRows()) {
            // The 选中 column exists only after fillMixer has run, and that method is also what sets
            // the adapter, so a non-null adapter implies the column exists.
            Boolean bSelected = (Boolean)dR.getValue("选中");
            if (bSelected) {
                if (!TextUtils.isEmpty(strIDs)) {
                    strIDs += ",";
                }
                strIDs += dR.getValue("ID").toString();
            }
        }
        return strIDs;
    }

    @Override
    public void fillControls(View controllerView, DataSet ds) {
        super.fillControls(controllerView, ds);

        // The stored value "0" means checked, which matches the values onClick writes.
        if ("0".equals(getOtherFields().get("是否日记账").getSealineText())) {
            cbTally.setChecked(true);
        } else {
            cbTally.setChecked(false);
        }
    }


    /**
     * Dispatches every button click. Save is the only branch with several steps: it unlocks the
     * form, or collects the hidden fields, validates them and saves.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonOk) {
            // In modify mode the first tap only unlocks the fields and relabels the button, so the
            // next tap saves.
            if (m_buttonOk.getText().toString().equals("修改")) {
                setControlsAble(true);
                m_buttonOk.setText("保存");
                return;
            }

            String strIDs = getSelectedMixer();
            if (TextUtils.isEmpty(strIDs)) {
                Toast.makeText(this, "请选择搅拌机！", Toast.LENGTH_SHORT).show();
                return;
            }

            getOtherFields().get("搅拌机ID").setText(strIDs);

            // Writes to the maker field that compatibleVariousVersion registered for the same
            // flag.
            if (SealinePublic.g_oldVersion) {
                getOtherFields().get("制单人ID").setValue(SealinePublic.g_nUserId);
            } else {
                getOtherFields().get("制单人").setText(SealinePublic.g_strUserName);
            }

            // The creation date is sent as the literal text "Now".
            getOtherFields().get("制单日期").setText("Now");
            getOtherFields().get("计划申报时间").setText(sealineDateTimePicker.getSealineText());
            getOtherFields().get("超方限度").setText(planCube.getSealineText());
            if (cbTally.isChecked()) {
                getOtherFields().get("是否日记账").setValue(0);
            } else {
                getOtherFields().get("是否日记账").setValue(3);
            }

            // Validation runs after the hidden fields are filled, so they are checked as well.
            if (!checkData(m_containerView)) {
                return;
            }

            final DataTable dt = getData(m_containerView);
            Log.e("SendData", dt.toString());

            beginWait("正在保存数据，请稍候...");
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    NetMgr mgr = new NetMgr(TaskEditActivity.this);

                    Message msg = m_handler.obtainMessage(3);
                    // The save mode follows the current edit flag. The reply string, or null, is
                    // handled as message 3.
                    msg.obj = mgr.saveEditData(dt, getEditFlag());
                    m_handler.sendMessage(msg);
                }
            }.start();
        } else if (v.getId() == R.id.buttonCancel) {
            finish();
        }
        else if (v.getId() == R.id.buttonApprove) {
            approveBill(getCurrentId(), "审批");
        }
        else if (v.getId() == R.id.buttonCheck) {
            approveBill(getCurrentId(), "审核");
        }
        else if (v.getId() == R.id.buttonUnApprove) {
            approveBill(getCurrentId(), "弃审");
        }
        else if (v.getId() == R.id.buttonDelete) {
            delete();
        }
        else if (v.getId() == R.id.cleanEditTextAddmixture) {
            editTextAddmixture.setText("");
        }

    }
    /**
     * 审批、审核、弃审
     */
    private void approveBill(int nId, String strType) {
        // Forwards the current record ID and the action name. The manager reports back through
        // m_handler with code 2.
        m_approveMgr.approveBill(null, "任务单", m_handler, nId, strType);
    }

    /**
     * Asks for confirmation first. The current record ID is captured as a string, and the delete
     * request runs on a worker thread whose reply comes back as message 4.
     */
    private void delete() {
        final String strStrIds = String.valueOf(getCurrentId());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除此个任务单吗?");
        builder.setTitle("删除");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        new Thread(){
                            public void run(){
                                super.run();

                                Message msg = m_handler.obtainMessage(4);
                                NetMgr localmgr = new NetMgr(TaskEditActivity.this);
                                String ret = localmgr.deleteEditData("任务单", strStrIds);
                                msg.obj = ret;
                                m_handler.sendMessage(msg);
                            }
                        }.start();

                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Opens a fresh edit screen in new mode and then closes this one.
     */
    @Override
    protected void newAdd() {
        super.newAdd();

        addNew();
        finish();
    }

    /**
     * Starts this activity again with the new-record edit flag, using the same flag value as the
     * request code.
     */
    private void addNew() {
        Intent intent = new Intent(this, TaskEditActivity.class);
        intent.putExtra("EditFlag", SleEditFlag.newFlag.value());
        startActivityForResult(intent, SleEditFlag.newFlag.value());
    }
}
