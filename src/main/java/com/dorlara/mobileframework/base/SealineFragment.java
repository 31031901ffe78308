/*
 * Builds a fragment's button panel at run time from the shared module and button tables in
 * SealinePublic. initView first finds the row of the module named moduleName and the child modules
 * that own at least one button. It then adds one titled block per child module and finally a block
 * of the parent module's own buttons. Each block is a GridLayout of SealineButtons placed by the
 * row, column and span values on the button rows, sized from screen metrics read in afterCreate.
 * The fragment also keeps its presenter on EventBus while its view exists and sends dialog calls
 * to the SealineBaseActivity it is attached to.
 */
package com.dorlara.mobileframework.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlara.mobileframework.R;
import com.dorlara.mobileframework.data.SealinePublic;
import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DbNull;
import com.dorlara.mobileframework.widget.control.SealineButton;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.galvabex.mvp.AfuncFragment;
import org.greenrobot.eventbus.EventBus;

public abstract class SealineFragment<P extends SealinePresenter> extends AfuncFragment<P> {

    /**
     * Set in beforeAttach only when the host is a SealineBaseActivity; otherwise it stays null and
     * the dialog helpers below do nothing.
     */
    protected SealineBaseActivity activity;
    private Unbinder unbinder;
    /**
     * These defaults hold only until afterCreate replaces them with the real display metrics.
     */
    protected int screenWidth=800;//当前屏幕宽度
    protected float cale = 1;//当前屏幕密度
    protected int utilHeight=80;//当前高度
    /**
     * Must be set before initView, because getSubModule calls equals on it; a null value throws as
     * soon as a module row with a name is checked.
     */
    protected String moduleName;//父模块名字
    /**
     * Read only while child-module buttons are built, and must be non-null then; an empty string
     * leaves the tags as the bare button names.
     */
    protected String strSplit;//父模块名与按钮名之间的分隔符
    private static final String COLUMN_COUNT = "columnCount";

    /**
     * Filled by getSubModule with the first APP_MODULE row whose name matches moduleName; while it
     * stays null, no blocks are built.
     */
    private DataRow moduleRow=null;//父模块
    /**
     * Child modules keyed by module id; LinkedHashMap keeps APP_MODULE row order, which is the
     * order their blocks appear on screen.
     */
    private Map<Integer, DataRow> subModule=new LinkedHashMap<>();//当前查询的功能下的所有子模块;

