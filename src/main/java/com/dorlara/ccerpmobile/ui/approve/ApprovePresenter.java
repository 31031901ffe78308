/*
 * Builds the approval screen's button panel from two shared tables: g_dtModule supplies the
 * current module and its child modules, and g_dtButton supplies the buttons, each tied to a module
 * by its mID. initModuleButton first calls setModuleButton, which fills moduleRow and subModule,
 * and only then lays out the views, so both fields must be set before any layout runs. With child
 * modules, each child gets a titled block holding a GridLayout, and every visible button goes into
 * the grid of its own child. Without them, all visible buttons of the current module go into one
 * untitled grid. Each button sits in a padded FrameLayout, carries its query settings, and is
 * covered by a lock image and disabled when its rights flag is not true.
 */
package com.dorlara.ccerpmobile.ui.approve;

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

/**
 * @Description: 审批控制器
 */
public class ApprovePresenter extends AppPresenter<ApproveFragment> {
    //当前模块表,只有一条记录.
    protected DataRow moduleRow = null;
    //子模块表,如果有正处于主模块中,如果没有子模块,按钮直接处理与主模块中.
    protected LinkedHashMap<Integer, DataRow> subModule = new LinkedHashMap<Integer, DataRow>();

    /**
     * Entry point for the fragment. The order matters: the layout methods read subModule and
     * moduleRow, which are empty until setModuleButton runs. rootView must contain a LinearLayout
     * with id layoutMain, since the layout code casts it to LinearLayout before adding the module
     * blocks; any other view type throws ClassCastException.
     */
    public void initModuleButton(View rootView, View.OnClickListener onClickListener) {
        //先查找一下子模块是否存在.
        setModuleButton();
        //格式化并初始化按钮显示内容.
        initModuleSubButtonUI(rootView.findViewById(R.id.layoutMain), onClickListener);
    }

