/*
 * Connects TaskOrderListActivity's listViewMain and dataSelectBar fields to their views by id
 * after the base title activity's bindings, and clears them again in unbind. Both lookups throw if
 * the layout lacks the id or the view has another type. unbind nulls target before clearing the
 * fields, so a second call throws instead of running twice.
 */
package com.dorlara.ccerpmobile.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

public class TaskOrderListActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private TaskOrderListActivity target;

  @UiThread
  public TaskOrderListActivity_ViewBinding(TaskOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderListActivity_ViewBinding(TaskOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listViewMain = Utils.findRequiredViewAsType(source, R.id.listViewMain, "field 'listViewMain'", ListView.class);
    target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
  }

  @Override
  public void unbind() {
    TaskOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewMain = null;
    target.dataSelectBar = null;

    super.unbind();
  }
}
