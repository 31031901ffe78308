/*
 * Binds the toolbar and list view of ProjectsDetailActivity to its fields, raising an error if
 * either id is missing from the layout, and sets both fields back to null on unbind.
 */
package com.dorlara.ccerpmobile.ui.produce;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlara.ccerpmobile.R;

public class ProjectsDetailActivity$$ViewBinder<T extends ProjectsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