    /**
     * 按模块和按钮显示信息布局按钮.
     *
     * @param view
     * @param onClickListener
     */
    private void initModuleSubButtonUI(View view, View.OnClickListener onClickListener) {
        //有子模块时,按子模块分组布局按钮.
        if (subModule.size() > 0) {
            //先放置模块整体组位置.
            HashMap<Integer, GridLayout> map = new HashMap<Integer, GridLayout>();
            // Default grid width. It is declared outside the loop, so a child module whose
            // columnCount is null keeps the value of the child before it, and it falls back to 3
            // only when no earlier child set one. For example, columnCount values 4 and null give
            // both grids 4 columns.
            int columnCount = 3;
            //模块组.
            for (Integer key : subModule.keySet()) {
                // subModule keeps insertion order, so the blocks appear in the order the child
                // modules appear in g_dtModule.
                DataRow row = subModule.get(key);
                // The block title is the module name unless showTitle holds a non-empty value,
                // which then replaces it.
                String moduleName = row.getValue("name").toString();
                if (!DbNull.isDbNull(row.getValue("showTitle")) && !row.getValue("showTitle").toString().isEmpty()) {
                    moduleName = row.getValue("showTitle").toString();
                }
                //定义包含的列数
                if (!DbNull.isDbNull(row.getValue("columnCount"))) {
                    // parseInt throws NumberFormatException when the value is not a whole number,
                    // which stops the whole layout.
                    columnCount = Integer.parseInt(row.getValue("columnCount").toString());
                }
                //每个模块包含一个线性布局和按钮组布局
                LinearLayout moduleGroup = new LinearLayout(view.getContext());
                moduleGroup.setOrientation(LinearLayout.VERTICAL);
                moduleGroup.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                //模块组布局背景
                moduleGroup.setBackgroundResource(R.drawable.block_bg);
                TextView tvModule = new TextView(view.getContext());
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins, like the others in this class, are raw pixels, not dp, so their
                // visual size varies with screen density.
                llp.setMargins(15, 15, 5, 5);
                tvModule.setLayoutParams(llp);
                tvModule.setText(moduleName);
                tvModule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvModule.setTextColor(0xFF333333);
                moduleGroup.addView(tvModule);
                //模块中按钮组
                GridLayout buttonGroup = new GridLayout(view.getContext());
                LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                glp.setMargins(10, 5, 10, 5);
                buttonGroup.setLayoutParams(glp);
                // LinearLayout.VERTICAL and GridLayout.VERTICAL share the value 1, so this sets
                // the grid's vertical orientation. It only affects children without explicit
                // specs, and every button below gets both a row and a column spec.
                buttonGroup.setOrientation(LinearLayout.VERTICAL);
                buttonGroup.setColumnCount(columnCount);
                // Grids are keyed by the child's id so that buttons can find their grid by mID.
                // These keys match those of subModule, both parsed from the same id column, so
                // subModule.get(moduleID) below finds a row whenever map has the key.
                map.put(Integer.parseInt(row.getValue("id").toString()), buttonGroup);
                moduleGroup.addView(buttonGroup);
                ((LinearLayout) view).addView(moduleGroup);
            }
            //初始化按钮
            for (DataRow buttonRow : SealinePublic.g_dtButton.getRows()) {
                // Every button row is visited once for all groups; rows whose mID is not one of
                // the children are skipped by the containsKey check.
                int moduleID = Integer.parseInt(buttonRow.getValue("mID").toString());
                //是当前模块组中的按钮
                if (map.containsKey(moduleID)) {
                    // key is the child module's name, not its showTitle. It becomes the button's
                    // order type and the prefix of its tag.
                    String key = subModule.get(moduleID).getValue("name").toString();

                    // Boolean.parseBoolean returns true only for the text true in any letter case,
                    // so any other text counts as visible.
                    boolean isHide = Boolean.parseBoolean(buttonRow.getValue("isHide").toString());
                    if (isHide) {
                        continue;
                    }
                    String buttonName = buttonRow.getValue("name").toString();
                    String showTitle = buttonName;
                    if (!DbNull.isDbNull(buttonRow.getValue("showTitle")) && !buttonRow.getValue("showTitle").toString().isEmpty()) {
                        showTitle = buttonRow.getValue("showTitle").toString();
                    }
                    int rowNumber = Integer.parseInt(buttonRow.getValue("rowNumber").toString());
                    int columnNumber = Integer.parseInt(buttonRow.getValue("columnNumber").toString());
                    int rowSpan = Integer.parseInt(buttonRow.getValue("rowSpan").toString());
                    int columnSpan = Integer.parseInt(buttonRow.getValue("columnSpan").toString());
                    // The rights flag follows the same rule: only the text true grants access, and
                    // anything else gets the lock overlay below.
                    boolean hasKey = Boolean.parseBoolean(buttonRow.getValue("是否有权").toString());
                    String queryDate = buttonRow.getValue("queryDate").toString();
                    String quetyTime = buttonRow.getValue("queryTime").toString();
                    String queryCriteria = buttonRow.getValue("queryCriteria").toString();
                    String imageName = buttonRow.getValue("imageName").toString();
                    // Spans of zero or less become 1, so a row or column span of 0 still takes one
                    // cell.
                    if (rowSpan <= 1) {
                        rowSpan = 1;
                    }
                    if (columnSpan <= 0) {
                        columnSpan = 1;
                    }
                    // Integer division happens first. For example, a width of 1080, 3 columns and
                    // span 2 gives 1080/3*2-10 = 710 px. The 10 px offsets the 5 px frame padding
                    // on each side. The columns are the button's own group's.
                    int buttonWidth = (getView().getScreenWidth() / map.get(moduleID).getColumnCount() * (columnSpan) - 10);
                    // Height scales with the row span the same way. For example, a unit height of
                    // 100 and rowSpan 2 give 100*2-10 = 190 px.
                    int buttonHeight = (getView().getUtilHeight() * rowSpan - 10);

                    //----------创建按钮，并设定按钮属性---------------------------------------
                    SealineButton btn = new SealineButton(view.getContext());
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
                    btn.setLayoutParams(params);
                    btn.setTextColor(0xffffffff);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    btn.setText(showTitle);
                    // This tag is replaced a few lines below, so the click listener only ever sees
                    // the later value.
                    btn.setTag(buttonName);
                    btn.setGravity(Gravity.CENTER);
                    //专门针对统计模块中按钮设置到按钮中去.
                    btn.setQueryDate(queryDate);
                    btn.setQuetyTime(quetyTime);
                    btn.setQueryCriteria(queryCriteria);
                    //专门针对审批模块中的按钮设置到按钮中取
                    btn.setOrderType(key);
                    // getIdByName signals a missing drawable with -1, in which case the button
                    // keeps its default background.
                    int img = this.getIdByName(imageName);
                    if (img != -1) {
                        btn.setBackgroundResource(img);
                    }
                    btn.setOnClickListener(onClickListener);
                    // With an empty separator the tag is the bare button name. Otherwise it joins
                    // the child module name, the separator and the button name: for example, A, -
                    // and B give A-B. This way, equal button names in different children get
                    // different tags.
                    if (getView().getSplit().isEmpty()) {
                        btn.setTag(buttonName);
                    } else {
                        btn.setTag(key + getView().getSplit() + buttonName);
                    }
                    //放同一个帧布局中，控制权限,设置间隔----------
                    FrameLayout frm = new FrameLayout(view.getContext());
                    // With 5 px of padding on each side, a one-span button of 350 px fills a 360
                    // px cell, which is a third of a 1080 px screen.
                    frm.setPadding(5, 5, 5, 5);
                    frm.addView(btn);

                    // Without the right, a lock image the same size as the button is added after
                    // it, so the FrameLayout draws it on top. The button is also disabled so that
                    // it does not respond to taps.
                    if (!hasKey) {
                        TextView tv = new TextView(view.getContext());
                        tv.setBackgroundResource(R.drawable.lock);
                        params = new ViewGroup.LayoutParams(buttonWidth, buttonHeight);
                        tv.setLayoutParams(params);
                        btn.setEnabled(false);
                        frm.addView(tv);
                    }
                    // The first spec is the row spec, despite the names colspan and rowspan.
                    // As in the single-module path, a column start at or past the group's column
                    // count is clamped to its last column, and the span to the columns left.
                    GridLayout.Spec colspan = GridLayout.spec(rowNumber, rowSpan);
                    // After the first loop, the local columnCount holds the last group's value, so
                    // the button's own grid is asked for its count instead.
                    int groupColumnCount = map.get(moduleID).getColumnCount();
                    if (columnNumber >= groupColumnCount) columnNumber = groupColumnCount - 1;
                    if (columnNumber + columnSpan > groupColumnCount) columnSpan = groupColumnCount - columnNumber;
                    GridLayout.Spec rowspan = GridLayout.spec(columnNumber, columnSpan);
                    GridLayout.LayoutParams layout = new GridLayout.LayoutParams(colspan, rowspan);
                    // FILL stretches the frame to the full cell size in both directions.
                    int gravity = Gravity.FILL;
                    layout.setGravity(gravity);
                    map.get(moduleID).addView(frm, layout);
                }
            }
        }
        //初始化按钮
        initModuleButtonUI(view, onClickListener);
    }

