/*
 * Connects the nine menu rows of MoreActivity to its onViewClicked method and disconnects them
 * again. The constructor finds each row by id in the source view, keeps it in a field and sets a
 * DebouncingOnClickListener that forwards the tapped view. unbind removes every listener, drops
 * the row references and then calls the base unbind. Each row is looked up with findRequiredView,
 * so the layout must contain all nine ids or binding throws.
 */
package com.dorlara.ccerpmobile.more;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;

public class MoreActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private MoreActivity target;

  /**
   * Each row field is kept only so that unbind can clear its listener.
   */
  private View chatRowView;
  private View noticeRowView;
  private View shareRowView;
  private View helpRowView;
  private View feedBackRowView;
  private View aboutRowView;
  private View registerRowView;
  private View modifyPasswordRowView;
  private View logoutRowView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    // The base binding runs first, before these rows are wired.
    super(target, source);

    this.target = target;

    // One local is reused for every row, and its value is stored in the field before the listener
    // is set.
    View view;
    view = Utils.findRequiredView(source, R.id.tableRowChat, "method 'onViewClicked'");
    chatRowView = view;
    // The debouncing listener ignores repeat taps that come before it re-enables itself. It passes
    // the tapped view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This refers to the final constructor parameter, not the field.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowNotice, "method 'onViewClicked'");
    noticeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowShare, "method 'onViewClicked'");
    shareRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowHelp, "method 'onViewClicked'");
    helpRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowFeedBack, "method 'onViewClicked'");
    feedBackRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowAbout, "method 'onViewClicked'");
    aboutRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowRegister, "method 'onViewClicked'");
    registerRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowModifyPassword, "method 'onViewClicked'");
    modifyPasswordRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tableRowLogout, "method 'onViewClicked'");
    logoutRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the rows stop forwarding taps to the activity.
    chatRowView.setOnClickListener(null);
    chatRowView = null;
    noticeRowView.setOnClickListener(null);
    noticeRowView = null;
    shareRowView.setOnClickListener(null);
    shareRowView = null;
    helpRowView.setOnClickListener(null);
    helpRowView = null;
    feedBackRowView.setOnClickListener(null);
    feedBackRowView = null;
    aboutRowView.setOnClickListener(null);
    aboutRowView = null;
    registerRowView.setOnClickListener(null);
    registerRowView = null;
    modifyPasswordRowView.setOnClickListener(null);
    modifyPasswordRowView = null;
    logoutRowView.setOnClickListener(null);
    logoutRowView = null;

    // The base unbind runs last, after this class has released its own rows.
    super.unbind();
  }
}
