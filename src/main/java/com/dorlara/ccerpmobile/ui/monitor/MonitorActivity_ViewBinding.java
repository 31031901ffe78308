/*
 * Looks up MonitorActivity's views by resource ID and stores them in its fields, after the
 * superclass has bound the shared title views. unbind clears the same fields first and then lets
 * the superclass clear its own. The one-argument constructor searches the window's decor view, so
 * it must run after the activity's content view is set. unbind may be called only once.
 */
package com.dorlara.ccerpmobile.ui.monitor;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.ccerpmobile.widget.DoubleRing;
import com.dorlara.mobileframework.widget.control.SealineDateBar;

public class MonitorActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private MonitorActivity target;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    // Using the decor view as the root makes every view in the activity's layout reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target, View source) {
    // The superclass binds first, so its views are in place before this class's fields are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the ID is missing from the layout or the view has another
    // type. The quoted field name appears in that error.
    target.viewTitle1 = Utils.findRequiredViewAsType(source, R.id.viewTitle1, "field 'viewTitle1'", TextView.class);
    target.doubleRing = Utils.findRequiredViewAsType(source, R.id.double_ring, "field 'doubleRing'", DoubleRing.class);
    target.viewTitle2 = Utils.findRequiredViewAsType(source, R.id.viewTitle2, "field 'viewTitle2'", TextView.class);
    target.doubleRing2 = Utils.findRequiredViewAsType(source, R.id.double_ring2, "field 'doubleRing2'", DoubleRing.class);
    target.dataSelectBar = Utils.findRequiredViewAsType(source, R.id.dataSelectBar, "field 'dataSelectBar'", SealineDateBar.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text_1_1, "field 'text11'", TextView.class);
    target.text12 = Utils.findRequiredViewAsType(source, R.id.text_1_2, "field 'text12'", TextView.class);
    target.text21 = Utils.findRequiredViewAsType(source, R.id.text_2_1, "field 'text21'", TextView.class);
    target.text22 = Utils.findRequiredViewAsType(source, R.id.text_2_2, "field 'text22'", TextView.class);
  }

  @Override
  public void unbind() {
    MonitorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle1 = null;
    target.doubleRing = null;
    target.viewTitle2 = null;
    target.doubleRing2 = null;
    target.dataSelectBar = null;
    target.text11 = null;
    target.text12 = null;
    target.text21 = null;
    target.text22 = null;

    // Called last, the reverse of the constructor's order.
    super.unbind();
  }
}
