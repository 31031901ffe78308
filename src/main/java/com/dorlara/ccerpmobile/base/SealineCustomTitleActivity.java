/*
 * Base activity that manages an optional custom title bar and routes its button clicks to
 * overridable hooks. The title views are bound by ButterKnife and are all nullable, so each use
 * checks for null and a layout may omit any of them. afterCreate hides the window's action bars
 * and, if a toolbar is bound, installs it as the support action bar. The showTitle overloads fill
 * in defaults and end in the five-argument form, which sets each button's visibility and the title
 * text, while onViewClick sends clicks to back, refresh, query, newAdd, timePickerClick or
 * moreMenu.
 */
package com.dorlara.ccerpmobile.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorlara.ccerpmobile.R;
import com.dorlara.mobileframework.base.SealineBaseActivity;
import com.dorlara.mobileframework.base.SealinePresenter;

import java.lang.reflect.Field;

/**
 * 带有自定义标题栏的Activity
 */
@SuppressWarnings("WeakerAccess")
public abstract class SealineCustomTitleActivity<P extends SealinePresenter> extends SealineBaseActivity<P>
{
    //region 标题栏界面元素
    @Nullable
    @BindView(R.id.imageButtonTitleBack)
    ImageButton imageButtonTitleBack;
    @Nullable
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @Nullable
    @BindView(R.id.imageButtonTitleAdd)
    ImageButton imageButtonTitleAdd;
    @Nullable
    @BindView(R.id.imageButtonTitleQuery)
    ImageButton imageButtonTitleQuery;
    @Nullable
    @BindView(R.id.date_time_picker)
    ImageButton dateTimePicker;
    @Nullable
    @BindView(R.id.imageButtonTitleRefresh)
    ImageButton imageButtonTitleRefresh;
    @Nullable
    @BindView(R.id.imageButtonTitleMore)
    ImageButton imageButtonTitleMore;
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //endregion

    /**
     * 标题栏布局资源
     */
    protected @LayoutRes
    int titleBarResource;

    protected void setTitleBarResource(@LayoutRes int bar)
    {
        titleBarResource = bar;
    }


    @Override
    protected void beforeSetContentView()
    {
        super.beforeSetContentView();
    }

    /**
     * 在界面创建完毕后处理的事情
     */
    @Override
    protected void afterCreate()
    {
        // The base class runs first; the hiding below comes before setSupportActionBar so it acts
        // on the window's existing bars, not on the toolbar installed afterwards.
        super.afterCreate();

        //隐藏ActionBar
        if (getActionBar() != null)
            this.getActionBar().hide();

        //隐藏SupportActionBar
        if (this.getSupportActionBar() != null)
            this.getSupportActionBar().hide();

        if (null != toolbar)
            setSupportActionBar(toolbar);
    }

    public void showTitle(String text)
    {
        // Defaults through the chain: back shown; refresh, add and query hidden.
        showTitle(text, true);
    }

    public void showTitle(String text, boolean showBack)
    {
        showTitle(text, showBack, false);
    }

    public void showTitle(String text, boolean showBack, boolean refreshFlag)
    {
        showTitle(text, showBack, refreshFlag, false);
    }

    public void showTitle(String text, boolean showBack, boolean refreshFlag, boolean addFlag)
    {
        showTitle(text, showBack, refreshFlag, addFlag, false);
    }

    protected boolean setDataTimePecker()
    {
         // Subclasses return true to show the date-time button; showTitle reads this on every
         // call.
         return false;
    }

    protected boolean showMenu()
    {
        // Subclasses return true to show the more button; like setDataTimePecker it is read inside
        // showTitle.
        return false;
    }

