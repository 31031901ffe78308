/*
 * Binds the list, toolbar and title views of ToApproveActivity's layout into its fields, and nulls
 * them again on unbind.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlara.ccerpmobile.R;

public class ToApproveActivity$$ViewBinder<T extends ToApproveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when source has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
  }

  /**
   * Drops the view references so they are not kept after the target's views go away.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.toolbar = null;
    target.title = null;
  }
}
