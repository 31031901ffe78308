/*
 * Base presenter whose getIdByName finds a drawable ID by its R.drawable field name through
 * reflection, and falls back to button_consume_bg when that lookup throws.
 */
package com.dorlara.ccerpmobile.ui.control;

import com.dorlara.ccerpmobile.R;

import org.galvabex.app.baselib.presenter.SuperPresenter;

public class AppPresenter<V> extends SuperPresenter<V> {
    protected int getIdByName(String name) {
        int id = R.drawable.button_consume_bg;
        try {
            id = R.drawable.class.getField(name).getInt(null);
        } catch (Exception ex) {
            // 找不到对应的图片时使用默认图片
        }
        return id;
    }
}
