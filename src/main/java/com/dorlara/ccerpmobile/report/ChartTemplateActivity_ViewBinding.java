/*
 * Attaches the chart activity's main layout and date bar by resource id, looking them up in the
 * decor view unless another source view is given. findRequiredViewAsType fails if either view is
 * missing or of the wrong type.
 */
package com.dorlara.ccerpmobile.report;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

public class ChartTemplateActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  /**
   * Set while the bindings are live; null means they have been released.
   */
  private ChartTemplateActivity target;

  @UiThread
  public ChartTemplateActivity_ViewBinding(ChartTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartTemplateActivity_ViewBinding(ChartTemplateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
  }

  @Override
  public void unbind() {
    ChartTemplateActivity target = this.target;
    // Throws on a repeated call; both fields are nulled and target is dropped before the parent
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.dataSelectBar = null;

    super.unbind();
  }
}
