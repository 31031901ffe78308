/*
 * Shows one mortar task order in the edit mode it was launched with, along with a grid of mixer
 * check boxes. On create it registers three extra fields with no visible control (mixer ids,
 * creator and creation time), then asks the presenter for the order by billID. fillControls fills
 * the layout and the mixer grid from the returned DataSet. Saving requires at least one checked
 * mixer; it writes the mixer ids, user name and current time into the extra fields, validates the
 * layout, and hands the field table to the presenter. The OK button stays disabled until
 * resultFail re-enables it or resultOk closes the screen, and the project field opens a
 * fuzzy-search screen whose result fills the project-related fields.
 */
package com.dorlara.ccerpmobile.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorlara.ccerpmobile.presenter.MortarTaskOrderEditPresenter;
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
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(MortarTaskOrderEditPresenter.class)
public class MortarTaskOrderEditActivity extends SealineActivity<MortarTaskOrderEditPresenter> {
    private long[] mHits = new long[2];

    @BindView(R.id.task_name)
    SealineEditText taskName;
    @BindView(R.id.spinnerStrengthGrade)
    SealineSpinner spinnerStrengthGrade;

    @BindView(R.id.spinnerProjectName)
    SealineEditText spinnerProjectName;
    @BindView(R.id.textFormula)
    TextView textFormula;

    @BindView(R.id.editTextContract)
    SealineEditText editTextContract;
    @BindView(R.id.textState)
    TextView textState;

    @BindView(R.id.editTextCustomer)
    SealineEditText editTextCustomer;
    @BindView(R.id.editTextProjectPhoneNo)
    SealineEditText editTextProjectPhoneNo;

    @BindView(R.id.editTextConstructedUnit)
    SealineEditText editTextConstructedUnit;
    @BindView(R.id.editTextBuildUnit)
    SealineEditText editTextBuildUnit;

    @BindView(R.id.editTextProjectAddress)
    SealineEditText editTextProjectAddress;
    @BindView(R.id.editTextProjectManager)
    SealineEditText editTextProjectManager;

    @BindView(R.id.gridViewMixer)
    GridView gridViewMixer;

    @BindView(R.id.buttonOk)
    Button buttonOk;

    @BindView(R.id.layoutMainContainer)
    LinearLayout layoutMainContainer;

    private String billID;
    private String title;


    @Override
    protected void handIntent(@NonNull Intent intent) {
        super.handIntent(intent);
        title = intent.getStringExtra("ReportName");
        billID = intent.getStringExtra("billID");
        // A missing EditFlag extra becomes SleEditFlag.valueOf(0), whereas the list screen
        // defaults to noneFlag's value.
        editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", 0));
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_mortar_task_order_edit;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        String strActivityName = title;
        showTitle(strActivityName, true, true);
        // The table name must be set before anything reads it, since fillMixer looks up the
        // order's table through getTableName().
        setTableName("砂浆任务单");
        setOtherInfo();
        setControl();
        refresh();
    }

    /**
     * Sets the OK button label from the edit mode; for noneFlag and any mode not listed, the
     * button is hidden, so no save can start.
     */
    public void dealEditFlag() {
        if (editFlag == SleEditFlag.newFlag) {
            buttonOk.setText("新增");
        } else if (editFlag == SleEditFlag.modifyFlag) {
            buttonOk.setText("修改");
        } else if (editFlag == SleEditFlag.revertFlag) {
            buttonOk.setText("撤销");
        } else if (editFlag == SleEditFlag.noneFlag) {
            buttonOk.setText("无");
            buttonOk.setVisibility(View.GONE);
        } else {
            buttonOk.setVisibility(View.GONE);
        }
    }

    private void getTaskOrderBaseInfo() {
        getPresenter().getTaskOrderInfoById(billID);
    }

    /**
     * Registers controls that have no view in the layout. beforeSave fetches them by these exact
     * field names and sets their text, so a rename here needs the same rename there. The mixer
     * field refers to ID in the 搅拌机清单 table, is displayed through 搅拌机编号 and may not be empty.
     */
    private void setOtherInfo() {
        SealineSoftControl temp = new SealineSoftControl();
        temp.setFieldName("搅拌机ID");
        temp.setValueFrom(SleValueFrom.text);
        temp.setOperatorMode(SleOperateMode.readWrite);
        temp.setForeignTable("搅拌机清单");
        temp.setForeignKey("ID");
        temp.setDisplayField("搅拌机编号");
        temp.setAllowEmpty(false);
        getOtherFields().add(temp);
        SealineSoftControl temp1 = new SealineSoftControl();
        temp1.setFieldName("制单时间");
        temp1.setValueFrom(SleValueFrom.text);
        temp1.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(temp1);

        SealineSoftControl temp2 = new SealineSoftControl();
        temp2.setFieldName("制单人");
        temp2.setValueFrom(SleValueFrom.text);
        temp2.setOperatorMode(SleOperateMode.readWrite);
        getOtherFields().add(temp2);
    }

