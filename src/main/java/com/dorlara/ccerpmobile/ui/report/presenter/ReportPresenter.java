/*
 * Builds a report screen's button panel from the global module table and button table.
 * initModuleButton first calls setModuleButton, which finds the module row whose name matches the
 * view's module name and collects that module's direct children into subModule. It then builds the
 * layout in one of two ways. If children exist, each child gets a titled block with its own
 * GridLayout, and each button row whose mID matches a child is placed in that grid. Otherwise,
 * initModuleButtonUI puts the module's own buttons into a single untitled grid. Both paths size
 * each button from the screen width, column count and a unit height, and cover buttons without
 * permission with a lock overlay.
 */
package com.dorlara.ccerpmobile.ui.report.presenter;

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
import com.dorlara.ccerpmobile.ui.report.ReportFragment;
import com.dorlara.framework.data.dataset.DataRow;
import com.dorlara.framework.data.dataset.DbNull;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The fields moduleRow and subModule are filled by setModuleButton and read by both layout
 * methods, so that method must run before any layout is built.
 */
public class ReportPresenter extends AppPresenter<ReportFragment> {
    /**当前模块*/
    protected DataRow moduleRow = null;
    /**子模块集合<子模块id,子模块><br/>
     * 如果存在子模块则会分组,如果没有就不分组*/
    protected LinkedHashMap<Integer, DataRow> subModule = new LinkedHashMap<>();

    /**
     * The view found as R.id.layoutMain is later cast to LinearLayout, because the groups and
     * grids are appended to it as children.
     */
    public void initModuleButton(View convertView, View.OnClickListener clickListener) {
        setModuleButton();
        initModuleSubButtonUI(convertView.findViewById(R.id.layoutMain), clickListener);
    }

