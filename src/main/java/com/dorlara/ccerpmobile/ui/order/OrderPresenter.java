/*
 * Builds the ordering screen's button grids from two shared tables in SealinePublic: g_dtModule
 * for modules and g_dtButton for buttons. setModuleButton runs first inside initModuleButton; it
 * finds the module row named by the fragment and collects its child modules. With child modules,
 * each gets a titled block holding a GridLayout and receives the buttons whose mID matches its id;
 * without them, the module's own buttons fill a single untitled grid. Cell sizes come from the
 * fragment's screen width and unit height, and the listener passed in is set on each button.
 */
package com.dorlara.ccerpmobile.ui.order;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.model.utils.SealinePublic;
import com.dorlara.ccerpmobile.ui.control.AppPresenter;
import com.dorlara.ccerpmobile.ui.control.SealineButton;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DbNull;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.galvabex.app.baselib.util.LogShowUtils;

/**
 * 生产订单
 *
 */
public class OrderPresenter extends AppPresenter<OrderFragment> {
    /**
     * Row from g_dtModule whose name equals the fragment's module name; stays null when the table
     * is missing or has no such row, in which case no buttons are built.
     */
    protected DataRow moduleRow = null;
    /**
     * Child module rows keyed by id, filled by setModuleButton; the linked map keeps table order,
     * which sets the order the blocks are stacked on screen.
     */
    protected LinkedHashMap<Integer, DataRow> subModule = new LinkedHashMap<>();

    /**
     * 初始化本模块的按钮界面
     *
     * @param view 视图,主布局ID位 layoutMain
     */
    public void initModuleButton(View view, View.OnClickListener listener) {
        //读取本模块信息
        setModuleButton();
        // This view is cast to LinearLayout when blocks are added, so the view with this id has to
        // be one.
        View layoutMain = view.findViewById(R.id.layoutMain);
        //初始化布局
        initModuleSubButtonUI(layoutMain, listener);
    }


