/*
 * Lets a user create, change, revert or just view one order, with the mode taken from the intent's
 * EditFlag. handIntent stores the flag, title and bill ID and adds a readWrite soft control for
 * 执行状态. afterCreate then wires the project and admixture spinners and calls refresh, which asks
 * the presenter for base info built from layoutMainContainer. Loaded data is taken in through the
 * public fillControls, fillStrengthGrade and dealEditFlag, which fill the form, label or hide the
 * OK button and, when a bill ID is present, request that order. On OK the status is set by mode,
 * the form is checked and read into a DataTable, and the matching presenter call is made.
 */
package com.dorlara.ccerpmobile.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineActivity;
import com.dorlara.ccerpmobile.presenter.OrderEditPresenter;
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
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import java.util.Arrays;

import org.galvabex.mvp.RequirePresenter;

@RequirePresenter(OrderEditPresenter.class)
public class OrderEditActivity extends SealineActivity<OrderEditPresenter>
{
    @BindView(R.id.textState)
    TextView textState;
    @BindView(R.id.textFormula)
    TextView textFormula;
    @BindView(R.id.spinnerProjectName)
    SealineSpinner spinnerProjectName;
    @BindView(R.id.editTextProjectAddress)
    SealineEditText editTextProjectAddress;
    @BindView(R.id.editTextProjectPart)
    SealineEditText editTextProjectPart;
    @BindView(R.id.spinnerStrengthGrade)
    SealineSpinner spinnerStrengthGrade;
    @BindView(R.id.spinnerSlump)
    SealineSpinner spinnerSlump;
    @BindView(R.id.spinnerPourMode)
    SealineSpinner spinnerPourMode;
    @BindView(R.id.spinnerAddmixture)
    SealineSpinner spinnerAddmixture;
    @BindView(R.id.buttonOk)
    Button buttonOk;
    @BindView(R.id.buttonCancel)
    Button buttonCancel;
    @BindView(R.id.layoutMainContainer)
    LinearLayout layoutMainContainer;
    @BindView(R.id.open_time)
    SealineDateTimePicker openTime;
    @BindView(R.id.ed_order_name)
    SealineEditText edOrderName;
    @BindView(R.id.editTextAddmixture)
    SealineEditText editTextAddmixture;
    private String mTitle;

    /**
     * ID of the order on screen, from the "billID" extra; empty or null when the intent has none,
     * as in new mode, and then dealEditFlag requests no order, while updateData and revertOrder
     * receive it unchanged.
     */
    private String billID;

    @Override
    protected void handIntent(@NonNull Intent intent)
    {
        super.handIntent(intent);
        // A missing EditFlag extra passes -1 to valueOf. The flag it yields steers every later
        // branch, and any flag other than newFlag, modifyFlag, revertFlag and noneFlag makes
        // dealEditFlag hide OK and finish the activity.
        this.editFlag = SleEditFlag.valueOf(intent.getIntExtra("EditFlag", -1));
        this.mTitle = intent.getStringExtra("title");
        this.billID = intent.getStringExtra("billID");

        // The status column has no view in the layout, so it is registered as an extra field here.
        // onViewClicked later finds it by the name 执行状态 and sets it before getData reads the form,
        // so this must run before any OK click.
        SealineSoftControl softControl = new SealineSoftControl();
        softControl.setFieldName("执行状态");
        softControl.setOperatorMode(SleOperateMode.readWrite);
        this.getOtherFields().add(softControl);
    }

    @Override
    protected void afterCreate()
    {
        super.afterCreate();
        this.showTitle(mTitle, true, true);
        // The table name is set before refresh makes the first data request.
        this.setTableName("任务单订单");
        this.setControl();
        // refresh runs after setControl so both spinner listeners are in place before any data
        // arrives.
        refresh();
    }

