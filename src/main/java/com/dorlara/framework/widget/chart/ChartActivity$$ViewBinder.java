package com.dorlara.framework.widget.chart;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlara.ccerpmobile.R;

/**
 * Binds testView after layout inflation and clears it on unbind; findRequiredView fails if
 * test_view is absent from the layout.
 */
public class ChartActivity$$ViewBinder<T extends com.dorlara.framework.widget.chart.ChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test_view, "field 'testView'");
    target.testView = finder.castView(view, R.id.test_view, "field 'testView'");
  }

  @Override public void unbind(T target) {
    target.testView = null;
  }
}
