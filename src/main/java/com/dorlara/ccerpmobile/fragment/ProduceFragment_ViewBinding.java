/*
 * Connects ProduceFragment's three bound view fields to views in a given layout, and clears them
 * again. The constructor looks up each id in source as a required view of the expected type and
 * assigns it to the fragment. unbind nulls those fields and drops the target, and it can succeed
 * only once.
 */
package com.dorlara.ccerpmobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;

public class ProduceFragment_ViewBinding implements Unbinder {
    private ProduceFragment target;

    @UiThread
    public ProduceFragment_ViewBinding(ProduceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // string names the field in that error.
        target.chartParent = Utils.findRequiredViewAsType(source, R.id.chart_parent, "field 'chartParent'", LinearLayout.class);
        target.amountListview = Utils.findRequiredViewAsType(source, R.id.amount_listview, "field 'amountListview'", ListView.class);
        target.listViewProduce = Utils.findRequiredViewAsType(source, R.id.listView_produce, "field 'listViewProduce'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProduceFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields leaves the fragment holding no references to the old views.
        target.chartParent = null;
        target.amountListview = null;
        target.listViewProduce = null;
    }
}
