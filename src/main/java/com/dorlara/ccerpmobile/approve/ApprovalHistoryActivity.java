/*
 * Shows approval history for a date range. handIntent reads the start and cycle extras,
 * afterCreate passes them to the date bar, and refresh asks the presenter to load the bar's begin
 * and end dates. setDataTable turns the result into list rows. It hides extra columns when there
 * are too many and opens ApproveDetailActivity in history mode on tap. A date change, or a return
 * from the detail screen, loads the list again.
 */
package com.dorlara.ccerpmobile.approve;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.presenter.ApprovalHistoryPresenter;
import com.dorlara.mobileframework.data.dataset.DataColumnCollection;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.control.SealineDateBar;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

/**
 * 审批历史列表
 *
 */
@RequirePresenter(ApprovalHistoryPresenter.class)
public class ApprovalHistoryActivity extends SealineCustomTitleActivity<ApprovalHistoryPresenter> implements SealineDateBar.SelectDateListener {

  @BindView(R.id.dataSelectBar)
  SealineDateBar dataSelectBar;
  @BindView(R.id.listView)
  ListView listView;
  /**
   * Set from the intent in handIntent and used only to start the date bar in afterCreate.
   */
  private  String dayStart;
  private String monthStart;
  private  String queryCycle;

  @Override protected int getContentResourceId() {
    return R.layout.activity_approval_history;
  }

  @Override protected void afterCreate() {
    super.afterCreate();

    showTitle("审批历史",true,true);
    dataSelectBar.initDate(dayStart,monthStart,queryCycle);
    dataSelectBar.setSelectDateListener(this);
    refresh();

  }

  @Override protected void handIntent(@NonNull Intent intent) {
    super.handIntent(intent);
    dayStart = intent.getStringExtra("dayStart");
    monthStart = intent.getStringExtra("monthStart");
    queryCycle = intent.getStringExtra("queryCycle");
  }

  @Override
  protected void refresh() {
    super.refresh();
    // The loading dialog is shown before the request is sent for the currently selected range.
    showLoadingDialog();
    getPresenter().loadData(dataSelectBar.getBeginDate(),dataSelectBar.getEndDate());    //按所选日期发出请求
  }

  protected void setAdapter(BaseAdapter adapter) {
    listView.setAdapter(adapter);
  }


  protected void removeAdapter() {
    listView.setAdapter(null);
  }

  @Override
  public void selectDateAfter() {
    refresh();
  }

  /***
   * 加载完数据之后从这里显示总览数据
   */
  public void setDataTable(final DataTable dataTable) {
    // A null result clears the list instead of leaving the old rows visible.
    if (dataTable == null) {
      removeAdapter();
      return;
    }


      if (dataTable == null) {
        return;
      }
      SealineMatchUp matchUp = new SealineMatchUp();
      final DataColumnCollection columns = dataTable.getColumns();
      // Column 0 is not shown; column i goes to textViewField(i-1). For example, 4 columns put
      // columns 1 to 3 into textViewField0 to textViewField2.
      for (int i = 0,sum = columns.getCount()+0; i < sum; i++) {

        if (i>0){
          //第一列不显示
          matchUp.add(columns.getAt(i).getColumnName(),getIdByName("textViewField"+(i-1)));
        }

      }

      SealineAdapter mAdapter = new SealineAdapter(this, dataTable, R.layout.report_list_item, matchUp);
      mAdapter.setAdapterListener(new ISealineAdapterListener() {
        @Override
        public void beforeFillItemData(int position, View view, ViewGroup parent, boolean convertViewIsNull) {
          if (view!=null){
            for (int i = 0,sum = columns.getCount()+0; i < sum; i++) {
              // Every field from column 2 on is hidden first, so afterFillItemData decides again
              // which ones show for this row.
              if(i>1){      //从第三列起先隐藏
                int resId=getIdByName("textViewField"+(i-1));
                if (resId != -1) {
                TextView tv = (TextView)view.findViewById(resId);
                tv.setVisibility(View.GONE);
                }
              }
            }
          }
        }

        @Override
        public void afterFillItemData(int position, View view, ViewGroup parent, boolean convertViewIsNull) {
          if (dataTable!=null){

            for (int i = 0,sum = columns.getCount()-0; i < sum; i++) {

              if(i>1){
                // With more than 8 columns, the method returns on reaching column 2, so those
                // fields stay hidden by beforeFillItemData. With 9 columns, only textViewField0
                // remains visible.
                if (sum>8)return;      //字段超过8个时不再显示
                int resId=getIdByName("textViewField"+(i-1));
                if (resId != -1) {
                  TextView tv = view.findViewById(resId);
                  String key = columns.getAt(i).getColumnName();
                  // Columns whose name contains "$" stay hidden; lower-casing has no effect on
                  // that character.
                  if (key.toLowerCase().contains("$")){
                    tv.setVisibility(View.GONE);
                  }else {
                    // Adds the column name in front of the text already in the view. A view
                    // holding "100" under column "金额" becomes "金额：100".
                    tv.setText(key + "："+tv.getText());
                    tv.setVisibility(View.VISIBLE);
                  }
                }

              }
            }


          }
        }
      });
      setAdapter(mAdapter);
    //item点击响应事件
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The row is looked up by list position, which works because the adapter lists the
          // table's rows in order.
          final DataRow row = dataTable.getRows().getAt(position);    //点击的那一行
          Intent intent=new Intent(ApprovalHistoryActivity.this, ApproveDetailActivity.class);
          intent.putExtra("docID",String.valueOf(row.getValue("ID")));
          intent.putExtra("业务类型",String.valueOf(row.getValue("业务类型")));
          intent.putExtra("isHistory",true);
          // History mode hides the approval controls on the detail screen.
          startActivityForResult(intent,101);
        }
      });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads after any return, whatever the request or result code.
    refresh();
  }
}
