/*
 * Binds the report activity's date bar and list view by id, searching the decor view unless a
 * source view is given, and releases them in unbind.
 */
package com.dorlara.ccerpmobile.report;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

public class ReportActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
    target.listViewMain = Utils.findRequiredViewAsType(source, R.id.listViewMain, "field 'listViewMain'", ListView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // unbind may run only once; later calls throw because target is already null, and this class
    // clears its fields before the parent's unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataSelectBar = null;
    target.listViewMain = null;

    super.unbind();
  }
}
