/*
 * Binds ApprovalHistoryActivity's date bar and list view after the base binding has done its own
 * lookups. unbind clears these two fields before handing over to the base class.
 */
package com.dorlara.ccerpmobile.approve;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

public class ApprovalHistoryActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private ApprovalHistoryActivity target;

  @UiThread
  public ApprovalHistoryActivity_ViewBinding(ApprovalHistoryActivity target) {
    // With no root given, the activity window's decor view is used as the root for the view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalHistoryActivity_ViewBinding(ApprovalHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ApprovalHistoryActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataSelectBar = null;
    target.listView = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
