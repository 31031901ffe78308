/*
 * Wires the price dialog's OK button and list into the ListDialog fields. The OK click is
 * debounced and routed to the dialog's onClick, and unbind nulls both fields.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlara.ccerpmobile.R;

public class ApproveDetailActivity$ListDialog$$ViewBinder<T extends ApproveDetailActivity.ListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_Ok, "field 'btOk' and method 'onClick'");
    target.btOk = finder.castView(view, R.id.bt_Ok, "field 'btOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's list uses the same id, but this lookup runs against the dialog's own layout,
    // so it resolves to the dialog's list.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.btOk = null;
    target.listView = null;
  }
}
