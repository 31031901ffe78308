/*
 * Looks up each view of ApproveDetailActivity by its resource id, casts it to the field's declared
 * type and stores it on the activity, mirroring the @Bind and @OnClick annotations there. bind
 * must run after the activity's layout is in place, because every lookup is required and a missing
 * id fails with the quoted field description. unbind clears the same ten fields afterwards.
 */
package com.dorlara.ccerpmobile.ui.approve;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlara.ccerpmobile.R;

public class ApproveDetailActivity$$ViewBinder<T extends ApproveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.turn_down, "field 'turnDown' and method 'onClick'");
    target.turnDown = finder.castView(view, R.id.turn_down, "field 'turnDown'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on approve or reject does not send the task twice. All three
    // buttons route to the one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ed_opinion, "field 'edOpinion'");
    target.edOpinion = finder.castView(view, R.id.ed_opinion, "field 'edOpinion'");
    view = finder.findRequiredView(source, R.id.main_terms, "field 'mainTerms'");
    target.mainTerms = finder.castView(view, R.id.main_terms, "field 'mainTerms'");
    view = finder.findRequiredView(source, R.id.bt_price, "field 'btPrice'");
    target.btPrice = finder.castView(view, R.id.bt_price, "field 'btPrice'");
    view = finder.findRequiredView(source, R.id.TableRow, "field 'tableRow'");
    target.tableRow = finder.castView(view, R.id.TableRow, "field 'tableRow'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.turnDown = null;
    target.commit = null;
    target.cancel = null;
    target.listView = null;
    target.edOpinion = null;
    target.mainTerms = null;
    target.btPrice = null;
    target.tableRow = null;
  }
}
