/*
 * Lists the rows of a DataTable as items. The count and contents come from the table, not from
 * ArrayAdapter's own item list. Column 1 is shown in text_produce_1, and each later column is
 * shown as "column:value" in a view whose id is found by name at runtime. Tapping an item opens
 * ProjectsDetailActivity with the row's id and name.
 */
package com.dorlara.ccerpmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.produce.ProjectsDetailActivity;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;

import java.lang.reflect.Field;

public class ProduceListAdapter extends ArrayAdapter {

    private DataTable mDataTable = null;
    private Context mContext = null;
    @LayoutRes
    private int mResource;
    public ProduceListAdapter(Context context, @LayoutRes int resource,DataTable dataTable){
        // No items are passed to ArrayAdapter; getCount below supplies the count from the table.
        super(context,resource);
        mDataTable = dataTable;
        mContext = context;
        mResource = resource;
    }

    @Override
    public int getCount() {
        return mDataTable.getRows().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;

        if (convertView == null){
            view = inflater.inflate(R.layout.produce_list_item,parent,false);
        }else {
            view = convertView;
        }

        // 获取表数据
        final DataRow dr = mDataTable.getRows().getAt(position);


        TextView oTV = (TextView)view.findViewById(R.id.text_produce_1);
        oTV.setVisibility(View.VISIBLE);
        oTV.setText(dr.getValue(1).toString());

        // Columns start at 2 because column 0 is the id and column 1 fills text_produce_1. The
        // layout must hold a text_produce_N view for every later column N.
        for (int iColIdx = 2;iColIdx < mDataTable.getColumns().getCount();iColIdx++){
            // When the row's id in column 0 is empty, every view from column 2 on is hidden, and
            // only column 1 stays visible.
            if (!TextUtils.isEmpty(dr.getValue(0).toString())){
                final TextView oTextView = (TextView)view.findViewById(getIdByName("text_produce_" + iColIdx));
                oTextView.setVisibility(View.VISIBLE);
                oTextView.setText(mDataTable.getColumns().getAt(iColIdx)+":" + dr.getValue(iColIdx).toString());
            }else {
                view.findViewById(getIdByName("text_produce_" + iColIdx)).setVisibility(View.GONE);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent projectsDetailIntent = new Intent(getContext(), ProjectsDetailActivity.class);

                // The detail screen receives column 0 as "id" and column 1 as "projectName".
                projectsDetailIntent.putExtra("id",dr.getValue(0).toString());

                projectsDetailIntent.putExtra("projectName",dr.getValue(1).toString());

                mContext.startActivity(projectsDetailIntent);
            }
        });

        return view;

    }

    @IdRes
    private int getIdByName(String sName){
        int nId = -1;
        try {
            Class<R.id> cClass = R.id.class;
            Field fField = cClass.getField(sName);
            nId = fField.getInt(null);
        }catch (Exception ex){}

        return nId;
    }
}
