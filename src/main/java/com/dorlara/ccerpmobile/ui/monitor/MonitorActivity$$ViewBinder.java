package com.dorlara.ccerpmobile.ui.monitor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.ui.control.SealineDateBar;
import com.dorlara.ccerpmobile.widget.DoubleRing;

/**
 * Looks up each bound view by id and assigns it to the matching field of the MonitorActivity
 * target.
 */
public class MonitorActivity$$ViewBinder<T extends com.dorlara.ccerpmobile.ui.monitor.MonitorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the layout lacks an id, so every field here needs a view in the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewTitle1, "field 'viewTitle1'");
    target.viewTitle1 = finder.castView(view, R.id.viewTitle1, "field 'viewTitle1'");
    view = finder.findRequiredView(source, R.id.double_ring, "field 'doubleRing'");
    target.doubleRing = finder.castView(view, R.id.double_ring, "field 'doubleRing'");
    view = finder.findRequiredView(source, R.id.viewTitle2, "field 'viewTitle2'");
    target.viewTitle2 = finder.castView(view, R.id.viewTitle2, "field 'viewTitle2'");
    view = finder.findRequiredView(source, R.id.double_ring2, "field 'doubleRing2'");
    target.doubleRing2 = finder.castView(view, R.id.double_ring2, "field 'doubleRing2'");
    view = finder.findRequiredView(source, R.id.dataSelectBar, "field 'dataSelectBar'");
    target.dataSelectBar = finder.castView(view, R.id.dataSelectBar, "field 'dataSelectBar'");
    view = finder.findRequiredView(source, R.id.text_1_1, "field 'text11'");
    target.text11 = finder.castView(view, R.id.text_1_1, "field 'text11'");
    view = finder.findRequiredView(source, R.id.text_1_2, "field 'text12'");
    target.text12 = finder.castView(view, R.id.text_1_2, "field 'text12'");
    view = finder.findRequiredView(source, R.id.text_2_1, "field 'text21'");
    target.text21 = finder.castView(view, R.id.text_2_1, "field 'text21'");
    view = finder.findRequiredView(source, R.id.text_2_2, "field 'text22'");
    target.text22 = finder.castView(view, R.id.text_2_2, "field 'text22'");
  }

  /**
   * Nulls every bound field; any use of the views after this gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.viewTitle1 = null;
    target.doubleRing = null;
    target.viewTitle2 = null;
    target.doubleRing2 = null;
    target.dataSelectBar = null;
    target.text11 = null;
    target.text12 = null;
    target.text21 = null;
    target.text22 = null;
  }
}
