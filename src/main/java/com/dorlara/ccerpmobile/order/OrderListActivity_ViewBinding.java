/*
 * Binds the order list screen's date bar, list view and add-task button onto an OrderListActivity,
 * and sends button clicks to the activity's onClick. The parent binding handles the shared title
 * views. unbind clears this class's fields and click listener before calling the parent's unbind.
 */
package com.dorlara.ccerpmobile.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

public class OrderListActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {

    private OrderListActivity target;

    private View btnAddTaskView;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
        target.listViewMain = Utils.findRequiredViewAsType(source, R.id.listViewMain, "field 'listViewMain'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.btnAddTask, "field 'btnAddTask'");
        target.btnAddTask = Utils.castView(view, R.id.btnAddTask, "field 'btnAddTask'", Button.class);
        // The raw button view is kept so unbind can detach its listener without going through the
        // target.
        btnAddTaskView = view;
        // A debouncing listener absorbs rapid repeat taps before forwarding them to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dataSelectBar = null;
        target.listViewMain = null;
        target.btnAddTask = null;

        btnAddTaskView.setOnClickListener(null);
        btnAddTaskView = null;

        // The parent's bindings are cleared only after this subclass's own bindings.
        super.unbind();
    }
}
