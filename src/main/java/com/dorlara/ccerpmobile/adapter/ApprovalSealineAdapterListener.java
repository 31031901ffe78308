/*
 * Styles the rows of a key/value list built from one DataTable. Each row carries a "描述" flag
 * string and a "字号" font size that decide its look. On every fill, afterFillItemData first resets
 * the row through initView and then applies each flag letter found in "描述". The T flag looks up
 * another table in the same DataSet by the row's "表名" value and opens a ListDialog over it. That
 * dialog builds another listener of this class over the same DataSet, so nested tables can open
 * further dialogs.
 */
package com.dorlara.ccerpmobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.ccerpmobile.R;
import com.dorlara.mobileframework.base.SealineBaseActivity;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.util.SealineException;
import com.dorlara.mobileframework.widget.grid.ISealineAdapterListener;
import com.dorlara.mobileframework.widget.grid.SealineAdapter;
import com.dorlara.mobileframework.widget.grid.SealineMatchUp;

public class ApprovalSealineAdapterListener implements ISealineAdapterListener {
    private SealineBaseActivity mActivity;
    /**
     * Fails fast with a SealineException when the DataSet is null or holds no table under
     * tableName. The DataSet is stored before it is checked.
     */
    public ApprovalSealineAdapterListener(SealineBaseActivity activity, DataSet dataSet, String tableName) {
        mActivity = activity;
        mDataSet = dataSet;
        if (mDataSet == null) {
            throw new SealineException("ApprovalSealineAdapterListener:DataSet为空");
        }
        mDataTable = dataSet.getTables().get(tableName);
        if (mDataTable == null) {
            throw new SealineException("ApprovalSealineAdapterListener:DataTable为空");
        }
    }

    /* datatable 特殊字段描述 */
    private interface DescCfg {

        /* H 隐藏，不显示字段与内容*/
        String HIDE = "H";
        /* B 加粗*/
        String BOLD = "B";
        /*"N" 正常显示*/
        String NORMAL = "N";
        /* U 字段下方显示下划线 */
        String UNDERLINE = "U";
        /* S 单独成一行，不显示字段 */
        String SOLO = "S";
        /* P弹出显示详情 字段名未set */
        String POP = "P";
        /*T 表格*/
        String TABLE = "T";

    }

    /**
     * The null initializers run before the constructor body, so they do not undo the assignments
     * made there.
     */
    private DataTable mDataTable = null;
    private DataSet mDataSet = null;

    /**
     * No work is done before the adapter fills a row; all styling happens after the fill.
     */
    @Override
    public void beforeFillItemData(int position, View view, ViewGroup parent, boolean convertViewIsNull) {
        if (mDataSet != null) {

        }
    }

