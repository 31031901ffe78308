/*
 * Finds the required layoutMain container in ApproveFragment's view and stores it on the fragment,
 * failing with the quoted description if the id is missing; unbind clears the field.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorlara.ccerpmobile.R;

public class ApproveFragment$$ViewBinder<T extends ApproveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutMain, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layoutMain, "field 'layoutMain'");
  }

  @Override public void unbind(T target) {
    target.layoutMain = null;
  }
}