    /**
     * 初始化所有子模块的按钮UI(从模块)
     *
     * @param layoutMain 界面主布局
     */
    private void initModuleSubButtonUI(View layoutMain, View.OnClickListener listener) {
        // An empty map goes straight to initModuleButtonUI at the end.
        if (subModule.size() > 0) {
            //有子模块

            //子模块ID(模块ID,Grid)
            HashMap<Integer, GridLayout> map = new HashMap<>();
            // Declared outside the loop, so a child module with no columnCount takes the value
            // left by the previous one, or 3 for the first.
            int subColumnCount = 3;
            //先添加所有GridLayout
            for (Integer key : subModule.keySet()) {
                DataRow row = subModule.get(key);
                String sTitle = row.getValue("name").toString();
                // A showTitle that is neither null nor empty replaces the name as the block title.
                if (!DbNull.isDbNull(row.getValue("showTitle")) && !row.getValue("showTitle").toString().isEmpty())
                    sTitle = row.getValue("showTitle").toString();
                if (!DbNull.isDbNull(row.getValue("columnCount")))
                    subColumnCount = Integer.parseInt(row.getValue("columnCount").toString());

                LinearLayout block1 = new LinearLayout(layoutMain.getContext());
                block1.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams block1LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                block1.setLayoutParams(block1LayoutParams);
                block1.setBackgroundResource(R.drawable.block_bg);
                //标题
                TextView mTv = new TextView(layoutMain.getContext());
                LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvLayoutParams.setMargins(15, 15, 5, 5);
                mTv.setLayoutParams(tvLayoutParams);
                mTv.setText(sTitle);
                mTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                mTv.setTextColor(0xff333333);
                block1.addView(mTv);

                GridLayout gd = new GridLayout(layoutMain.getContext());
                LinearLayout.LayoutParams gwLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                gwLayoutParams.setMargins(10, 5, 10, 5);
                gd.setLayoutParams(gwLayoutParams);
                gd.setOrientation(GridLayout.VERTICAL);
                // The column count set here is read back for each button, so cell widths follow
                // each child module's own setting.
                gd.setColumnCount(subColumnCount);
                //当前子Grid样式:(ID->布局)
                map.put(Integer.parseInt(row.getValue("id").toString()), gd);

                //添加
                block1.addView(gd);
                ((LinearLayout) layoutMain).addView(block1);
            }

            //初始化子布局全部按钮
            for (DataRow row : SealinePublic.g_dtButton.getRows()) {
                // Every button row is scanned once; rows whose mID names no child module are
                // skipped, and a match takes that module's name as the button's order type.
                int mID = Integer.parseInt(row.getValue("mID").toString());
                if (map.containsKey(mID)) {
                    String sModuleName = subModule.get(mID).getValue("name").toString();
                    //是否隐藏
                    if (Boolean.parseBoolean(row.getValue("isHide").toString())) continue;
                    String sButtonName = row.getValue("name").toString();
                    String sButtonText = sButtonName;
                    if (!DbNull.isDbNull(row.getValue("showTitle")) && !row.getValue("showTitle").toString().isEmpty())
                        sButtonText = row.getValue("showTitle").toString();
                    int rIndex = Integer.parseInt(row.getValue("rowNumber").toString());
                    int cIndex = Integer.parseInt(row.getValue("columnNumber").toString());
                    int cSpan = Integer.parseInt(row.getValue("rowSpan").toString());
                    int cWidth = Integer.parseInt(row.getValue("columnSpan").toString());
                    // A false value here builds the button disabled under a lock overlay.
                    boolean permission = Boolean.parseBoolean(row.getValue("是否有权").toString());
                    String querydate = row.getValue("queryDate").toString();
                    String queryTime = row.getValue("queryTime").toString();
                    String querycriteria = row.getValue("queryCriteria").toString();
                    String image = row.getValue("imageName").toString();
                    // A row span of zero or less becomes 1, and a column span of zero or less
                    // likewise becomes 1.
                    if (cSpan <= 1) cSpan = 1;
                    if (cWidth <= 0) cWidth = 1;
                    // Integer division comes first: with width 1060 and 3 columns one column is
                    // 353, so a span of 2 gives 706 less 10, 696 pixels; the span used is the
                    // value before the clamping further down.
                    int wCellSum = (int) (getView().getScreenWidth() / map.get(mID).getColumnCount() * cWidth) - 10;
                    // With utilHeight 80, a row span of 2 gives 160 less 10, 150 pixels.
                    int hCellSum = (int) (getView().getUtilHeight() * cSpan) - 10;
                    SealineButton sle = new SealineButton(layoutMain.getContext());
                    LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(wCellSum, hCellSum);
                    sle.setLayoutParams(slp);
                    sle.setTextColor(0xFFFFFFFF);
                    sle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    sle.setText(sButtonText);
                    // This tag is replaced below once the split suffix is checked.
                    sle.setTag(sButtonName);
                    sle.setGravity(Gravity.CENTER);
                    sle.setQueryDate(querydate);
                    sle.setQuetyTime(queryTime);
                    sle.setQueryCriteria(querycriteria);
                    sle.setOrderType(sModuleName);//判断父模块是什么类型的，是计划单还是订单
                    //背景图片
                    int bgResourceId = getIdByName(image);
                    if (bgResourceId != -1) sle.setBackgroundResource(bgResourceId);
                    //点击事件
                    sle.setOnClickListener(listener);

                    if (getView().getSplit().isEmpty()) {
                        sle.setTag(sButtonName);
                    } else {
                        // A non-empty split gives tags of the form module name, split, button
                        // name, which is the text the fragment's inner switch then sees.
                        sle.setTag(sModuleName + getView().getSplit() + sButtonName);//设置名字
                    }
                    //单元格布局
                    FrameLayout layout = new FrameLayout(layoutMain.getContext());
                    layout.setPadding(5, 5, 5, 5);
                    layout.addView(sle);

                    // The lock view is added after the button, so the FrameLayout draws it on top
                    // at the same size.
                    if (!permission) {
                        //无权限显示锁
                        TextView iv = new TextView(layoutMain.getContext());
                        iv.setBackgroundResource(R.drawable.lock);
                        iv.setLayoutParams(new ViewGroup.LayoutParams(wCellSum, hCellSum));
                        sle.setEnabled(false);
                        layout.addView(iv);
                    }
                    // As in the single-module path, the column index is clamped into the
                    // sub-module's grid, and the span to the columns left.
                    GridLayout.Spec row1 = GridLayout.spec(rIndex, cSpan);
                    int gridColumns = map.get(mID).getColumnCount();
                    cIndex = cIndex >= gridColumns ? gridColumns - 1 : cIndex;
                    cWidth = Math.min(cWidth, gridColumns - cIndex);
                    GridLayout.Spec col1 = GridLayout.spec(cIndex, cWidth);
                    GridLayout.LayoutParams params1 = new GridLayout.LayoutParams(row1, col1);
                    // FILL stretches the cell across its whole row and column span.
                    params1.setGravity(Gravity.FILL);
                    //添加
                    GridLayout gd = map.get(mID);
                    gd.addView(layout, params1);
                }
            }
        }

        //无子模块,初始化默认模块子布局按钮
        initModuleButtonUI(layoutMain, listener);
    }