    private void setControl()
    {
        // Picking a project copies its 工程地点 into the address field and, outside view-only mode,
        // asks the presenter for the strength grades available to that project.
        spinnerProjectName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes the spinner's data source rows directly, so the shown items
                // must keep the same order as those rows.
                DataRow dataRow= spinnerProjectName.getDataSource().getRows().getAt(position);
                editTextProjectAddress.setText(dataRow.getValue("工程地点").toString());
                // a view-only order keeps the grade it shows
                if (editFlag != SleEditFlag.noneFlag) getPresenter().getAvailableStrengthGrade(dataRow);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                // With no project selected the address field is emptied, so it never shows the
                // address of an earlier pick.
                editTextProjectAddress.setText("");
            }
        });

        // Selected admixtures are accumulated; their IDs are kept to skip duplicates
        spinnerAddmixture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // strAddmixtureIds holds each picked ID followed by a comma: picking IDs 5 then 7
            // gives "5,7,". Splitting on the comma yields ["5","7"] for the duplicate check,
            // because split drops the trailing empty piece.
            private final String strSplit = ",";
            private String strAddmixtureIds = "";

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 is treated as the blank entry. In new mode it clears the admixture
                // text and IDs; in other modes it is ignored, so text loaded from the order is
                // kept.
                if(position == 0)
                {
                    if(editFlag != SleEditFlag.newFlag)
                    {
                        return;
                    }else{
                        onNothingSelected(parent);
                    }
                }else{
                    DataRow dataRow= spinnerAddmixture.getDataSource().getRows().getAt(position);
                    String strAddmixtureName = dataRow.getValue("外加剂").toString();
                    String strAddmixtureId = dataRow.getValue("ID").toString();
                    // An ID already in the list leaves the text unchanged. Names are prepended, so
                    // picking A then B shows "B,A".
                    if(!Arrays.asList(strAddmixtureIds.split(strSplit)).contains(strAddmixtureId))
                    {
                        if(StringUtils.isEmpty(editTextAddmixture.getSealineText()))
                        {
                            editTextAddmixture.setText(strAddmixtureName);
                        }else{
                            editTextAddmixture.setText(strAddmixtureName + strSplit + editTextAddmixture.getSealineText());
                        }

                        // The ID is recorded only after the text changes, keeping the ID list and
                        // the shown names in step.
                        strAddmixtureIds += strAddmixtureId + strSplit;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                // Text and IDs are cleared together. Clearing only the IDs would let a later pick
                // show a name twice, and clearing only the text would make a later pick be skipped
                // as a duplicate.
                editTextAddmixture.setText("");
                strAddmixtureIds = "";
            }
        });
    }

    private void getTaskOrderBaseInfo()
    {
        // Builds the query from the controls in layoutMainContainer under the 基础信息 label and hands
        // it to the presenter.
        getPresenter().getOrderBaseInfo(this.getQueryInfo(layoutMainContainer, "基础信息"));
    }

    @Override
    protected void refresh()
    {
        super.refresh();

        getTaskOrderBaseInfo();
    }

    @OnClick({R.id.buttonOk, R.id.buttonCancel})
    public void onViewClicked(View view)
    {
        switch(view.getId())
        {
            case R.id.buttonOk: {
                // The status written depends on the mode: 1 for new and modify, 2 for revert. In
                // any other mode, OK returns here and does nothing.
                if(editFlag == SleEditFlag.newFlag){
                    this.getOtherFields().get("执行状态").setValue(1);
                }else if(editFlag == SleEditFlag.modifyFlag){
                    this.getOtherFields().get("执行状态").setValue(1);
                }else if(editFlag == SleEditFlag.revertFlag){
                    this.getOtherFields().get("执行状态").setValue(2);
                }else{
                    return;
                }

                // A failed check returns before anything is sent, though the status value set
                // above stays on the soft control.
                if(!this.checkData(layoutMainContainer))
                {
                    return;
                }

                // getData reads the checked form into a DataTable. New and modify send this table,
                // while revert sends only billID.
                DataTable table = this.getData(layoutMainContainer);
                LogUtils.e(table);

                if(editFlag == SleEditFlag.newFlag){
                    getPresenter().newOrder(table);
                }else if(editFlag == SleEditFlag.modifyFlag){
                    getPresenter().updateData(table, billID);
                }else if(editFlag == SleEditFlag.revertFlag){
                    getPresenter().revertOrder(billID);
                }
            }
            // This break stops the OK case from falling through into the cancel case, which would
            // finish the activity after every OK press.
            break;
            case R.id.buttonCancel:{
                this.finish();
            }
            break;
        }
    }

    public void dealEditFlag(boolean isGetOrderInfo){
        // Uses the activity's own mode and passes isGetOrderInfo through as is.
        this.dealEditFlag(editFlag, isGetOrderInfo);
    }

    /**
     * The parameter shadows the editFlag field, so only the OK button's label and visibility
     * follow it. For example, fillStrengthGrade passing noneFlag hides OK while the field keeps
     * its mode.
     */
    public void dealEditFlag(SleEditFlag editFlag, boolean isGetOrderInfo)
    {
        if(editFlag == SleEditFlag.newFlag){
            buttonOk.setText("新增");
        }else if(editFlag == SleEditFlag.modifyFlag){
            buttonOk.setText("修改");
        }else if(editFlag == SleEditFlag.revertFlag){
            buttonOk.setText("撤销");
        }else if(editFlag == SleEditFlag.noneFlag){
            buttonOk.setText("无");
            buttonOk.setVisibility(View.GONE);
        }else{
            // Flags outside the four handled ones hide OK and close the screen.
            buttonOk.setVisibility(View.GONE);
            finish();
        }

        // Whenever billID is non-empty, the order is requested by ID, whichever branch ran above.
        if(!StringUtils.isEmpty(billID)) getPresenter().getOrderInfoById(billID);
    }

    public void fillControls(@Nullable DataSet dataSet)
    {
        // The base class first fills every control under layoutMainContainer from the data set.
        super.fillControls(layoutMainContainer, dataSet);

        if((dataSet != null) && (editFlag == SleEditFlag.newFlag))
        {
            // In new mode the order name is the first cell of the first row of the 订单号 table, so
            // that table must exist and have a row.
            edOrderName.setText(dataSet.getTables().get("订单号").getRows().getAt(0).getValue(0).toString());
        }

        // onEndFill runs last, so its defaults replace what the fill wrote.
        onEndFill();
    }

    private void onEndFill()
    {
        if(editFlag == SleEditFlag.newFlag)
        {
            // The pattern spells out 10:00:00 instead of time letters, so the open time becomes
            // tomorrow's date at ten, whatever the current time.
            SealineDateTime sealineDateTime = SealineDateTime.getNow().addDays(1);
            openTime.setSealineText(sealineDateTime.toString("yyyy-MM-dd 10:00:00"));

            // Strength grade and slump must be chosen for a new order.
            spinnerStrengthGrade.setAllowEmpty(false);
            spinnerSlump.setAllowEmpty(false);
        }

        if((editFlag == SleEditFlag.modifyFlag))
        {
            // An existing order keeps its name.
            edOrderName.setEnabled(false);
        }
    }

    @Override
    public void fillSpinner(SealineSpinner spinner, SleValueFrom valueFrom)
    {
        // The project spinner shows both 工程名称 and 工程地点 in each item through this match-up; every
        // other spinner uses the base fill.
        if(spinner.getId() == R.id.spinnerProjectName)
        {
            SealineMatchUp matchUp = new SealineMatchUp();
            matchUp.add("工程名称", R.id.textViewMain);
            matchUp.add("工程地点", R.id.textViewField1);
            spinner.updateForeignTableSpinner(matchUp);
        }else{
            super.fillSpinner(spinner, valueFrom);
        }
    }

    public void fillStrengthGrade(DataSet dataSet)
    {
        // The current grade is saved so that modify and revert can put it back after the new list
        // is loaded.
        String oldValue = spinnerStrengthGrade.getSealineText();
        // Empty is allowed only while the list is rebuilt, so a blank row goes in at index 0:
        // grades [C30, C35] become [blank, C30, C35]. The last step forbids empty again.
        spinnerStrengthGrade.setAllowEmpty(true);
        if((dataSet != null) && (dataSet.getTables().exists(spinnerStrengthGrade.getForeignTable())))
        {
            DataTable table = dataSet.getTables().get(spinnerStrengthGrade.getForeignTable());
            if(spinnerStrengthGrade.isAllowEmpty())
            {
                DataRow dataRow=table.newRow();
                table.getRows().add(0, dataRow);
            }
            spinnerStrengthGrade.setDataSource(table);
            spinnerStrengthGrade.updateForeignTableSpinner();
            if((SleEditFlag.modifyFlag == editFlag) | (SleEditFlag.revertFlag == editFlag))
            {
                spinnerStrengthGrade.setSealineText(oldValue);
            }
        }else{
            // Without the grade table, OK is hidden through dealEditFlag with noneFlag and a toast
            // tells the user. editFlag itself is unchanged.
            dealEditFlag(SleEditFlag.noneFlag, false);
            ToastUtils.showShort("无可用强度等级！！");
        }
        spinnerStrengthGrade.setAllowEmpty(false);
    }

    @Override
    protected int getContentResourceId()
    {
        return R.layout.activity_order_edit;
    }

    @Override
    protected boolean useSpecifiedField(String fieldName)
    {
        return true;
    }

}
