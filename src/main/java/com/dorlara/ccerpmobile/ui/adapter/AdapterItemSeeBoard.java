/*
 * Binds each row of a DataTable to a board tile that shows a site name on a colored background
 * plus two more text values, and opens ReportListActivity for the tapped site. ArrayAdapter's own
 * item list is never filled, so getCount and getView both read the table given to the constructor.
 */
package com.dorlara.ccerpmobile.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.report.ReportListActivity;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataTable;

public class AdapterItemSeeBoard extends ArrayAdapter {
    protected DataTable mDataTable;
    protected Context mContext;
    public AdapterItemSeeBoard(@NonNull Context context,DataTable dataTable) {
        super(context, R.layout.item_see_board);
        mDataTable=dataTable;
        mContext=context;
    }

    @Override
    public int getCount() {
        // The count comes from the table because the superclass holds no items here.
        return mDataTable.getRows().getCount();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View myView = convertView;
        // A recycled view is reused as-is; every field below is overwritten, so no old row data
        // shows through.
        if (myView == null) {
            myView = LayoutInflater.from(mContext).inflate(R.layout.item_see_board, parent,
                    false);
        }
        DataRow row=mDataTable.getRows().getAt(position);
        // Lookup view for data population
        TextView siteView = (TextView) myView.findViewById(R.id.site_name);
        siteView.setText(row.getValue("站点名称").toString());
        // Kept final so the click listener can capture it.
        final String siteName=row.getValue("站点名称").toString();
        int siteNumber=-1;
        try{
           // Only a Double value converts; a null or any other type throws, is ignored, and leaves
           // the -1 marker.
           siteNumber=((Double)row.getValue("站点")).intValue();
        }catch (Exception ex){

        }
         // With no readable station number the tile uses its 1-based position, so position 0
         // reports as station 1.
         final int station= siteNumber==-1?position+1:siteNumber;
        try{
            siteView.setBackgroundColor(Color.parseColor(row.getValue("颜色").toString()));
        }catch (Exception ex){
            // A missing or unparseable color falls back to this fixed orange.
            siteView.setBackgroundColor(Color.parseColor("#ea8a1c"));
        }
        TextView deliverGoodsView= (TextView) myView.findViewById(R.id.deliver_goods);
        deliverGoodsView.setText(row.getValue("发货").toString());
        TextView receiving=(TextView)myView.findViewById(R.id.receiving);
        receiving.setText(row.getValue("收料").toString());

        // The listener is set on every bind so a recycled view opens the report for its current
        // row.
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportListActivity.class);
                intent.putExtra("ReportStyle", "报表-" +station);
                // The site name is passed with CRLF line breaks removed.
                intent.putExtra("ReportSiteName", siteName.replace("\r\n",""));
                // This flag lets startActivity work when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });
        // Return the completed view to render on screen
        return myView;
    }
}