    /**
     * 初始化模块的按钮UI(无子模块)
     *
     * @param layoutMain 界面主布局
     */
    private void initModuleButtonUI(View layoutMain, View.OnClickListener listener) {
        // Runs after the child path on every build, so this guard keeps a screen with child
        // modules from also getting a second, flat grid.
        if (subModule.size() != 0 || moduleRow == null) return;//有子模块或未找到本模块就直接退出
        //立即初始化当前模块下的按钮

        //默认3列
        int columnCount = 3;
        // Defaults to 3 columns unless the module row sets columnCount.
        if (!DbNull.isDbNull(moduleRow.getValue("columnCount")))
            columnCount = Integer.parseInt(moduleRow.getValue("columnCount").toString());

        LinearLayout block1 = new LinearLayout(layoutMain.getContext());
        block1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams b1LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        block1.setLayoutParams(b1LP);
        block1.setBackgroundResource(R.drawable.block_bg);

        GridLayout gd = new GridLayout(layoutMain.getContext());
        LinearLayout.LayoutParams gk1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gk1.setMargins(10, 5, 10, 5);
        gd.setLayoutParams(gk1);
        gd.setOrientation(GridLayout.VERTICAL);
        gd.setColumnCount(columnCount);

        //添加
        block1.addView(gd);
        ((LinearLayout) layoutMain).addView(block1);

        for (DataRow row : SealinePublic.g_dtButton.getRows()) {
            int mID = Integer.parseInt(row.getValue("mID").toString());
            // Matching is by text: an id of 12 matches mID 12.
            if (!moduleRow.getValue("id").toString().equals(String.valueOf(mID))) continue;//不是本模块的按钮
            //是否隐藏
            if (Boolean.parseBoolean(row.getValue("isHide").toString())) continue;
            String sButtonName = row.getValue("name").toString();//按钮的名字
            String sButtonText = sButtonName;//按钮的显示名字
            if (!DbNull.isDbNull(row.getValue("showTitle")) && !row.getValue("showTitle").toString().isEmpty())
                sButtonText = row.getValue("showTitle").toString();
            int rIndex = Integer.parseInt(row.getValue("rowNumber").toString());//行的下标
            int cIndex = Integer.parseInt(row.getValue("columnNumber").toString());//列的下标
            int cSpan = Integer.parseInt(row.getValue("rowSpan").toString());//单元格的行跨度
            int cWidth = Integer.parseInt(row.getValue("columnSpan").toString());
            boolean permission = Boolean.parseBoolean(row.getValue("是否有权").toString());
            String querydate = row.getValue("queryDate").toString();
            String queryTime = row.getValue("queryTime").toString();
            String querycriteria = row.getValue("queryCriteria").toString();
            String image = row.getValue("imageName").toString();
            if (cSpan <= 1) cSpan = 1;
            if (cWidth <= 0) cWidth = 1;
            //计算实际宽高
            int wCellSum = (int) (getView().getScreenWidth() / columnCount * cWidth) - 10;
            int hCellSum = (int) (getView().getUtilHeight() * cSpan) - 10;
            //单元格布局
            FrameLayout layout = new FrameLayout(layoutMain.getContext());
            layout.setPadding(5, 5, 5, 5);
            //按钮
            SealineButton sle = new SealineButton(layoutMain.getContext());
            LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(wCellSum, hCellSum);//宽高
            sle.setLayoutParams(slp);
            sle.setTextColor(0xFFFFFFFF);
            sle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            sle.setText(sButtonText);//现实的名字
            sle.setTag(sButtonName);//tag就存按钮的名字
            sle.setGravity(Gravity.CENTER);
            sle.setQueryDate(querydate);
            sle.setQuetyTime(queryTime);
            sle.setQueryCriteria(querycriteria);

            //背景图片
            int bgResourceId = getIdByName(image);
            // A result of -1 leaves the button's default background.
            if (bgResourceId != -1) sle.setBackgroundResource(bgResourceId);
            layout.addView(sle);

            //点击事件
            sle.setOnClickListener(listener);

            // A disabled button under the lock view keeps its text and size, so locked cells line
            // up with the others.
            if (!permission) {
                //无权限显示锁
                TextView iv = new TextView(layoutMain.getContext());
                iv.setBackgroundResource(R.drawable.lock);
                iv.setLayoutParams(new ViewGroup.LayoutParams(wCellSum, hCellSum));
                sle.setEnabled(false);
                layout.addView(iv);
            }
            GridLayout.Spec row1 = GridLayout.spec(rIndex, cSpan);
            // Clamps the column index into the grid so a start past the last column lands on the
            // last one, and the span to the columns left.
            cIndex = cIndex >= columnCount ? columnCount - 1 : cIndex;
            cWidth = Math.min(cWidth, columnCount - cIndex);
            GridLayout.Spec col1 = GridLayout.spec(cIndex, cWidth);
            GridLayout.LayoutParams params1 = new GridLayout.LayoutParams(row1, col1);
            params1.setGravity(Gravity.FILL);
            //添加
            gd.addView(layout, params1);
        }
    }

