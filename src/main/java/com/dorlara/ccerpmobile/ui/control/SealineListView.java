/*
 * A LinearLayout that builds a child view for every item of a ListAdapter at once, with no
 * scrolling or view recycling.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 轻软适配器控件
 */
public class SealineListView extends LinearLayout {
    //region 变量
    private ListAdapter m_adapter = null;//适配器
    private OnClickListener m_onClickListener = null;//选择监听器
    //endregion


    //region 构造函数
    public SealineListView(Context context) {
        super(context);
    }

    public SealineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener is stored, not registered on the layout itself, and is attached to each
        // item view built by a later setAdapter call, so set it first.
        m_onClickListener = onClickListener;
    }

    /**
     * 设置适配器
     *
     * @param adapter 适配器对象
     */
    public void setAdapter(ListAdapter adapter) {
        this.m_adapter = adapter;//保存适配器的引用
        // Later changes to the adapter appear only after setAdapter is called again, since no data
        // observer is registered.
        int count = m_adapter.getCount();//获得适配器的数量
        removeAllViews();//清空所有的布局
        for (int i = 0; i < count; i++) {//循环为每一个布局指派视图
            View convertView = adapter.getView(i, null, this);//创建一个ListItem
            if (m_onClickListener != null) {
                convertView.setOnClickListener(m_onClickListener);
            }
            addView(convertView, i);//将每一个列表项视图添加到当前对象
        }
    }
    //endregion

}
