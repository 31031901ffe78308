/*
 * Creates, edits or shows a concrete task order (任务单). On start the screen names its table,
 * registers hidden fields and spinner listeners, then asks the presenter for base info. The
 * intent's editFlag decides the button label, which presenter request loads the record, and
 * whether saving adds or modifies. Additive picks are tracked twice: as names in
 * editTextAddmixture and as IDs in strAddmixtureIds. Mixer choices live in the 选中 column of the
 * grid adapter's table. Saving runs beforeSave, then a confirmation dialog, then sends getData's
 * table to the presenter. dealEditFlag, fillControls, resultOk and resultFail are public and are
 * not called in this class.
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
import com.dorlara.ccerpmobile.presenter.TaskOrderEditPresenter;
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

@RequirePresenter(TaskOrderEditPresenter.class)
public class TaskOrderEditActivity extends SealineActivity<TaskOrderEditPresenter> {

    @BindView(R.id.buttonOk)
    Button buttonOk;
    @BindView(R.id.spinnerProjectName)
    SealineEditText spinnerProjectName;
    @BindView(R.id.editTextProjectAddress)
    SealineEditText editTextProjectAddress;
    @BindView(R.id.editTextConstructedUnit)
    SealineEditText editTextConstructedUnit;
    @BindView(R.id.editTextProjectManager)
    SealineEditText editTextProjectManager;
    @BindView(R.id.editTextProjectPhoneNo)
    SealineEditText editTextProjectPhoneNo;
    @BindView(R.id.editTextProjectPart)
    SealineEditText editTextProjectPart;
    @BindView(R.id.spinnerStrengthGrade)
    SealineSpinner spinnerStrengthGrade;
    @BindView(R.id.spinnerPourMode)
    SealineSpinner spinnerPourMode;
    @BindView(R.id.spinnerAddmixture)
    SealineSpinner spinnerAddmixture;
    @BindView(R.id.editTextAddmixture)
    SealineEditText editTextAddmixture;
    @BindView(R.id.spinnerSlump)
    SealineSpinner spinnerSlump;
    @BindView(R.id.spinnerPumpTruck)
    SealineSpinner spinnerPumpTruck;
    @BindView(R.id.openingTime)
    SealineDateTimePicker openingTime;
    @BindView(R.id.planCubage)
    SealineEditText planCubage;
    @BindView(R.id.spinnerOtherQuire)
    SealineSpinner spinnerOtherQuire;
    @BindView(R.id.editTextOtherQuire)
    SealineEditText editTextOtherQuire;
    @BindView(R.id.gridViewMixer)
    GridView gridViewMixer;
    @BindView(R.id.task_name)
    SealineEditText taskName;
    @BindView(R.id.layoutMainContainer)
    LinearLayout layoutMainContainer;
    @BindView(R.id.editTextSaler)
    SealineEditText editTextSaler;
    @BindView(R.id.textFormula)
    TextView textFormula;
    @BindView(R.id.textState)
    TextView textState;

    private String title;
    private String billID;
    /**
     * Comma-terminated additive IDs in pick order, e.g. "3,7,". beforeSave copies this into the
     * hidden 特殊类型ID多选 field.
     */
    private String strAddmixtureIds = "";
    private long[] mHits = new long[2];

    @Override
    protected void handIntent(@NonNull Intent intent) {
        super.handIntent(intent);

        // title is shown in the header. billID identifies the record that modify and view mode
        // load and save.
        title = intent.getStringExtra("ReportName");
        billID = intent.getStringExtra("billID");
        // If the EditFlag extra is missing, valueOf receives 0.
        editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", 0));
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();

        showTitle(title, true, true);
        // The table name must be set before fillControls and fillMixer look up the task table
        // through getTableName.
        setTableName("任务单");
        // The hidden fields must be registered before beforeSave looks them up by name.
        setOtherInfo();

        specialTables.add("工程清单");

        setControl();

        // Runs last so the listeners and hidden fields exist before any data is requested.
        refresh();
    }

    //设置一些事件回调
    private void setControl() {
        //外加剂
        spinnerAddmixture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // boClear starts false, so the first position-0 report (the spinner's initial
            // selection) leaves the text and IDs alone. Later position-0 reports clear them.
            private final String strSplit = ",";
            private boolean boClear = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 acts as the "none" entry and, once armed, wipes every picked
                // additive.
                if (position == 0) {
                    onNothingSelected(parent);

                    boClear = true;
                    return;
                }

                // The position indexes the data source rows directly, so row 0 of the source is
                // the "none" entry.
                DataRow row = spinnerAddmixture.getDataSource().getRows().getAt(position);
                String name = row.getValue("名称").toString();
                String ids = row.getValue("ID").toString();

                // A string like "3,7," splits into ["3","7"], because split drops the trailing
                // empty piece.
                String[] idArray = strAddmixtureIds.split(strSplit);
                String strCurrent = editTextAddmixture.getSealineText();
                // The first pick replaces the text and starts the ID list, e.g. name "A", ids
                // "3,".
                if (strAddmixtureIds.isEmpty()) {
                    editTextAddmixture.setText(name);
                    strAddmixtureIds += ids + strSplit;

                    boClear = true;
                } else if (Arrays.binarySearch(idArray, ids) >= 0
                        || (strSplit + strCurrent + strSplit).contains(strSplit + name + strSplit)) {
                    //已存在，不需要操作
                } else {
                    // Appends the new pick: "A" plus "B" gives "A,B", and ids "3," plus 7 gives
                    // "3,7,".
                    editTextAddmixture.setText(strCurrent + strSplit + name);
                    strAddmixtureIds += ids + strSplit;

                    boClear = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (boClear) {
                    editTextAddmixture.setText("");
                    strAddmixtureIds = "";
                }
            }
        });

        //其他技术要求
        spinnerOtherQuire.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Uses the same arm-on-first-report rule as the additive spinner.
            private boolean boClear = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    onNothingSelected(parent);

                    boClear = true;
                    return;
                }

                // Single choice: the row's 其他技术要求 text replaces the edit box rather than being
                // appended.
                String value = spinnerOtherQuire.getDataSource().getRows().getAt(position).getValue("其他技术要求").toString();
                editTextOtherQuire.setText(value);

                boClear = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (boClear) {
                    editTextOtherQuire.setText("");
                }
            }
        });
    }

    /**
     * new requests a fresh order number. modify and none load the record by billID, and none also
     * hides the button. revert only relabels the button. Any other flag hides it.
     */
    public void dealEditFlag() {
        if (editFlag == SleEditFlag.newFlag) {
            buttonOk.setText("新增");
            //请求制单号
            getPresenter().getNewTaskOrderNumber();
        } else if (editFlag == SleEditFlag.modifyFlag) {
            buttonOk.setText("修改");
            //请求详情
            getPresenter().getTaskOrderInfoById(billID);
        } else if (editFlag == SleEditFlag.revertFlag) {
            buttonOk.setText("撤销");
        } else if (editFlag == SleEditFlag.noneFlag) {
            buttonOk.setText("无");
            buttonOk.setVisibility(View.GONE);
            //请求详情
            getPresenter().getTaskOrderInfoById(billID);
        } else {
            buttonOk.setVisibility(View.GONE);
        }
    }

    private void getTaskOrderBaseInfo() {
        // Passes the inherited query info built from the container's 基础信息 group.
        getPresenter().getTaskOrderBaseInfo(getQueryInfo(layoutMainContainer, "基础信息"));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_task_order_edit;
    }

    /**
     * Registers five hidden fields with no view of their own. beforeSave fills each one by its
     * field name.
     */
    private void setOtherInfo() {
        // Mixer IDs must not be empty. They reference 搅拌机清单.ID and display 搅拌机编号.
        SealineSoftControl assetsID = new SealineSoftControl();
        assetsID.setFieldName("搅拌机ID");
        assetsID.setValueFrom(SleValueFrom.text);
        assetsID.setOperatorMode(SleOperateMode.readWrite);
        assetsID.setForeignTable("搅拌机清单");
        assetsID.setForeignKey("ID");
        assetsID.setDisplayField("搅拌机编号");
        assetsID.setAllowEmpty(false);
        getOtherFields().add(assetsID);

        SealineSoftControl produceDate = new SealineSoftControl();
        produceDate.setFieldName("制单日期");
        produceDate.setValueFrom(SleValueFrom.text);
        produceDate.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(produceDate);

        SealineSoftControl produceUser = new SealineSoftControl();
        produceUser.setFieldName("制单人");
        produceUser.setValueFrom(SleValueFrom.text);
        produceUser.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(produceUser);

        SealineSoftControl userID = new SealineSoftControl();
        userID.setFieldName("工地用户ID");
        userID.setValueFrom(SleValueFrom.text);
        userID.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(userID);

        SealineSoftControl tsType = new SealineSoftControl();
        tsType.setFieldName("特殊类型ID多选");
        tsType.setValueFrom(SleValueFrom.text);
        // This is the only hidden field set to write rather than readWrite.
        tsType.setOperatorMode(SleOperateMode.write);
        getOtherFields().add(tsType);
    }

    public void fillControls(@Nullable DataSet querySet) {
        // Fills the bound views first, then restores the additive IDs, then builds the mixer grid.
        fillControls(layoutMainContainer, querySet);
        // A loaded order keeps its additive ids, so a save without a new pick sends them back.
        DataTable tableTask = querySet.getTables().get(getTableName());
        if (tableTask != null && tableTask.getRows().getCount() > 0) {
            strAddmixtureIds = tableTask.getRows().getAt(0).getValue("特殊类型ID多选").toString();
        }

        fillMixer(querySet);

        if (editFlag == SleEditFlag.modifyFlag) {
            // In modify mode the task name is locked once the record is loaded.
            taskName.setEnabled(false);
        }
    }

    private void fillMixer(DataSet querySet) {
        DataTable tableSource = querySet.getTables().get("搅拌机清单");
        // With no mixer rows, no adapter is set, and getSelectedMixer then returns "".
        if (tableSource == null || tableSource.getRows().getCount() <= 0) {
            return;
        }

        if (!tableSource.getColumns().contains("选中")) {
            // Adds a boolean 选中 column when the source table lacks one, so every row can hold a
            // check state.
            tableSource.getColumns().add(tableSource.newColumn("选中", boolean.class));
        }

        //选中
        for (DataRow tableRow : tableSource.getRows()) {
            tableRow.setValue("选中", true);
        }

        DataTable tableTask = querySet.getTables().get(getTableName());
        if (tableTask != null && tableTask.getRows().getCount() > 0 && tableTask.getColumns().contains("搅拌机ID")) {
            // For example, 搅拌机ID "2,5" and row ID 5: "2" misses and sets false, then "5" matches,
            // sets true and breaks. Row ID 3 misses both and ends false.
            String currentMixer = tableTask.getRows().getAt(0).getValue("搅拌机ID").toString();
            String[] array = currentMixer.split(",");
            for (DataRow row : tableSource.getRows()) {
                //选中
                String mixerID = row.getValue("ID").toString();
                for (String str : array) {
                    if (mixerID.equals(str)) {
                        row.setValue("选中", true);
                        break;
                    } else {
                        row.setValue("选中", false);
                    }
                }
            }
        }

        final DataTable tableMixer = tableSource;
        SealineMatchUp matchUp = new SealineMatchUp();
        // Both columns feed the same checkbox. The ViewBinder tells them apart by value type: a
        // String sets the label and a Boolean sets the check.
        matchUp.add("搅拌机编号", R.id.checkBoxMixer);
        matchUp.add("选中", R.id.checkBoxMixer);
        SealineAdapter adapter = new SealineAdapter(this, tableMixer, R.layout.task_mixer_item, matchUp);
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (view.getId() == R.id.checkBoxMixer) {
                    CheckBox checkBox = ((CheckBox) view);
                    if (data instanceof String) {
                        checkBox.setText(textRepresentation);
                        return true;
                    }

                    if (data instanceof Boolean) {
                        boolean boChecked = (boolean) data;
                        // Removing the listener first means setChecked cannot fire a listener left
                        // over from an earlier position and write into the wrong row of
                        // tableMixer.
                        checkBox.setOnCheckedChangeListener(null);
                        checkBox.setChecked(boChecked);
                        return true;
                    }
                }

                // Returning false leaves any other view or value type to the adapter's default
                // binding.
                return false;
            }
        });
        adapter.setAdapterListener(new ISealineAdapterListener() {
            @Override
            public void afterFillItemData(final int position, View view, ViewGroup parent, boolean boCreated) {
                if (view != null) {
                    ((CheckBox) view.findViewById(R.id.checkBoxMixer)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            tableMixer.getRows().getAt(position).setValue("选中", isChecked);
                        }
                    });
                }
            }

            @Override
            public void beforeFillItemData(int position, View view, ViewGroup parent, boolean boCreated) {

            }
        });

        gridViewMixer.setAdapter(adapter);
    }

    @OnClick({R.id.buttonOk, R.id.buttonCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // OK validates and confirms. Cancel closes the screen without saving.
            case R.id.buttonOk:
                beforeBeforeSave();
                break;
            case R.id.buttonCancel:
                finish();
                break;
        }
    }

    private void beforeBeforeSave() {
        // The confirmation dialog appears only when validation passes and the hidden fields are
        // filled.
        if (beforeSave()) {
            showSee();
        }
    }

    private void showSee() {
        // Builds a summary, one field per CRLF-separated line, for the user to check before
        // saving.
        String strMsg = "工程名称：" + spinnerProjectName.getText() +
                "\r\n施工单位:" + editTextConstructedUnit.getText() +
                "\r\n工程部位:" + editTextProjectPart.getText() +
                "\r\n强度等级:" + spinnerStrengthGrade.getSealineText() +
                "\r\n浇注方式:" + spinnerPourMode.getSealineText() +
                "\r\n外加剂:" + editTextAddmixture.getText() +
                "\r\n坍落度:" + spinnerSlump.getSealineText() +
                "\r\n泵车:" + spinnerPumpTruck.getSealineText() +
                "\r\n开盘时间:" + openingTime.getSealineText() +
                "\r\n计划方量:" + planCubage.getText();
        new AlertDialog.Builder(this)
                .setTitle("确认信息")
                .setMessage(strMsg)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving starts only from the dialog's confirm button. Cancel just closes
                        // the dialog.
                        saveData();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    private void saveData() {
        // Only new and modify save. For either, the button stays disabled until resultFail
        // re-enables it or resultOk closes the screen, which blocks a second submission.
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

    //修改
    private void modifyTaskOrder() {
        DataTable taskTable = this.getData(layoutMainContainer);
        //加上ID
        DataRow row = taskTable.newRow();
        row.setValue("字段名", "ID");
        row.setValue("字段值", billID);
        row.setValue("唯一", true);
        taskTable.getRows().add(row);
        LogUtils.e(taskTable);
        getPresenter().modifyTaskOrder(taskTable);
    }

    //新增
    private void newTaskOrder() {
        DataTable data = getData(layoutMainContainer);
        LogUtils.e(data);
        getPresenter().newTaskOrder(data);
    }

    boolean beforeSave() {
        String selectedMixer = getSelectedMixer();
        // The mixer check comes first. With nothing checked, the user is prompted and no field is
        // touched.
        if (TextUtils.isEmpty(selectedMixer)) {
            Toast.makeText(this, "请选择搅拌机！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Hidden fields are filled before checkData, so the non-empty 搅拌机ID rule can pass. For
        // example, mixers 2 and 5 give "2,5".
        getOtherFields().get("搅拌机ID").setText(selectedMixer);
        getOtherFields().get("制单人").setText(SealinePublic.USER_NAME);
        // The order date is stamped with the current time at save time, not when the form was
        // opened.
        getOtherFields().get("制单日期").setText(SealineDateTime.getNow().toLongString());
        getOtherFields().get("工地用户ID").setText(String.valueOf(SealinePublic.OPERATOR_ID));
        getOtherFields().get("特殊类型ID多选").setText(strAddmixtureIds);

        if (!checkData(layoutMainContainer)) {
            return false;
        }

        return true;
    }

    @Override
    public void fillSpinner(SealineSpinner spinner, SleValueFrom valueFrom) {
        // The project spinner shows five columns per item. Every other spinner uses the parent's
        // filling.
        if (spinner.getId() == R.id.spinnerProjectName) {
            SealineMatchUp matchUp = new SealineMatchUp();
            matchUp.add("工程名称", R.id.textViewMain);
            matchUp.add("工程地点", R.id.textViewField1);
            matchUp.add("施工单位", R.id.textViewField2);
            matchUp.add("联系人", R.id.textViewField3);
            matchUp.add("联系人电话", R.id.textViewField4);
            spinner.updateForeignTableSpinner(matchUp);
        } else {
            super.fillSpinner(spinner, valueFrom);
        }
    }

    private String getSelectedMixer() {
        // If the mixer table was empty, fillMixer set no adapter, so nothing is selected.
        SealineAdapter mixerAdapter = (SealineAdapter) gridViewMixer.getAdapter();
        // No adapter means fillMixer found no mixer rows.
        if (mixerAdapter == null) {
            return "";
        }
        DataTable tableMixer = mixerAdapter.getDataSource();
        String mixerIDs = "";
        for (DataRow row : tableMixer.getRows()) {
            // Every row has 选中 because fillMixer adds the column, so the cast finds a boolean.
            boolean boChecked = (boolean) row.getValue("选中");
            if (boChecked) {
                // Commas go only between IDs: checked rows 2 and 5 give "2,5", with no trailing
                // comma.
                if (!TextUtils.isEmpty(mixerIDs)) {
                    mixerIDs += ",";
                }

                mixerIDs += row.getValue("ID").toString();
            }
        }

        return mixerIDs;
    }

    @Override
    protected void refresh() {
        // After the parent refresh, base info is requested again.
        super.refresh();

        //任务单基础信息
        getTaskOrderBaseInfo();
    }

    public void resultOk() {
        finish();
    }

    public void resultFail() {
        // Re-enables saving so the user can retry after a failed save.
        buttonOk.setEnabled(true);
    }

    @OnClick(R.id.spinnerProjectName)
    public void onClickMap(View view) {
        switch (view.getId()) {
            case R.id.spinnerProjectName:
                Intent intent = new Intent(this, BaseFuzzyQueryActivity.class);
                // The fuzzy query screen gets code 801, five filter column names and the project
                // spinner's data table.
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
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The branch is keyed on resultCode 801, not requestCode.
        if (resultCode == 801) {
            String strResult = data.getStringExtra("result");
            String projectName = data.getStringExtra("filterFields1");
            String projectAddress = data.getStringExtra("filterFields2");
            String constructionUnit = data.getStringExtra("filterFields3");
            String phoneNumber = data.getStringExtra("filterFields4");
            String name = data.getStringExtra("filterFields5");
            String id = data.getStringExtra("id");

            // Fields are applied only when the result reads "revertok", compared
            // case-insensitively.
            if (strResult.toLowerCase().equals("revertok")) {//成功
                // filterFields1 to 5 map to name, address, unit, phone and contact person, in that
                // order. The project ID becomes the spinner's value.
                spinnerProjectName.setText(projectName);
                spinnerProjectName.setValue(id);
                editTextProjectAddress.setText(projectAddress);
                editTextConstructedUnit.setText(constructionUnit);
                editTextProjectPhoneNo.setText(phoneNumber);
                editTextSaler.setText(name);

                // Grade, pour mode and additives, both names and IDs, are cleared so the previous
                // project's choices are not kept. Then the new project's base info is requested.
                spinnerStrengthGrade.setSealineText("");
                spinnerPourMode.setSealineText("");
                spinnerAddmixture.setSealineText("");
                editTextAddmixture.setText("");
                strAddmixtureIds = "";

                getPresenter().getProjectBaseInfo(id);
            }
        }
    }
}
