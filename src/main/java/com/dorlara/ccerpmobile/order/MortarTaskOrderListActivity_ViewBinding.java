package com.dorlara.ccerpmobile.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

/**
 * Binds the list activity's ListView and date bar by id through ButterKnife, after the superclass
 * binds its own views, and clears both fields on unbind, which throws if called a second time.
 */
public class MortarTaskOrderListActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {

    private MortarTaskOrderListActivity target;

    @UiThread
    public MortarTaskOrderListActivity_ViewBinding(MortarTaskOrderListActivity target) {
        // The window's decor view is the root for every lookup, so any view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MortarTaskOrderListActivity_ViewBinding(MortarTaskOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.listViewMain = Utils.findRequiredViewAsType(source, R.id.listViewMain, "field 'listViewMain'", ListView.class);
        target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
    }

    @Override
    public void unbind() {
        MortarTaskOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw at the check above.
        this.target = null;

        target.listViewMain = null;
        target.dataSelectBar = null;

        super.unbind();
    }
}