    /**
     * Builds one block per child module and returns nothing; it always ends by calling
     * initModuleButtonUI, which adds nothing when subModule is non-empty, so only one of the two
     * layouts is produced.
     */
    private void initModuleSubButtonUI(View layoutMain, View.OnClickListener clickListener) {
        if (subModule.size() > 0) {//如果有子模块：可按子模块分区域
            //将每个子模块的分组添加到GridLayout中，<子模块Id, GridLayout>
            HashMap<Integer, GridLayout> subModuleIdAndGridLayout = new HashMap<>() ;
            // Declared outside the loop and never reset, so a child without columnCount inherits
            // the previous child's value: with children A (columnCount 4) then B (null), B's grid
            // also gets 4 columns.
            int columnCount = 3 ;//每行按钮个数
            //设置分组
            for (Integer subModuleId: subModule.keySet()) {
                DataRow subModuleRow = subModule.get(subModuleId) ;
                String name = subModuleRow.getValue("name").toString() ;
                // showTitle replaces the group caption only when it is neither DbNull nor an empty
                // string; otherwise the raw name is shown.
                if (!DbNull.isDbNull(subModuleRow.getValue("showTitle"))
                        && !subModuleRow.getValue("showTitle").toString().isEmpty()) {
                    name = subModuleRow.getValue("showTitle").toString() ;
                }
                if (!DbNull.isDbNull(subModuleRow.getValue("columnCount"))) {
                    columnCount =
                            Integer.parseInt(subModuleRow.getValue("columnCount").toString());//每行按钮个数
                }

                //动态添加分组，按子模块区分每个按钮的分区
                LinearLayout everyModuleLayout = new LinearLayout(layoutMain.getContext()) ;//子模块的分组
                everyModuleLayout.setOrientation(LinearLayout.VERTICAL);
                everyModuleLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                everyModuleLayout.setBackgroundResource(R.drawable.block_bg);//背景图片

                TextView txtName = new TextView(layoutMain.getContext()) ;
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(15,15,5,5);
                txtName.setLayoutParams(lp);
                txtName.setText(name);//设置组名字
                txtName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);//字体
                txtName.setTextColor(0xFF333333) ;
                everyModuleLayout.addView(txtName);

                final GridLayout gridLayout = new GridLayout(layoutMain.getContext()) ;//分组下的按钮分区
                LinearLayout.LayoutParams paramsGird =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsGird.setMargins(10,5,10,5);
                gridLayout.setLayoutParams(paramsGird);
                gridLayout.setOrientation(LinearLayout.VERTICAL);//垂直
                gridLayout.setColumnCount(columnCount);//设置列数
                // The grid is keyed by the child's parsed id, the same key setModuleButton used in
                // subModule, so button lookups by mID hit both maps alike.
                subModuleIdAndGridLayout.put(Integer.parseInt(subModuleRow.getValue("id").toString()), gridLayout) ;
                everyModuleLayout.addView(gridLayout) ;

                //设置按钮
                ((LinearLayout) layoutMain).addView(everyModuleLayout) ;
            }

            //根据权限设置按钮
            for (DataRow rowButton : SealinePublic.g_dtButton.getRows()) {
                // Every button row in the global table is scanned; rows whose mID belongs to no
                // child module are skipped by the containsKey test.
                int mid = Integer.parseInt(rowButton.getValue("mID").toString()) ;
                if (subModuleIdAndGridLayout.containsKey(mid)) {//如果含有该mid模块才继续
                    DataRow subModuleRow = subModule.get(mid) ;//subModule中的模块包括所有子模块
                    // The raw child name, not its showTitle, is what is passed to setOrderType and
                    // used as the tag prefix.
                    String parentName = subModuleRow.getValue("name").toString() ;
                    // Boolean.parseBoolean returns true only for the text "true" in any letter
                    // case, so any other value leaves the button visible.
                    if (Boolean.parseBoolean(rowButton.getValue("isHide").toString()))
                        continue;

                    String butTag = rowButton.getValue("name").toString() ;
                    String butText = butTag;//按钮的文本
                    if (!DbNull.isDbNull(rowButton.getValue("showTitle"))
                            && !rowButton.getValue("showTitle").toString().isEmpty())
                        butText = rowButton.getValue("showTitle").toString() ;
                    int rowNumber = Integer.parseInt(rowButton.getValue("rowNumber").toString()) ;
                    int columnNumber = Integer.parseInt(rowButton.getValue("columnNumber").toString()) ;
                    int rowSpan = Integer.parseInt(rowButton.getValue("rowSpan").toString()) ;
                    int colSpan = Integer.parseInt(rowButton.getValue("columnSpan").toString()) ;
                    // The same parse rule applies here: any value other than "true" counts as no
                    // permission and produces a disabled, locked button.
                    boolean isPermission = Boolean.parseBoolean(rowButton.getValue("是否有权").toString()) ;
                    String queryDate = rowButton.getValue("queryDate").toString() ;
                    String quetyTime = rowButton.getValue("queryTime").toString() ;
                    String queryCriteria = rowButton.getValue("queryCriteria").toString() ;
                    String imageName = rowButton.getValue("imageName").toString() ;

                    // Any span below 1, including 0 or a negative number, becomes 1.
                    if (rowSpan <= 1) {
                        rowSpan = 1 ;
                    }
                    if (colSpan <= 0) {
                        colSpan = 1 ;
                    }

                    //计算按钮的宽和高
                    int groupColumnCount = subModuleIdAndGridLayout.get(mid).getColumnCount();
                    // Integer division runs first. For example, a 1080 screen with 3 columns and
                    // colSpan 2 gives 1080/3=360, then 720, minus 10 gives 710. The 10 leaves room
                    // for the frame's 5-pixel padding on each side.
                    int but_width = getView().getScreenWidth() / groupColumnCount * colSpan - 10;
                    // With a unit height of 200 and rowSpan 2, the height is 400 - 10 = 390.
                    int but_height = getView().getUtilHeight() * rowSpan - 10;

                    //添加按钮
                    SealineButton but = new SealineButton(layoutMain.getContext());
                    LinearLayout.LayoutParams butlp = new LinearLayout.LayoutParams(but_width, but_height);//设置大小
                    but.setLayoutParams(butlp);
                    but.setTextColor(0xFFFFFFFF);
                    but.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    but.setText(butText);
                    but.setTag(butTag);//显示ID为按钮的中文名字
                    but.setGravity(Gravity.CENTER);
                    but.setQueryDate(queryDate);
                    but.setQuetyTime(quetyTime);
                    but.setQueryCriteria(queryCriteria);
                    but.setOrderType(parentName);
                    // A value of -1 is treated as no matching image, so the button keeps its
                    // default background.
                    int imgId = getIdByName(imageName);
                    if (imgId != -1)
                        but.setBackgroundResource(imgId); // 设置背景
                    but.setOnClickListener(clickListener);

                    // The tag is what identifies the button to the click listener. For example,
                    // with parent "Sales", split "-" and name "Daily", the tag becomes
                    // "Sales-Daily".
                    if (getView().getSplit().isEmpty()) {
                        but.setTag(butTag);
                    } else {
                        //标签格式：父模块名 + 分隔符 + 按钮名
                        but.setTag(parentName + getView().getSplit() + butTag);
                    }

                    // The frame wraps the button so that a lock view of the same size can be
                    // stacked over it.
                    FrameLayout butFrame = new FrameLayout(layoutMain.getContext());
                    butFrame.setPadding(5, 5, 5, 5);//设置内边距
                    butFrame.addView(but);

                    // The lock view is added after the button, so the frame draws it on top. The
                    // button is also disabled, so taps do not reach the listener.
                    if (!isPermission) {
                        //设置无权
                        TextView txtLock = new TextView(layoutMain.getContext());
                        txtLock.setBackgroundResource(R.drawable.lock);
                        txtLock.setLayoutParams(
                                new ViewGroup.LayoutParams(but_width, but_height));
                        but.setEnabled(false);
                        butFrame.addView(txtLock);
                    }
                    // Here columnNumber and the span are limited so that the button stays within
                    // the group's column count.
                    GridLayout.Spec rowSpec = GridLayout.spec(rowNumber, rowSpan);
                    // With 3 columns, columnNumber 2 and colSpan 2, the start becomes min(2,1)=1
                    // with span 2. With colSpan 5, the start becomes max(0,-2)=0 and the span
                    // becomes 3.
                    GridLayout.Spec colSpec = GridLayout.spec(
                            Math.max(0, Math.min(columnNumber, groupColumnCount - colSpan)),
                            Math.min(colSpan, groupColumnCount));
                    GridLayout.LayoutParams glp2 = new GridLayout.LayoutParams(rowSpec, colSpec);
                    // FILL stretches the frame across every cell it spans.
                    glp2.setGravity(Gravity.FILL);
                    ((GridLayout)subModuleIdAndGridLayout.get(mid)).addView(butFrame, glp2) ;
                }
            }
        }