    /**
     * @param text        标题栏文本
     * @param showBack    设置返回图标是否可见
     * @param refreshFlag 设置刷新图标是否可见
     * @param addFlag     设置添加图标是否可见
     * @param queryFlag   设置查询图标是否可见
     */
    public void showTitle(String text, boolean showBack, boolean refreshFlag, boolean addFlag, boolean queryFlag)
    {
        // Each button is either shown or set to GONE so it takes no space, and a button missing
        // from the layout is skipped.
        if (imageButtonTitleBack != null)
            imageButtonTitleBack.setVisibility(showBack ? View.VISIBLE : View.GONE);

        if (imageButtonTitleAdd != null)
            imageButtonTitleAdd.setVisibility(addFlag ? View.VISIBLE : View.GONE);

        if (imageButtonTitleRefresh != null)
            imageButtonTitleRefresh.setVisibility(refreshFlag ? View.VISIBLE : View.GONE);

        if (imageButtonTitleQuery != null)
            imageButtonTitleQuery.setVisibility(queryFlag ? View.VISIBLE : View.GONE);

        if (imageButtonTitleMore != null)
            imageButtonTitleMore.setVisibility(showMenu() ? View.VISIBLE : View.GONE);

        if (dateTimePicker != null)
            dateTimePicker.setVisibility(setDataTimePecker() ? View.VISIBLE : View.GONE);

        // Null or empty text leaves the current title as it is.
        if (text != null && text.length() > 0 && textViewTitle != null)
        {
            // The toolbar's own title is cleared so only textViewTitle shows the text.
            if (toolbar != null)
                toolbar.setTitle("");
            textViewTitle.setText(text);
        }
    }

    //region 旧版界面的等待框（loading dialog）
    public void beginWait()
    {
        // Default text for the wait dialog.
        beginWait("正在查询，请稍候...");
    }

    public void beginWait(String text)
    {
        // Shown through the base class's showLoadingDialog; endWait closes it with dismissDialog.
        showLoadingDialog(text);
    }

    public void endWait()
    {
        dismissDialog();
    }
    //endregion

    protected void back()
    {
        // Back closes the activity by default; refresh, query, newAdd, timePickerClick and
        // moreMenu do nothing until a subclass overrides them.
        finish();
    }

    protected void refresh()
    {
    }

    protected void query()
    {

    }

    protected void newAdd()
    {

    }

    protected void timePickerClick()
    {

    }

    protected void moreMenu()
    {

    }

    // region 监听器
    //为了使按钮直接能使用ButterKnife点击监听，需要在onViewClick方法上添加@OnClick和@Optional
    //@OnClick表示需要监听ButterKnife，@Optional表示真实业务中并不是所有界面都有，所以不存在也不报错
    @OnClick({R.id.imageButtonTitleBack, R.id.textViewTitle, R.id.imageButtonTitleAdd, R.id.imageButtonTitleQuery, R.id.date_time_picker, R.id.imageButtonTitleRefresh, R.id.imageButtonTitleMore})
    @SuppressWarnings("unused")
    @Optional
    public void onViewClick(View view)
    {
        // textViewTitle is also bound to this method but matches no branch, so tapping the title
        // does nothing here.
        int i = view.getId();

        if (i == R.id.imageButtonTitleBack)
        {
            back();

        } else if (i == R.id.imageButtonTitleRefresh)
        {

            refresh();

        } else if (i == R.id.imageButtonTitleQuery)
        {

            query();

        } else if (i == R.id.imageButtonTitleAdd)
        {

            newAdd();

        } else if (i == R.id.date_time_picker)
        {

            timePickerClick();

        } else if (i == R.id.imageButtonTitleMore)
        {//子类处理事情

            moreMenu();

        }
    }

    protected int getIdByName(String name)
    {
        int id;
        try
        {
            // Reads the public static field of R.id with that name, e.g. "toolbar" gives
            // R.id.toolbar; an unknown name or any reflection failure gives -1.
            Field field = R.id.class.getField(name);
            id = field.getInt(null);
        } catch (Exception e)
        {
            id = -1;
        }
        return id;
    }
    //endregion
}
