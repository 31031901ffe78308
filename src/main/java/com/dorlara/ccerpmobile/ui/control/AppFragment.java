/*
 * Base fragment, typed by an AppPresenter, whose getIdByName finds an R.id value by field name
 * through reflection and returns -1 if any exception occurs.
 */
package com.dorlara.ccerpmobile.ui.control;

import com.dorlara.ccerpmobile.R;

import org.galvabex.app.baselib.ui.SuperFragment;

public abstract class AppFragment<T extends AppPresenter> extends SuperFragment<T> {
    protected int getIdByName(String name) {
        int id = -1;
        try {
            id = R.id.class.getField(name).getInt(null);
        } catch (Exception ex) {
            // 找不到对应的ID时返回-1
        }
        return id;
    }
}