        // This runs for both cases; the flat layout guards itself with its own condition.
        initModuleButtonUI(layoutMain, clickListener) ;
    }

    /**设置当前模块的按钮*/
    private void initModuleButtonUI(View layoutMain, View.OnClickListener clickListener) {
        // The flat layout is built only when the module was found and has no children. If
        // moduleRow is null, nothing is added at all.
        if (subModule.size() == 0 && moduleRow != null) {//不分组，只添加按钮
            // The default of 3 applies only when the module's columnCount is DbNull.
            int columnCount = 3 ;//每行按钮个数
            if (!DbNull.isDbNull(moduleRow.getValue("columnCount")))
                columnCount = Integer.parseInt(moduleRow.getValue("columnCount").toString());//每行按钮个数

            final GridLayout gridLayout = new GridLayout(layoutMain.getContext()) ;//分组下的按钮分区
            LinearLayout gridLayoutUl = new LinearLayout(layoutMain.getContext()) ;//包含分组的layout
            gridLayoutUl.setOrientation(LinearLayout.VERTICAL);
            gridLayoutUl.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridLayoutUl.setBackgroundResource(R.drawable.block_bg);
            LinearLayout.LayoutParams paramsGird =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsGird.setMargins(10,5,10,5);
            gridLayout.setLayoutParams(paramsGird);
            gridLayout.setOrientation(LinearLayout.VERTICAL);//垂直
            gridLayout.setColumnCount(columnCount);//设置列数
            gridLayoutUl.addView(gridLayout) ;

            //设置按钮
            ((LinearLayout) layoutMain).addView(gridLayoutUl) ;
            for (DataRow rowButton : SealinePublic.g_dtButton.getRows()) {
                int mid = Integer.parseInt(rowButton.getValue("mID").toString()) ;
                // The comparison is done as strings after parsing mID, so an mID of "07" becomes
                // "7" and matches a module whose id is "7".
                if (moduleRow.getValue("id").toString().equals(String.valueOf(mid))) {
                    if (Boolean.parseBoolean(rowButton.getValue("isHide").toString()))
                        continue;

                    String butTag = rowButton.getValue("name").toString() ;//按钮名字
                    String butText = butTag;//按钮的文本
                    if (!DbNull.isDbNull(rowButton.getValue("showTitle"))
                            && !rowButton.getValue("showTitle").toString().isEmpty())
                        butText = rowButton.getValue("showTitle").toString() ;
                    int rowNumber = Integer.parseInt(rowButton.getValue("rowNumber").toString()) ;
                    int columnNumber = Integer.parseInt(rowButton.getValue("columnNumber").toString()) ;
                    int rowSpan = Integer.parseInt(rowButton.getValue("rowSpan").toString()) ;
                    int colSpan = Integer.parseInt(rowButton.getValue("columnSpan").toString()) ;
                    boolean isPermission = Boolean.parseBoolean(rowButton.getValue("是否有权").toString()) ;
                    String queryDate = rowButton.getValue("queryDate").toString() ;
                    String quetyTime = rowButton.getValue("queryTime").toString() ;
                    String queryCriteria = rowButton.getValue("queryCriteria").toString() ;
                    String imageName = rowButton.getValue("imageName").toString() ;

                    if (rowSpan <= 1) {
                        rowSpan = 1 ;
                    }
                    if (colSpan <= 0) {
                        colSpan = 1 ;
                    }

                    //计算按钮的宽和高
                    int but_width = getView().getScreenWidth() / columnCount * colSpan - 10;
                    int but_height = getView().getUtilHeight() * rowSpan - 10;

                    FrameLayout butFrame = new FrameLayout(layoutMain.getContext());
                    butFrame.setPadding(5, 5, 5, 5);//设置内边距
                    //添加按钮
                    SealineButton but = new SealineButton(layoutMain.getContext());
                    LinearLayout.LayoutParams butlp = new LinearLayout.LayoutParams(but_width, but_height);//设置大小
                    but.setLayoutParams(butlp);
                    but.setTextColor(0xFFFFFFFF);
                    but.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    but.setText(butText);
                    // In this path the tag stays the plain button name. No order type is set, and
                    // the view's separator is not used.
                    but.setTag(butTag);//显示ID为按钮的中文名字
                    but.setGravity(Gravity.CENTER);
                    but.setQueryDate(queryDate);
                    but.setQuetyTime(quetyTime);
                    but.setQueryCriteria(queryCriteria);
                    int imgId = getIdByName(imageName);
                    if (imgId != -1)
                        but.setBackgroundResource(imgId); // 设置背景
                    but.setOnClickListener(clickListener);

                    butFrame.addView(but);

                    if (!isPermission) {
                        //设置无权
                        TextView txtLock = new TextView(layoutMain.getContext());
                        txtLock.setBackgroundResource(R.drawable.lock);
                        txtLock.setLayoutParams(
                                new ViewGroup.LayoutParams(but_width, but_height));
                        but.setEnabled(false);
                        butFrame.addView(txtLock);
                    }
                    GridLayout.Spec rowSpec = GridLayout.spec(rowNumber, rowSpan);
                    // A column index past the end is moved into the last column. For example, 5
                    // with 3 columns becomes 2. The span is cut to the columns left.
                    if (columnNumber >= columnCount) columnNumber = columnCount - 1;
                    // For example, with 3 columns, columnNumber 1 and colSpan 3, the span becomes
                    // 3 - 1 = 2.
                    if (columnNumber + colSpan > columnCount) colSpan = columnCount - columnNumber;
                    GridLayout.Spec colSpec = GridLayout.spec(columnNumber, colSpan);
                    GridLayout.LayoutParams glp2 = new GridLayout.LayoutParams(rowSpec, colSpec);
                    glp2.setGravity(Gravity.FILL);
                    gridLayout.addView(butFrame, glp2) ;
                }
            }
        }
    }

    /**
     * If g_dtModule is null or no row's name matches, moduleRow stays as it was (null at first)
     * and subModule stays empty, so the layout methods add no buttons.
     */
    void setModuleButton() {
        if (SealinePublic.g_dtModule != null) {
            //计算moduleRow
            for (DataRow dr : SealinePublic.g_dtModule.getRows()) {
                // Rows with a DbNull name are skipped, and the loop stops at the first match, so a
                // duplicate name after it is ignored.
                if (!DbNull.isDbNull(dr.getValue("name"))
                        && getView().getModuleName().equals(dr.getValue("name").toString())) {
                    moduleRow = dr;
                    break;
                }
            }
            if (moduleRow == null) {//未找到当前模块
                return;
            }
            //初始化subModule
            int moduleid = Integer.parseInt(moduleRow.getValue("id").toString());
            // Only direct children are collected: rows whose parentID equals this module's id. The
            // LinkedHashMap keeps table order, which is the order in which the groups are added to
            // the screen.
            for (DataRow dr : SealinePublic.g_dtModule.getRows()) {
                if (!DbNull.isDbNull(dr.getValue("parentID"))) {
                    int parentID = Integer.parseInt(dr.getValue("parentID").toString());
                    if (parentID == moduleid) {
                        int id = Integer.parseInt(dr.getValue("id").toString());
                        subModule.put(id, dr);
                    }
                }
            }
        }
    }
}
