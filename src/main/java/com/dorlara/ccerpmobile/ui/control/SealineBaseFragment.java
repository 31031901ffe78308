/*
 * Builds a fragment's button panel from the module and button tables held in SealinePublic.
 * onCreateView inflates the subclass layout, reads the screen size, finds the module row whose
 * name equals m_moduleName and collects that module's child modules. It then appends one titled
 * grid block per child module, and last one untitled block for the module's own buttons, to the
 * LinearLayout with id layoutMain. Each button takes its row, column and spans from its table row,
 * gets its size from the screen width and a 40dp row unit, and has a lock image of the same size
 * laid over it. Subclasses must set m_resource, m_moduleName and m_split before the view is
 * created, give each button an id in setButtonID, and run initModuleButtonForPower after all
 * blocks exist.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DbNull;

import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class SealineBaseFragment extends Fragment {

    /**
     * Compared with the name column of g_dtModule, and equals is called on it, so it must be
     * non-null before onCreateView.
     */
    protected String m_moduleName;
    protected int m_resource;
    /**
     * Joins the sub-module name and the button name in a sub-module button's tag; an empty value
     * leaves the bare button name, and it must not be null.
     */
    protected String m_split;
    /**
     * The first module row whose name equals m_moduleName, or null when none does, in which case
     * no buttons are built.
     */
    protected DataRow moduleRow = null;
    /**
     * Child modules of moduleRow keyed by parsed id, kept in module-table order; that order is the
     * order of the titled blocks on screen.
     */
    protected LinkedHashMap<Integer,DataRow> subModule = new LinkedHashMap<Integer,DataRow>();

    /**
     * Usable width in pixels; the 800 default holds only until setScreenInfo runs.
     */
    protected int m_screenWidth = 800;
    protected float m_cale = 1.0f;
    /**
     * Pixel height of one grid row unit; a button spanning n rows is n units tall, less 10.
     */
    protected int m_utilHeight = 80;

    public abstract void setBaseInfo();
    public abstract void setButtonID(Button button,String title);
    public abstract void initModuleButtonForPower(View dataView);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View dataView=inflater.inflate(m_resource,container,false);

        // Must come before both layout methods, which divide m_screenWidth and multiply
        // m_utilHeight to size every button.
        setScreenInfo(dataView.getContext());
        initModuleButton(dataView);
        // Runs after every block has been added, so all generated buttons are already inside
        // dataView.
        initModuleButtonForPower(dataView);
        return dataView;
    }

    private void initModuleButton(View dataView){
        setModuleButton();
        // Both layout methods cast this view to LinearLayout and append their blocks to it.
        View layoutMain=dataView.findViewById(R.id.layoutMain);
        initModuleSubButtonUI(layoutMain);
    }

    private void setModuleButton(){
        // Rows with a null name are skipped, and the first match wins, so a later row with the
        // same name is ignored.
        for(DataRow dr:SealinePublic.g_dtModule.getRows()){
            if(!DbNull.isDbNull(dr.getValue("name")) && this.m_moduleName.equals(dr.getValue("name").toString())){
                moduleRow=dr;
                break;
            }
        }
        if(moduleRow==null) return;
        // The id and parentID columns are parsed as integers, so a non-numeric value throws
        // NumberFormatException here.
        int moduleID=Integer.parseInt(moduleRow.getValue("id").toString());

        for(DataRow dr:SealinePublic.g_dtModule.getRows()){
            // Keyed by id, so running this again overwrites the same entries instead of adding
            // duplicates.
            if(!DbNull.isDbNull(dr.getValue("parentID")) && Integer.parseInt(dr.getValue("parentID").toString())==moduleID) {
                int subModuleID = Integer.parseInt(dr.getValue("id").toString());
                subModule.put(subModuleID,dr);
            }
        }
    }

    /**
     * Adds one untitled block with the buttons whose mID equals the module's id; it is called
     * last, so this block sits below all sub-module blocks.
     */
    private void initModuleButtonUI(View dataView){
        if(moduleRow==null) return;
        int columnCount=3;
        // Falls back to three columns when the module row has no columnCount.
        if(!DbNull.isDbNull(moduleRow.getValue("columnCount"))) {
            columnCount=Integer.parseInt(moduleRow.getValue("columnCount").toString());
        }
        LinearLayout ll = new LinearLayout(dataView.getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setBackgroundResource(R.drawable.block_bg);

        GridLayout gl = new GridLayout(dataView.getContext());
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10,5,10,5);
        gl.setLayoutParams(params);
        gl.setOrientation(GridLayout.VERTICAL);
        gl.setColumnCount(columnCount);
        ll.addView(gl);

        ((LinearLayout)dataView).addView(ll);

        int mID=0;
        for(DataRow dr:SealinePublic.g_dtButton.getRows()) {
            // mID is parsed before the module check, so every button row, including rows of other
            // modules, needs a numeric mID.
            mID=Integer.parseInt(  dr.getValue("mID").toString() );
            if(!moduleRow.getValue("id").toString().equals(String.valueOf(mID) )) continue;

            // Only text that parseBoolean reads as true, ignoring case, hides the button; any
            // other value shows it.
            if(Boolean.parseBoolean(dr.getValue("isHide").toString())) continue;

            String name=dr.getValue("name").toString();
            String showTitle=name;
            // The title is used only when present and non-empty; the tag and setButtonID always
            // receive the raw name.
            if(!DbNull.isDbNull(dr.getValue("showTitle")) && !dr.getValue("showTitle").toString().isEmpty()){
                showTitle=dr.getValue("showTitle").toString();
            }

            int rowNumber=Integer.parseInt(  dr.getValue("rowNumber").toString() );
            int columnNumber=Integer.parseInt(  dr.getValue("columnNumber").toString() );
            int rowSpan=Integer.parseInt(  dr.getValue("rowSpan").toString() );
            int columnSpan=Integer.parseInt(  dr.getValue("columnSpan").toString() );
            // Spans of zero or less become 1.
            if(rowSpan<=1) rowSpan=1;
            if(columnSpan<=0) columnSpan=1;

            // Example: a screen 1080 px wide at density 3 gives m_screenWidth 1060 and
            // m_utilHeight 120; with 3 columns and columnSpan 2 the button is 1060/3=353, then
            // 353*2-10=696 px wide, and with rowSpan 1 it is 110 px tall.
            int btnWidth=m_screenWidth/columnCount*columnSpan-10;
            int btnHeight=m_utilHeight*rowSpan-10;
            Button btn=new Button(dataView.getContext());
            LinearLayout.LayoutParams btnParams=new LinearLayout.LayoutParams(btnWidth,btnHeight);
            btn.setLayoutParams(btnParams);
            btn.setTextColor(Color.WHITE);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            btn.setText(showTitle);
            btn.setTag(name);
            setButtonID(btn,name);

            TextView lockTextView=new TextView(dataView.getContext());
            lockTextView.setBackgroundResource(R.drawable.lock);
            ViewGroup.LayoutParams lockProgressParams=new ViewGroup.LayoutParams(btnWidth,btnHeight);
            lockTextView.setLayoutParams(lockProgressParams);

            FrameLayout fl=new FrameLayout(dataView.getContext());
            fl.setPadding(5,5,5,5);
            fl.addView(btn);
            // Added after the button, so the lock image is drawn on top of it at the same size.
            fl.addView(lockTextView);

            GridLayout.Spec rowSpec=GridLayout.spec(rowNumber,rowSpan);
            // The column index is clamped to the last column, and the span to the columns left.
            if(columnNumber>=columnCount) columnNumber=columnCount-1;
            // Example: with 3 columns, columnNumber 5 becomes 2, and a columnSpan of 2 then
            // shrinks to 1.
            if(columnNumber+columnSpan>columnCount) columnSpan=columnCount-columnNumber;
            GridLayout.Spec columnSpec=GridLayout.spec(columnNumber,columnSpan);

            GridLayout.LayoutParams glParams=new GridLayout.LayoutParams(rowSpec,columnSpec);
            // FILL stretches the cell over the full extent of its row and column spans.
            glParams.setGravity(Gravity.FILL);

            gl.addView(fl,glParams);
        }
    }

    /**
     * Adds one titled block per child module, fills each block's grid with the buttons whose mID
     * is that child's id, and ends by calling initModuleButtonUI for the module's own buttons.
     */
    private void initModuleSubButtonUI(View dataView){
        if(subModule.size()>0){
            // Grids keyed by the same parsed id that subModule uses, so a key found here is also
            // found in subModule.
            HashMap<Integer, GridLayout> hmGrid = new HashMap<Integer,GridLayout>();
            // Declared outside the loop, so a sub-module without its own columnCount inherits the
            // previous sub-module's value, not 3.
            int columnCount=3;
            for(int keyID:subModule.keySet()){
                DataRow drSub=subModule.get(keyID);
                String subName=drSub.getValue("name").toString();
                if(!DbNull.isDbNull(drSub.getValue("showTitle")) && !drSub.getValue("showTitle").toString().isEmpty()){
                    subName=drSub.getValue("showTitle").toString();
                }
                if(!DbNull.isDbNull(drSub.getValue("columnCount")))
                    columnCount=Integer.parseInt(drSub.getValue("columnCount").toString());

                LinearLayout ll = new LinearLayout(dataView.getContext());
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ll.setBackgroundResource(R.drawable.block_bg);

                TextView tv = new TextView(dataView.getContext());
                LinearLayout.LayoutParams paramsTV=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsTV.setMargins(15,15,5,5);
                tv.setLayoutParams(paramsTV);
                tv.setText(subName);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                tv.setTextColor(0xff333333);
                ll.addView(tv);

                GridLayout gl = new GridLayout(dataView.getContext());

                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10,5,10,5);
                gl.setLayoutParams(params);
                gl.setOrientation(GridLayout.VERTICAL);
                gl.setColumnCount(columnCount);
                hmGrid.put(Integer.parseInt(drSub.getValue("id").toString()),gl);

                ll.addView(gl);

                ((LinearLayout)dataView).addView(ll);
            }

            int mID=0;
            for(DataRow dr:SealinePublic.g_dtButton.getRows()) {
                mID=Integer.parseInt(  dr.getValue("mID").toString() );

                // Buttons of the parent module or of unrelated modules are skipped; the parent's
                // buttons are placed by initModuleButtonUI.
                if(!hmGrid.containsKey(mID)) continue;
                DataRow drSub=subModule.get(mID);
                // The raw name, not the shown title, goes into the tag.
                String subName=drSub.getValue("name").toString();

                if(Boolean.parseBoolean(dr.getValue("isHide").toString())) continue;

                String name=dr.getValue("name").toString();
                String showTitle=name;
                if(!DbNull.isDbNull(dr.getValue("showTitle")) && !dr.getValue("showTitle").toString().isEmpty()){
                    showTitle=dr.getValue("showTitle").toString();
                }

                int rowNumber=Integer.parseInt(  dr.getValue("rowNumber").toString() );
                int columnNumber=Integer.parseInt(  dr.getValue("columnNumber").toString() );
                int rowSpan=Integer.parseInt(  dr.getValue("rowSpan").toString() );
                int columnSpan=Integer.parseInt(  dr.getValue("columnSpan").toString() );
                if(rowSpan<=1) rowSpan=1;
                if(columnSpan<=0) columnSpan=1;
                // Each sub-module's grid keeps its own column count, for the clamps and the width.
                int gridColumns=hmGrid.get(mID).getColumnCount();
                if(columnNumber>=gridColumns) columnNumber=gridColumns-1;
                if(columnNumber+columnSpan>gridColumns) columnSpan=gridColumns-columnNumber;

                int btnWidth=m_screenWidth/gridColumns*columnSpan-10;
                int btnHeight=m_utilHeight*rowSpan-10;
                Button btn=new Button(dataView.getContext());
                LinearLayout.LayoutParams btnParams=new LinearLayout.LayoutParams(btnWidth,btnHeight);
                btn.setLayoutParams(btnParams);
                btn.setTextColor(Color.WHITE);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                btn.setText(showTitle);
                // Example: sub-module name Sales, m_split "-" and button name Daily give the tag
                // Sales-Daily.
                if(m_split.isEmpty())
                    btn.setTag(name);
                else
                    btn.setTag(subName+m_split+name);
                setButtonID(btn,name);

                TextView lockTextView=new TextView(dataView.getContext());
                lockTextView.setBackgroundResource(R.drawable.lock);
                ViewGroup.LayoutParams lockProgressParams=new ViewGroup.LayoutParams(btnWidth,btnHeight);
                lockTextView.setLayoutParams(lockProgressParams);

                FrameLayout fl=new FrameLayout(dataView.getContext());
                fl.setPadding(5,5,5,5);

                fl.addView(btn);
                fl.addView(lockTextView);

                GridLayout.Spec rowSpec=GridLayout.spec(rowNumber,rowSpan);
                GridLayout.Spec columnSpec=GridLayout.spec(columnNumber,columnSpan);

                GridLayout.LayoutParams glParams=new GridLayout.LayoutParams(rowSpec,columnSpec);
                glParams.setGravity(Gravity.FILL);

                // Each button goes into the grid of its own child module.
                hmGrid.get(mID).addView(fl,glParams);
            }
        }

        initModuleButtonUI(dataView);
    }

    /**
     * Stores the display width less 20 px, the density, and 40dp converted to pixels rounded to
     * the nearest whole pixel.
     */
    private void setScreenInfo(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int sWidth = dm.widthPixels-20;

        float scale = dm.density;

        this.m_screenWidth = sWidth;

        this.m_cale = scale;

        // Example: density 2.75 gives (int)(110 + 0.5) = 110 px.
        this.m_utilHeight = (int) (40 * scale + 0.5f);
    }
}
