/*
 * Binds ChartActivity's testView to the LinearLayout with ID test_view and clears it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.dorlara.framework.widget.chart;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;

public class ChartActivity_ViewBinding implements Unbinder {
  private ChartActivity target;

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartActivity_ViewBinding(ChartActivity target, View source) {
    this.target = target;
    target.testView = Utils.findRequiredViewAsType(source, R.id.test_view, "field 'testView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testView = null;
  }
}