    /*region Fragment生命周期*/
    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Runs before the view is built, so the size fields hold real values by the time initView
        // lays out buttons.
        setScreenInfo(getContext());
    }

    private void setScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a display 1080 pixels wide at density 2.0 gives screenWidth 1060 and utilHeight
        // (int)(40 * 2.0 + 0.5) = 80, that is one 40dp grid unit in pixels.
        screenWidth = dm.widthPixels - 20;
        cale = dm.density;
        utilHeight = (int) (40 * cale + 0.5f);
    }

    @Override
    protected void afterCreatedView(View view) {
        super.afterCreatedView(view);
        // The Unbinder is kept so that beforeDestroy can release the injected views.
        unbinder= ButterKnife.bind(this,view);
        // The isRegistered check avoids the exception EventBus throws on a second register.
        if(getPresenter()!=null&&!EventBus.getDefault().isRegistered(getPresenter())){
            EventBus.getDefault().register(getPresenter());
        }
    }

    @Override
    protected void beforeDestroy() {
        super.beforeDestroy();
        if (unbinder!=null) {
            unbinder.unbind();
        }
    }
    @Override
    public void onDestroyView() {
        // Pairs with the registration in afterCreatedView, so the presenter gets events only while
        // this fragment has a view.
        if(getPresenter()!=null&&EventBus.getDefault().isRegistered(getPresenter())){
            EventBus.getDefault().unregister(getPresenter());
        }
        super.onDestroyView();
    }
    /*endregion*/
    protected void initView(View view,View.OnClickListener listener) {
        getSubModule();
        initSubView(view,listener);
        initModuleButtonUI(view,listener);
    }

    /**
     * 将当前模块作为父模块，显示其直属按钮
     */
    private void initModuleButtonUI(View view, View.OnClickListener listener) {
        if(moduleRow!=null){
            // Three columns, unless the module row holds a columnCount value, which must then
            // parse as an integer.
            int columnCount = 3;
            if (!DbNull.isDbNull(moduleRow.getValue(COLUMN_COUNT))) {
                columnCount = Integer.parseInt(moduleRow.getValue(COLUMN_COUNT).toString());
            }
            LinearLayout linearLayout= new LinearLayout(view.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(new LinearLayout. LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setBackgroundResource(R.drawable.block_bg);
            GridLayout gridLayout = new GridLayout(view.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout. LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            layoutParams.setMargins((int) (10), (int) (5), (int) (10), (int) (5));
            gridLayout.setLayoutParams(layoutParams);
            gridLayout.setOrientation(GridLayout.VERTICAL);
            gridLayout.setColumnCount(columnCount);
            linearLayout.addView(gridLayout);
            ((LinearLayout)view).addView(linearLayout);

            // Scans the whole button table and keeps the rows whose mId equals the parent module's
            // id, compared as text.
            for (DataRow row : SealinePublic.APP_BUTTON.getRows()) {
                int mId = Integer.parseInt(row.getValue("mId").toString());
                if(moduleRow.getValue("id").toString().equals(String.valueOf(mId))) {
                    // Rows whose isHide text is "true", in any letter case, are left out entirely.
                    if (Boolean.parseBoolean(row.getValue("isHide").toString())) {
                        continue;
                    }
                    String name = row.getValue("name").toString();
                    String caption = name;//显示标题
                    // Falls back to the name when the caption is a database null or empty.
                    if (!DbNull.isDbNull(row.getValue("caption")) && !row.getValue("caption").toString().isEmpty()) {
                        caption = row.getValue("caption").toString();
                    }
                    int rowNumber = Integer.parseInt(row.getValue("rowNumber").toString());//行号
                    int columnNumber = Integer.parseInt(row.getValue("columnNumber").toString());//列号
                    int rowSpan = Integer.parseInt(row.getValue("rowSpan").toString());//占行
                    int columnSpan = Integer.parseInt(row.getValue("columnSpan").toString());//占列
                    boolean hasPower = Boolean.parseBoolean(row.getValue("hasPower").toString());
                    String imgName = row.getValue("imageName").toString();
                    String dayStart = row.getValue("dayStart").toString();
                    String monthStart = row.getValue("monthStart").toString();
                    String queryCycle = row.getValue("queryCycle").toString();

                    // A span of zero or less counts as 1.
                    if (rowSpan <= 1) rowSpan = 1;
                    if (columnSpan <= 0) columnSpan = 1;
                    // Width uses the span as stored, before the column clamp below. Example:
                    // screenWidth 1060, 3 columns and span 2 give 1060 / 3 = 353, times 2 = 706,
                    // minus 10 = 696 pixels; with utilHeight 80 and rowSpan 2 the height is 150.
                    int width = (screenWidth / columnCount * columnSpan) - 10;
                    int height = (utilHeight * rowSpan) - 10;

                    // The FrameLayout lets a lock overlay sit over the button at the same size.
                    FrameLayout frameLayout = new FrameLayout(view.getContext());
                    frameLayout.setPadding(5, 5, 5, 5);
                    //button
                    SealineButton button = new SealineButton(view.getContext());
                    button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    button.setTextColor(Color.WHITE);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    button.setText(caption);
                    // The tag holds the raw name, not the caption shown on the button.
                    button.setTag(name);
                    button.setGravity(Gravity.CENTER);
                    button.setQueryCycle(queryCycle);
                    button.setDayStart(dayStart);
                    button.setMonthStart(monthStart);

                    // getDrawableIdByName returns -1 when no drawable has the mapped name, and
                    // that selects the default background.
                    int imgId = getDrawableIdByName(SealinePublic.getButtonPic(imgName));
                    if (imgId != -1) {
                        button.setBackgroundResource(imgId);
                    } else {
                        //设置默认背景
                        button.setBackgroundResource(R.drawable.button_approval_bg);
                    }
                    button.setOnClickListener(listener);
                    frameLayout.addView(button);
                    //加密控件显示
                    if (!hasPower) {
                        TextView lockView = new TextView(view.getContext());
                        lockView.setBackgroundResource(R.drawable.lock);
                        lockView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                        button.setEnabled(false);
                        frameLayout.addView(lockView);//加锁控件
                    }
                    // Row index and row span are used as stored, not clamped.
                    GridLayout.Spec rowSpec = GridLayout.spec(rowNumber, rowSpan);
                    //当按钮的列号的超过默认列数，设置为最后一列
                    if (columnNumber >= columnCount) {
                        columnNumber = columnCount - 1;
                    }
                    // Together with the clamp above: with 3 columns, columnNumber 5 becomes 2 and
                    // a columnSpan of 2 is cut to 3 - 2 = 1, so the cell ends at the last column.
                    if (columnNumber + columnSpan > columnCount) columnSpan = columnCount - columnNumber;
                    GridLayout.Spec colspec = GridLayout.spec(columnNumber,columnSpan);
                    GridLayout. LayoutParams params = new GridLayout. LayoutParams(rowSpec, colspec);
                    // FILL stretches the frame over every cell it spans.
                    params.setGravity(Gravity.FILL);
                    gridLayout.addView(frameLayout, params);
                }
            }
        }
    }

    /**
     * 动态初始化子模块和一些对应的按钮
     */
    private void initSubView(View view,View.OnClickListener listener) {
        // Builds every block first and fills them afterwards, so a single pass over the button
        // table can put each button into its module's grid through the SparseArray keyed by module
        // id.
        if (subModule.size() > 0) {
            SparseArray<GridLayout> GridLayoutArray = new SparseArray<GridLayout>();
            int columnCount = 3;
            for(int parentModuleID:subModule.keySet()){
                DataRow row = subModule.get(parentModuleID);
                // This local moduleName hides the field and serves only as the block title: the
                // caption when present, otherwise the name.
                String moduleName=row.getValue("name").toString();
                if (!DbNull.isDbNull(row.getValue("caption"))&&!row.getValue("caption").toString().isEmpty()) {
                    moduleName=row.getValue("caption").toString();
                }
                // columnCount is declared outside the loop, so a module without a value keeps the
                // count set for an earlier module, or 3 for the first one.
                if (!DbNull.isDbNull(row.getValue(COLUMN_COUNT))) {
                    columnCount = Integer.parseInt(row.getValue(COLUMN_COUNT).toString());
                }
//                创建子Linearlayout
                LinearLayout linearLayout= new LinearLayout(view.getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new LinearLayout. LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                linearLayout.setBackgroundResource(R.drawable.block_bg);

//                创建Textview
                TextView textview=new TextView(view.getContext());
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                layoutParams.setMargins((int)(15),(int)(15),(int)(5),(int)(5));
                textview.setLayoutParams(layoutParams);
                textview.setText(moduleName);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                textview.setTextColor(Color.parseColor("#333333"));
                linearLayout.addView(textview);
//                创建gridlayout
                GridLayout gridLayout = new GridLayout(view.getContext());
                LinearLayout.LayoutParams gridLayoutparams= new LinearLayout. LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                gridLayoutparams.setMargins((int)(10),(int)(5),(int)(10),(int)(5));
                gridLayout.setLayoutParams(gridLayoutparams);
                gridLayout.setOrientation(GridLayout.VERTICAL);
                gridLayout.setColumnCount(columnCount);
                // Keyed by the child module's id, the same value that its buttons carry in mId.
                GridLayoutArray.put(Integer.parseInt(row.getValue("id").toString()),gridLayout);
                linearLayout.addView(gridLayout);
                ((LinearLayout)view).addView(linearLayout);
            }

            for (DataRow row : SealinePublic.APP_BUTTON.getRows()) {
                int mId = Integer.parseInt(row.getValue("mId").toString());
                // Buttons whose mId is not a child module are skipped here; initModuleButtonUI
                // handles the parent module's own buttons.
                if (GridLayoutArray.indexOfKey(mId) >= 0) {//表示存在父模块
                    // The module's name, not its caption, is passed to the button and used in its
                    // tag.
                    String oderType= subModule.get(mId).getValue("name").toString();
                    if (Boolean.parseBoolean(row.getValue("isHide").toString())) {
                        continue;
                    }
                    String name = row.getValue("name").toString();
                    String caption = name;//显示标题
                    if (!DbNull.isDbNull(row.getValue("caption")) && !row.getValue("caption").toString().isEmpty()) {
                        caption = row.getValue("caption").toString();
                    }
                    int rowNumber = Integer.parseInt(row.getValue("rowNumber").toString());//行号
                    int columnNumber = Integer.parseInt(row.getValue("columnNumber").toString());//列号
                    int rowSpan = Integer.parseInt(row.getValue("rowSpan").toString());//占行
                    int columnSpan = Integer.parseInt(row.getValue("columnSpan").toString());//占列
                    boolean hasPower = Boolean.parseBoolean(row.getValue("hasPower").toString());
                    String imgName = row.getValue("imageName").toString();
                    String dayStart = row.getValue("dayStart").toString();
                    String monthStart = row.getValue("monthStart").toString();
                    String queryCycle = row.getValue("queryCycle").toString();

                    if (rowSpan <= 1) rowSpan = 1;
                    if (columnSpan <= 0) columnSpan = 1;
                    // Here the clamp runs before the width is worked out, so the width follows the
                    // clamped span.
                    int gridColumns = GridLayoutArray.get(mId).getColumnCount();
                    //当按钮的列号的超过默认列数，设置为最后一列
                    if (columnNumber >= gridColumns) columnNumber = gridColumns - 1;
                    if (columnNumber + columnSpan > gridColumns) columnSpan = gridColumns - columnNumber;
                    // Example: screenWidth 1060 and 4 columns, with columnNumber 3 and columnSpan
                    // 2; the span is cut to 1, so the width is 1060 / 4 * 1 - 10 = 255 pixels.
                    int width = (screenWidth / gridColumns * columnSpan) - 10;
                    int height = (utilHeight * rowSpan) - 10;

                    FrameLayout frameLayout = new FrameLayout(view.getContext());
                    frameLayout.setPadding(5, 5, 5, 5);
                    //button
                    SealineButton button = new SealineButton(view.getContext());
                    button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    button.setTextColor(Color.WHITE);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    button.setText(caption);
                    button.setTag(name);//设置button的Tag
                    button.setGravity(Gravity.CENTER);
                    button.setQueryCycle(queryCycle);
                    button.setMonthStart(monthStart);
                    button.setDayStart(dayStart);
                    button.setOrderType(oderType);//设置所属父模块名称
                    // When no drawable matches, the button keeps its own background; no default is
                    // applied here.
                    int imgId = getDrawableIdByName(SealinePublic.getButtonPic(imgName));
                    if (imgId != -1) {
                        button.setBackgroundResource(imgId);
                    }
                    button.setOnClickListener(listener);
                    // Overwrites the tag set above: with strSplit "-", module name "A" and button
                    // name "B" the tag becomes "A-B"; an empty strSplit leaves it as "B".
                    if (strSplit.isEmpty()) {
                        button.setTag(name);
                    }else {
                        button.setTag(oderType+strSplit+name);
                    }

                    frameLayout.addView(button);
                    //加密控件显示
                    if (!hasPower) {
                        TextView lockView = new TextView(view.getContext());
                        lockView.setBackgroundResource(R.drawable.lock);
                        lockView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                        button.setEnabled(false);
                        frameLayout.addView(lockView);//加锁控件
                    }
                    GridLayout.Spec rowSpec = GridLayout.spec(rowNumber, rowSpan);
                    GridLayout.Spec colspec = GridLayout.spec(columnNumber,columnSpan );
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colspec);
                    params.setGravity(Gravity.FILL);
                    ((GridLayout) GridLayoutArray.get(mId)).addView(frameLayout, params);
                }
            }
        }
    }

    /**
     * 获得当前查询下的所有子模块，以父模块分组
     */
    private void getSubModule() {
//        查找当前模块行
        if (SealinePublic.APP_MODULE!=null){
            // Takes the first row whose name equals moduleName; later rows with the same name are
            // ignored.
            for(DataRow row:SealinePublic.APP_MODULE.getRows()){
                if(!DbNull.isDbNull(row.getValue("name"))&&moduleName.equals(row.getValue("name").toString())){
                    moduleRow=row;
                    break;
                }
            }
        }
        if(moduleRow!=null) {
            int modelId = Integer.parseInt(moduleRow.getValue("id").toString());
            for (DataRow row : SealinePublic.APP_MODULE.getRows()) {
                // Direct children only: rows whose parentID equals the found module's id; a null
                // parentID is skipped.
                if (!DbNull.isDbNull(row.getValue("parentID"))&&Integer.parseInt(row.getValue("parentID").toString()) == modelId) {
                    int moduleID=Integer.parseInt(row.getValue("id").toString());
                    boolean enable = false;
                    // A child module is kept only if at least one button row points to it by mId,
                    // hidden rows included; a module with no buttons gets no block.
                    for (DataRow buttonRow : SealinePublic.APP_BUTTON.getRows()) {
                        if (buttonRow.getValue("mId").toString().equals(String.valueOf(moduleID))) {
                            enable = true;
                            break;
                        }
                    }
                    if (enable) {
                        subModule.put(moduleID,row);
                    }
                }
            }
        }
    }

    /*返回资源文件的Id*/
    protected int getDrawableIdByName(String imageName) {
        // Looks the name up by reflection as a public static field of the generated R.drawable
        // class; any failure, such as no field with that name, leaves -1.
        int resId = -1;
        try {
            Field drawableField = R.drawable.class.getField(imageName);
            resId = drawableField.getInt(null);
        } catch(Exception e) {
        }
        return resId;
    }

    /**
     * Dialog calls go to the host activity, so the fragment shares its single tracked dialog; with
     * no SealineBaseActivity host they do nothing.
     */
    public void dismissDialog() {
        if (getHoldingActivity() != null) {
            getHoldingActivity().dismissDialog();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("正在查询。。");
    }

    public void showLoadingDialog(String message) {
        if (getHoldingActivity() != null) {
            getHoldingActivity().showLoadingDialog(message);
        }
    }

    @Override
    protected void beforeAttach(Context context) {
        super.beforeAttach(context);
        // Any other kind of host leaves activity null.
        if(context instanceof SealineBaseActivity){
            activity = (SealineBaseActivity) context;
        }
    }

    @Override
    protected SealineBaseActivity getHoldingActivity() {
        return activity;
    }
    /**
     * Hook that SealinePresenter calls after showing the loading dialog for this fragment.
     */
    @CallSuper
    protected void startLoading(){

    }
    /**
     * Hook that SealinePresenter calls after closing the dialog for this fragment.
     */
    @CallSuper
    protected void endLoading(){

    }

    public void refresh(){

    }
}
