/*
 * Connects SeeBoardFragment's four bound view fields (the chart parent and three list views) to
 * views in a given layout, and clears them again. The constructor requires each id in source to
 * exist with the expected type before assigning it to the fragment. unbind nulls those fields and
 * drops the target, and a second call throws.
 */
package com.dorlara.ccerpmobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.mobileframework.widget.control.SealineListView;

public class SeeBoardFragment_ViewBinding implements Unbinder {
    private SeeBoardFragment target;

    @UiThread
    public SeeBoardFragment_ViewBinding(SeeBoardFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view is of
        // another type.
        target.chartParent = Utils.findRequiredViewAsType(source, R.id.chart_parent, "field 'chartParent'", LinearLayout.class);
        target.listViewSale = Utils.findRequiredViewAsType(source, R.id.listViewSale, "field 'listViewSale'", SealineListView.class);
        target.listViewBuy = Utils.findRequiredViewAsType(source, R.id.listViewBuy, "field 'listViewBuy'", SealineListView.class);
        target.listViewOther = Utils.findRequiredViewAsType(source, R.id.listViewOther, "field 'listViewOther'", SealineListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first, so this.target can be cleared while the fields
        // are still nulled through the local.
        SeeBoardFragment target = this.target;
        if (target == null) {
            // This is reached when unbind is called twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment holds no references to the old views until a new binding is
        // made.
        target.chartParent = null;
        target.listViewSale = null;
        target.listViewBuy = null;
        target.listViewOther = null;
    }
}
