/*
 * Binds the list view and the date bar of MortarOrderListActivity by view id and clears them again
 * on unbind; the superclass binding handles the views it declares.
 */
package com.dorlara.ccerpmobile.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

public class MortarOrderListActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
    private MortarOrderListActivity target;

    @UiThread
    public MortarOrderListActivity_ViewBinding(MortarOrderListActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MortarOrderListActivity_ViewBinding(MortarOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is not found or the view is not of the stated type.
        target.listViewMain = Utils.findRequiredViewAsType(source, R.id.listViewMain, "field 'listViewMain'", ListView.class);
        target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
    }

    @Override
    public void unbind() {
        MortarOrderListActivity target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listViewMain = null;
        target.dataSelectBar = null;

        super.unbind();
    }
}