    /**
     * 读取模块下的按钮
     */
    void setModuleButton() {
        // Without the module table nothing is read and moduleRow stays null.
        if (SealinePublic.g_dtModule == null) return;
        // Logs the whole module table at error level before it is searched.
        LogShowUtils.e(SealinePublic.g_dtModule.toString());
        for (DataRow row : SealinePublic.g_dtModule.getRows()) {
            // Rows with a null name are skipped; the first row whose name matches is taken.
            if (DbNull.isDbNull(row.getValue("name"))) continue;
            if (!getView().getModuleName().equals(row.getValue("name").toString())) continue;
            moduleRow = row;
            break;
        }
        if (moduleRow == null) return;

        // Child rows are those whose parentID equals this id; rows with a null parentID are
        // skipped.
        int parentId = Integer.parseInt(moduleRow.getValue("id").toString());

        for (DataRow row : SealinePublic.g_dtModule.getRows()) {
            if (DbNull.isDbNull(row.getValue("parentID"))) continue;
            // A repeated child id replaces the stored row but keeps the position of its first
            // occurrence in the linked map.
            if (Integer.parseInt(row.getValue("parentID").toString()) == parentId) {
                int subMID = Integer.parseInt(row.getValue("id").toString());
                subModule.put(subMID, row);
            }
        }
    }
}