    @Override
    public void afterFillItemData(int position, View view, ViewGroup parent, boolean convertViewIsNull) {
        if (mDataSet!=null){
            // The reset must come first because row views are reused: without it, a reused view
            // would keep the hidden state, bold text, underline or click listener of the row it
            // showed before.
            initView(view
            );
            // The row is taken by adapter position, so the adapter must be built over this same
            // table.
            final DataRow row = mDataTable.getRows().getAt(position);

            // Flags are tested with contains, so they combine and can appear in any order. For
            // example, "BU" gives bold text plus an underline.
            final String desc=row.getValue("描述").toString();
            final String fontSize=row.getValue("字号").toString();
            TextView tv_key=view.findViewById(R.id.item_key);
            TextView tv_value=view.findViewById(R.id.item_value);
            //处理 H 隐藏视图
            if(desc.contains(DescCfg.HIDE)){
                // Only the visibility changes here; the later flags are still applied to the
                // hidden view.
                view.setVisibility(View.GONE);
            }
            //处理 B 字体加粗
            if(desc.contains(DescCfg.BOLD)){
                tv_key.getPaint().setFakeBoldText(true);
                tv_value.getPaint().setFakeBoldText(true);
                tv_value.setTextColor(Color.BLACK);
                tv_key.setTextColor(Color.BLACK);
            }
            //处理 S 隐藏字段  放大字体样式
            if(desc.contains(DescCfg.SOLO)){
                // S hides the key, so the value stands alone, centred at 22sp in a dark colour.
                tv_key.setVisibility(View.GONE);
                tv_value.setTextColor(Color.parseColor("#363030"));
                tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                tv_value.setGravity(Gravity.CENTER);
            }
            //处理 P 显示查看详情
            if (desc.contains(DescCfg.POP)){
                // The key and value are captured before the value text is replaced below, so the
                // dialog shows the original value and not the prompt.
                final String key=tv_key.getText().toString();
                final String val=tv_value.getText().toString();
                tv_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.showDialog(key, val, "确定", null, true, null, null);
                    }
                });
                tv_value.setText("点击查看详情");
                tv_value.setTextColor(Color.BLUE);
            }
            //处理下划线
            if (desc.contains(DescCfg.UNDERLINE)){
                View v=view.findViewById(R.id.item_under_line);
                v.setVisibility(View.VISIBLE);
            }
            //处理 T 弹出一个表格
            if(desc.contains(DescCfg.TABLE)){
                // T runs after P, so a row flagged with both ends up with T's text and click
                // listener, as long as the named table exists.
                final DataTable dataTable=mDataSet.getTables().get(row.getValue("表名").toString());
                if (dataTable!=null){
                    tv_value.setText("点击查看"+dataTable.getTableName());
                    tv_value.setTextColor(Color.BLUE);
                    tv_value.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showListDialog(dataTable);
                        }
                    });
                }
            }
            // Any size other than "N" is parsed as whole sp and applied last, overriding S's 22sp.
            // For example, "18" gives 18sp. A value that is not a number only shows a toast, and
            // the size set earlier is kept.
            if (!DescCfg.NORMAL.equals(fontSize)){
                try {
                    tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,Integer.parseInt(fontSize));
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage()+e.getStackTrace().toString());
                }
            }
        }

    }

    /**
     * 每次填充前重置视图样式
     */
    private void initView(View view) {
        //先都显示
        view.setVisibility(View.VISIBLE);
        // Every style that afterFillItemData can change is reset here to the default state:
        // underline hidden, key visible, grey 16sp plain text, start gravity and no click
        // listener.
        View v=view.findViewById(R.id.item_under_line);
        TextView tv_key=view.findViewById(R.id.item_key);
        TextView tv_value=view.findViewById(R.id.item_value);
        v.setVisibility(View.GONE);
        tv_key.setTextColor(Color.parseColor("#696969"));
        tv_key.setVisibility(View.VISIBLE);
        tv_key.getPaint().setFakeBoldText(false);
        tv_key.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tv_value.setTextColor(Color.parseColor("#696969"));
        tv_value.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv_value.getPaint().setFakeBoldText(false);
        tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        tv_value.setOnClickListener(null);

    }

    /**
     * 展示一个自定义listView弹窗
     */
    private void showListDialog(DataTable dataTable) {
        // Each tap builds and shows a new dialog, which gets its table from the tapped row.
        new ListDialog(mActivity,dataTable).show();
    }

    /**
     * The dialog is an inner class, so it uses the enclosing listener's mActivity and mDataSet.
     * Its fields are filled by ButterKnife in onCreate.
     */
    class ListDialog extends Dialog{
        @BindView(R.id.bt_Ok)
        Button btOk;
        @BindView(R.id.listView)
        ListView listView;

        DataTable mDataTable;

        ListDialog(Context context,DataTable dataTable) {
            super(context);
            mDataTable=dataTable;
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_price_range);
            // Binding must follow setContentView, because the views are looked up in the layout
            // that was just set.
            ButterKnife.bind(this);
            setTitle(mDataTable.getTableName());
            SealineMatchUp matchUp = new SealineMatchUp();
            // The nested table's "字段" and "数值" columns feed the key and value views.
            matchUp.add("字段",R.id.item_key);
            matchUp.add("数值",R.id.item_value);

            SealineAdapter mAdapter = new SealineAdapter(mActivity, mDataTable,
                    R.layout.item_key_value, matchUp);
            // The new listener reads "描述" and "字号" from the nested table's rows too. A nested row
            // with the T flag can therefore open another dialog.
            mAdapter.setAdapterListener(new ApprovalSealineAdapterListener(mActivity, mDataSet, mDataTable.getTableName()));
            listView.setAdapter(mAdapter);

        }

        @OnClick(R.id.bt_Ok)
        public void onClick(View view) {
            // The OK button only closes the dialog.
            dismiss();
        }
    }
}
