/*
 * Shows one document's details and lets the user approve or reject it. handIntent reads the
 * document id and business type, afterCreate asks the presenter to load them, and setData receives
 * the DataSet and fills the list from its "单据详情" table. ApprovalSealineAdapterListener styles that
 * list. The reject and approve buttons send the opinion to the presenter with flag 0 or 1, and
 * history mode hides these controls.
 */
package com.dorlara.ccerpmobile.approve;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.adapter.ApprovalSealineAdapterListener;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity;
import com.dorlara.ccerpmobile.presenter.ApproveDetailPresenter;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

import org.galvabex.mvp.RequirePresenter;

/**
 * 审批详情界面
 *
 */
@RequirePresenter(ApproveDetailPresenter.class)
public class ApproveDetailActivity extends SealineCustomTitleActivity<ApproveDetailPresenter> {

  @BindView(R.id.listView)
  ListView listView;
  @BindView(R.id.ed_opinion)
  EditText edOpinion;
  @BindView(R.id.cancel)
  Button cancel;
  @BindView(R.id.buttons)
  TableRow buttons;
  @BindView(R.id.tableRow)
  TableRow tableRow;
  @BindView(R.id.turn_down)
  Button turnDown;
  @BindView(R.id.commit)
  Button commit;
  private String docID;    //传输过来的单据ID
  private  String type;   //传输过来的单据类型
  private DataSet mDataSet;  //返回来的单据主数据 包涵几张分表
  private Intent mIntent;

  @Override
  protected int getContentResourceId() {
    return R.layout.activity_approve_detail;
  }

  @Override
  protected void handIntent(@NonNull Intent intent) {
    super.handIntent(intent);
    this.mIntent=intent;
    docID = intent.getStringExtra("docID");
    type = intent.getStringExtra("业务类型");
    // The default is true, so the controls are hidden unless the launching intent explicitly
    // passes false.
    if (intent.getBooleanExtra("isHistory",true)){
      setDisableButton();
      setHideApproveComponent();
    }
  }

  @Override
  protected void afterCreate() {
    super.afterCreate();
    showTitle(type,true,true);
    getPresenter().loadData(docID,type);
  }

  public  void  setDisableButton(){
    turnDown.setVisibility(View.GONE);
    commit.setVisibility(View.GONE);
  }

  public void setHideApproveComponent() {
    tableRow.setVisibility(View.GONE);
  }

  /**
   * 设置界面主数据
   */
  public void setData(DataSet dataSet) {
    this.mDataSet=dataSet;
    fillListView();
  }




  /**
   * 往listView里填充主数据
   */
  private void fillListView() {
    DataTable table=mDataSet.getTables().get("单据详情"); //单据主数据表
    // Without a "单据详情" table the list is left empty and no error is shown.
    if (table==null)return;


    SealineMatchUp matchUp = new SealineMatchUp();
    matchUp.add("字段",R.id.item_key);
    matchUp.add("数值",R.id.item_value);
    SealineAdapter mAdapter = new SealineAdapter(this, table, R.layout.item_key_value, matchUp);
    // The whole DataSet is passed, so rows flagged T can open the other tables it holds.
    mAdapter.setAdapterListener(new ApprovalSealineAdapterListener(this, mDataSet, table.getTableName()));
    listView.setAdapter(mAdapter);



  }


  @OnClick({R.id.cancel, R.id.commit, R.id.turn_down})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.cancel:   //取消，关闭页面
        // Finishes any activity this screen started with request code 101, then closes this
        // screen.
        finishActivity(101);
        finish();
        break;
      case R.id.turn_down:
        // When the input is empty or only spaces, the hint text is sent as the opinion instead.
        String opinion1="".equals(edOpinion.getText().toString().trim())?edOpinion.getHint().toString().trim(): edOpinion.getText().toString().trim();
        // Rejecting sends flag 0; the commit branch below sends 1.
        getPresenter().doComplete(docID,type,opinion1,0);
        break;
      case R.id.commit:
        String opinion="".equals(edOpinion.getText().toString().trim())?edOpinion.getHint().toString().trim(): edOpinion.getText().toString().trim();
        getPresenter().doComplete(docID,type,opinion,1);
        break;

    }
  }



  @Override
  public void back() {
    super.back();
    // Returns result code 2 with the intent this screen was started with. ApprovalHistoryActivity
    // reloads its list on any result.
    setResult(2, mIntent);
    finish();
  }
}
