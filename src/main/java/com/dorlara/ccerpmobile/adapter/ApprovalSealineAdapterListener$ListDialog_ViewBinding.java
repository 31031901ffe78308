/*
 * Binds the ListDialog's OK button and list view inside a given root view, and routes button
 * clicks to the dialog's onClick through a debouncing listener. unbind reverses this by clearing
 * the dialog's fields and detaching the click listener.
 */
package com.dorlara.ccerpmobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;

public class ApprovalSealineAdapterListener$ListDialog_ViewBinding implements Unbinder {
  private ApprovalSealineAdapterListener.ListDialog target;

  private View view2131230766;

  @UiThread
  public ApprovalSealineAdapterListener$ListDialog_ViewBinding(ApprovalSealineAdapterListener.ListDialog target) {
    // With no root given, the dialog window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalSealineAdapterListener$ListDialog_ViewBinding(final ApprovalSealineAdapterListener.ListDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_Ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_Ok, "field 'btOk'", Button.class);
    // The button is kept here so that unbind can remove the click listener after the dialog's own
    // fields are cleared.
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalSealineAdapterListener.ListDialog target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOk = null;
    target.listView = null;

    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