    /**
     * 布局方式，按照模块和按钮显示信息两表来布局
     *
     * @param view            容器对象
     * @param onClickListener 点击事件对象
     */

    private void initModuleButtonUI(View view, View.OnClickListener onClickListener) {
        //当没有子模块时按GridLayout布局
        if ((subModule.size() == 0) && (this.moduleRow != null)) {
            // This path runs only when setModuleButton found the module and it has no children, so
            // at most one of the two layouts adds buttons. Its grid has no title and uses the
            // module's own columnCount, or 3 when that is null.
            int columnCount = 3;
            if (!DbNull.isDbNull(moduleRow.getValue("columnCount"))) {
                columnCount = Integer.parseInt(moduleRow.getValue("columnCount").toString());
            }
            //每个模块包含一个线性布局和按钮组布局
            LinearLayout moduleGroup = new LinearLayout(view.getContext());
            moduleGroup.setOrientation(LinearLayout.VERTICAL);
            moduleGroup.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            //模块组布局背景
            moduleGroup.setBackgroundResource(R.drawable.block_bg);
            //模块中按钮组
            GridLayout buttonGroup = new GridLayout(view.getContext());
            LinearLayout.LayoutParams glp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            glp.setMargins(10, 5, 10, 5);
            buttonGroup.setLayoutParams(glp);
            buttonGroup.setOrientation(LinearLayout.VERTICAL);
            buttonGroup.setColumnCount(columnCount);
            moduleGroup.addView(buttonGroup);
            ((LinearLayout) view).addView(moduleGroup);

            //初始化按钮
            for (DataRow buttonRow : SealinePublic.g_dtButton.getRows()) {
                // Buttons belong here when their mID matches the module id. The match compares
                // text, so the id column must read as the decimal form of mID: 12 matches 12, but
                // 012 does not.
                int moduleID = Integer.parseInt(buttonRow.getValue("mID").toString());
                //是当前模块中的按钮,隐藏的按钮跳过
                if (moduleRow.getValue("id").toString().equals(String.valueOf(moduleID))) {
                    boolean isHide = Boolean.parseBoolean(buttonRow.getValue("isHide").toString());
                    if (isHide) {
                        continue;
                    }
                    String buttonName = buttonRow.getValue("name").toString();
                    String showTitle = buttonName;
                    if (!DbNull.isDbNull(buttonRow.getValue("showTitle")) && !buttonRow.getValue("showTitle").toString().isEmpty()) {
                        showTitle = buttonRow.getValue("showTitle").toString();
                    }
                    int rowNumber = Integer.parseInt(buttonRow.getValue("rowNumber").toString());
                    int columnNumber = Integer.parseInt(buttonRow.getValue("columnNumber").toString());
                    int rowSpan = Integer.parseInt(buttonRow.getValue("rowSpan").toString());
                    int columnSpan = Integer.parseInt(buttonRow.getValue("columnSpan").toString());
                    boolean hasKey = Boolean.parseBoolean(buttonRow.getValue("是否有权").toString());

                    String queryDate = buttonRow.getValue("queryDate").toString();
                    String quetyTime = buttonRow.getValue("queryTime").toString();
                    String queryCriteria = buttonRow.getValue("queryCriteria").toString();
                    String imageName = buttonRow.getValue("imageName").toString();

                    if (rowSpan <= 1) {
                        rowSpan = 1;
                    }
                    if (columnSpan <= 0) {
                        columnSpan = 1;
                    }
                    // Same sizing as the child path, but with the module's own column count. For
                    // example, a width of 720, 4 columns and span 1 give 720/4*1-10 = 170 px.
                    int buttonWidth = (getView().getScreenWidth() / columnCount * (columnSpan) - 10);
                    int buttonHeight = (getView().getUtilHeight() * rowSpan - 10);
                    FrameLayout frm = new FrameLayout(view.getContext());
                    frm.setPadding(5, 5, 5, 5);
                    // Unlike the child path, the tag stays the bare button name and no order type
                    // is set.
                    SealineButton btn = new SealineButton(view.getContext());
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                            (buttonWidth), (buttonHeight));
                    btn.setLayoutParams(params);
                    btn.setTextColor(0xffffffff);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    btn.setText(showTitle);
                    btn.setTag(buttonName);
                    btn.setGravity(Gravity.CENTER);
                    //专门针对统计模块中按钮设置到按钮中去
                    btn.setQueryDate(queryDate);
                    btn.setQuetyTime(quetyTime);
                    btn.setQueryCriteria(queryCriteria);

                    //设置对按钮的图像表示.
                    int img = this.getIdByName(imageName);
                    if (img != -1) {
                        btn.setBackgroundResource(img);
                    }
                    btn.setOnClickListener(onClickListener);
                    frm.addView(btn);
                    // Same lock overlay as the child path. It is added after the button so it is
                    // drawn above it.
                    if (!hasKey) {
                        TextView tv = new TextView(view.getContext());
                        tv.setBackgroundResource(R.drawable.lock);
                        params = new ViewGroup.LayoutParams(
                                buttonWidth, buttonHeight);
                        tv.setLayoutParams(params);
                        btn.setEnabled(false);
                        frm.addView(tv);
                    }

                    // The first argument is the row spec: it starts at rowNumber and covers
                    // rowSpan rows.
                    GridLayout.Spec colspan = GridLayout.spec(rowNumber, rowSpan);
                    // An out-of-range column start is clamped to the last column. For example, 5
                    // with 3 columns becomes 2. The span is cut to the columns left.
                    if (columnNumber >= columnCount) columnNumber = columnCount - 1;
                    if (columnNumber + columnSpan > columnCount) columnSpan = columnCount - columnNumber;
                    GridLayout.Spec rowspan = GridLayout.spec(columnNumber, columnSpan);
                    GridLayout.LayoutParams layout = new GridLayout.LayoutParams(colspan, rowspan);
                    layout.setGravity(Gravity.FILL);
                    buttonGroup.addView(frm, layout);
                }
            }
        }
    }

    /**
     * 配置模块控制按钮的信息。
     */
    void setModuleButton() {
        // nMoudule holds the id of the matched module. Child rows are those whose parentID equals
        // it.
        int nMoudule;
        // The first row whose name equals the fragment's module name wins. Rows with a null name
        // are skipped before the comparison.
        for (DataRow row : SealinePublic.g_dtModule.getRows()) { //查找当前模块的配置信息
            if ((!DbNull.isDbNull(row.getValue("name"))) && getView().getModuleName().equals(row.getValue("name").toString())) {
                moduleRow = row;
                break;
            }
        }
        // With no match, moduleRow stays null and subModule stays empty, so neither layout path
        // adds anything.
        if (moduleRow == null)
            return;
        nMoudule = Integer.parseInt(moduleRow.getValue("id").toString());
        for (DataRow row : SealinePublic.g_dtModule.getRows()) {
            // Rows with a null parentID are skipped. Only direct children are collected; a
            // grandchild's parentID is a child's id, so it never matches.
            if ((!DbNull.isDbNull(row.getValue("parentID"))) && (Integer.parseInt(row.getValue("parentID").toString()) == nMoudule)) {
                int subModuleId = Integer.parseInt(row.getValue("id").toString());
                // A repeated id replaces the stored row but keeps its first position in the
                // LinkedHashMap.
                subModule.put(subModuleId, row);
            }
        }
    }
}