    public void fillControls(@Nullable DataSet obj) {
        // The bound controls are filled first and the mixer grid second. In modify mode the task
        // name is locked only after filling, so it still shows the loaded value but cannot be
        // changed.
        fillControls(layoutMainContainer, obj);
        fillMixer(obj);
        if (editFlag == SleEditFlag.modifyFlag) {
            taskName.setEnabled(false);
        }
    }

    private void fillMixer(DataSet dataSet) {
        // If the mixer table is missing or empty, no adapter is set; getSelectedMixer then returns
        // "" and beforeSave refuses to save.
        DataTable dtMixer = dataSet.getTables().get("搅拌机清单");
        if (dtMixer != null && dtMixer.getRows().getCount() > 0) {
            // The boolean 选中 column is added only once, so repeated fills reuse it; every mixer
            // starts out checked.
            if (!dtMixer.getColumns().contains("选中"))
                dtMixer.getColumns().add(dtMixer.newColumn("选中", boolean.class));
            for (DataRow row : dtMixer.getRows()) {
                row.setValue("选中", true);
            }
            DataTable dataTable = dataSet.getTables().get(getTableName());
            // When the order already stores mixer ids, only the listed mixers stay checked. With
            // "3,7", rows whose ID text is exactly "3" or "7" are checked and all others are
            // cleared. The inner loop sets false on each miss and breaks on the first hit, so a
            // row ends checked only if some entry matches.
            if (dataTable != null && dataTable.getRows().getCount() > 0 && dataTable.getColumns().contains("搅拌机ID")) {
                String ids = dataTable.getRows().getAt(0).getValue("搅拌机ID").toString();
                String[] idArray = ids.split(",");
                for (DataRow row : dtMixer.getRows()) {
                    String id = row.getValue("ID").toString();
                    for (String temp : idArray) {
                        if (id.equals(temp)) {
                            row.setValue("选中", true);
                            break;
                        } else {
                            row.setValue("选中", false);
                        }
                    }
                }
            }

            // Both columns feed the same check box, and the view binder below tells them apart by
            // the value's type.
            final SealineMatchUp matchUp = new SealineMatchUp();
            matchUp.add("搅拌机编号", R.id.checkBoxMixer);
            matchUp.add("选中", R.id.checkBoxMixer);
            SealineAdapter adapter = new SealineAdapter(this, dtMixer, R.layout.task_mixer_item, matchUp);
            adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Object data, String textRepresentation) {
                    if (view.getId() == R.id.checkBoxMixer) {
                        CheckBox cb = (CheckBox) view;
                        // A String value (the mixer number) becomes the label and a Boolean value
                        // becomes the checked state; returning false leaves every other view to
                        // the adapter's default binding.
                        if (data instanceof String) {
                            cb.setText(textRepresentation);
                            return true;
                        } else if (data instanceof Boolean) {
                            cb.setChecked((Boolean) data);
                            return true;
                        }
                    }
                    return false;
                }
            });
            adapter.setAdapterListener(new ISealineAdapterListener() {
                @Override
                public void beforeFillItemData(int position, View convertView, ViewGroup parent, boolean hasConvertView) {
                    if (convertView != null) {
                        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxMixer);
                        // The old listener is detached before the adapter sets the checked state
                        // on a recycled view; otherwise that change would be written into the row
                        // the view showed before.
                        checkBox.setOnCheckedChangeListener(null);
                    }
                }

                @Override
                public void afterFillItemData(int position, View convertView, ViewGroup parent, boolean hasConvertView) {
                    if (convertView != null) {
                        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxMixer);
                        // Writes each user toggle back into the table row at this position, which
                        // is where getSelectedMixer reads the selection from.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                dtMixer.getRows().getAt(position).setValue("选中", isChecked);
                            }
                        });
                    }
                }
            });
            gridViewMixer.setAdapter(adapter);
        }
    }

    @OnClick({R.id.buttonCancel, R.id.buttonOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                finish();
                break;
            case R.id.buttonOk:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Only new and modify modes save; in every other mode OK does nothing here. After a
        // successful check the button is disabled so it cannot start a second save.
        if (editFlag == SleEditFlag.newFlag) {
            if (beforeSave()) {
                newTaskOrder();
                buttonOk.setEnabled(false);
                showLoadingDialog("正在保存中...");
            }
        } else if (editFlag == SleEditFlag.modifyFlag) {
            if (beforeSave()) {
                modifyTaskOrder();
                buttonOk.setEnabled(false);
                showLoadingDialog("正在保存中...");
            }
        }
    }

    private void modifyTaskOrder() {
        DataTable dataTable = getData(layoutMainContainer);
        DataRow row = dataTable.newRow();
        // Appends a row that names the ID field with billID and is flagged 唯一, next to the field
        // rows that getData built from the layout.
        row.setValue("字段名", "ID");
        row.setValue("字段值", billID);
        row.setValue("唯一", true);
        dataTable.getRows().add(row);
        LogUtils.e(dataTable);
        getPresenter().modifyTaskOrder(dataTable);
    }

    private void newTaskOrder() {
        DataTable dataTable = getData(layoutMainContainer);
        LogUtils.e(dataTable);
        getPresenter().newTaskOrder(dataTable);
    }

    /**
     * Order matters. The mixer check comes first and returns early with a toast; then the three
     * extra fields are filled so checkData sees their values (checked mixers 3 and 7 give "3,7");
     * the result is checkData's answer.
     */
    boolean beforeSave() {
        String mixerIds = getSelectedMixer();
        if (TextUtils.isEmpty(mixerIds)) {
            Toast.makeText(this, "请选择搅拌机！", Toast.LENGTH_SHORT).show();
            return false;
        }
        getOtherFields().get("搅拌机ID").setText(mixerIds);
        getOtherFields().get("制单人").setText(SealinePublic.USER_NAME);
        getOtherFields().get("制单时间").setText(SealineDateTime.getNow().toLongString());
        return checkData(layoutMainContainer);
    }

    @Override
    public void fillSpinner(SealineSpinner spinner, SleValueFrom valueFrom) {
        super.fillSpinner(spinner, valueFrom);
    }

    /**
     * Joins the ID of each checked row with commas and no leading separator. Rows 3 (checked), 5
     * (unchecked) and 7 (checked) give "3,7"; with no adapter or no checked row the result is "".
     */
    private String getSelectedMixer() {
        SealineAdapter adapter = (SealineAdapter) gridViewMixer.getAdapter();
        if (adapter == null) {
            return "";
        }
        DataTable dt = adapter.getDataSource();
        String temp = "";
        for (DataRow dataRow : dt.getRows()) {
            if ((boolean) dataRow.getValue("选中")) {
                if (!TextUtils.isEmpty(temp)) {
                    temp += ",";
                }
                temp += dataRow.getValue("ID").toString();
            }
        }
        return temp;
    }

    @Override
    protected void refresh() {
        super.refresh();
        getTaskOrderBaseInfo();
    }

    public void resultOk() {
        finish();
    }

    /**
     * Re-enables OK after a failed save so the user can try again; resultOk instead closes the
     * screen.
     */
    public void resultFail() {
        buttonOk.setEnabled(true);
    }

    @OnClick(R.id.spinnerProjectName)
    public void onClickMap(View view) {
        if (view.getId() == R.id.spinnerProjectName) {
            Intent intent = new Intent(MortarTaskOrderEditActivity.this, BaseFuzzyQueryActivity.class);
            // 801 is used both as the request code and as the "resultCode" extra, and
            // onActivityResult matches on the result code.
            intent.putExtra("resultCode", 801);
            intent.putExtra("title", "工程清单");//标题
            intent.putExtra("billType", "");//单据类型
            intent.putExtra("filterFields1", "工程名称");
            intent.putExtra("filterFields2", "合同编号");
            intent.putExtra("filterFields3", "客户名称");
            intent.putExtra("filterFields4", "施工单位");
            intent.putExtra("filterFields5", "建设单位");
            intent.putExtra("filterFields6", "工程地点");
            intent.putExtra("filterFields7", "工地电话");
            intent.putExtra("filterFields8", "项目经理");
            // The project field's own data source is passed as the table to search.
            intent.putExtra("allDataTable", spinnerProjectName.getDataSource());
            startActivityForResult(intent, 801);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode.
        if (resultCode == 801) {//工程清单查询返回的结果
            String result = data.getStringExtra("result");
            String filterFields1 = data.getStringExtra("filterFields1");
            String filterFields2 = data.getStringExtra("filterFields2");
            String filterFields3 = data.getStringExtra("filterFields3");
            String filterFields4 = data.getStringExtra("filterFields4");
            String filterFields5 = data.getStringExtra("filterFields5");
            String filterFields6 = data.getStringExtra("filterFields6");
            String filterFields7 = data.getStringExtra("filterFields7");
            String filterFields8 = data.getStringExtra("filterFields8");
            String filterFields9 = data.getStringExtra("id");
            // Fields are copied only when result equals "revertok" in any letter case.
            // filterFields1–8 come back in the order they were sent. The id becomes the project
            // field's value, while its text is set to the first filter field.
            if (result.toLowerCase().equals("revertok")) {
                spinnerProjectName.setText(filterFields1);
                spinnerProjectName.setValue(filterFields9);
                editTextContract.setText(filterFields2);
                editTextCustomer.setText(filterFields3);
                editTextConstructedUnit.setText(filterFields4);
                editTextBuildUnit.setText(filterFields5);
                editTextProjectAddress.setText(filterFields6);
                editTextProjectPhoneNo.setText(filterFields7);
                editTextProjectManager.setText(filterFields8);
            }
        }
    }

    /**
     * The body is empty; afterCreate calls it between setOtherInfo and refresh.
     */
    private void setControl() {
    }
}
