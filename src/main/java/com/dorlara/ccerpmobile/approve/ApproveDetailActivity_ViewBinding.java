/*
 * Binds the approval detail screen's views and click handling for ApproveDetailActivity. The
 * constructor runs the superclass binding first, then looks up each required view by id in the
 * source view and assigns it to the activity's field. The three buttons also get a click listener
 * that forwards to the activity's onClick, and each button view is kept in a field of this
 * binding. unbind clears the activity fields and these listeners in reverse, then runs the
 * superclass unbind last; a second call throws.
 */
package com.dorlara.ccerpmobile.approve;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;

public class ApproveDetailActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private ApproveDetailActivity target;

  private View view2131231099;

  private View view2131230796;

  private View view2131230781;

  @UiThread
  public ApproveDetailActivity_ViewBinding(ApproveDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveDetailActivity_ViewBinding(final ApproveDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.turn_down, "field 'turnDown' and method 'onClick'");
    target.turnDown = Utils.castView(view, R.id.turn_down, "field 'turnDown'", Button.class);
    // Kept so unbind can detach the listener from this exact view later.
    view2131231099 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share the activity's onClick, which tells them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only need their field set; no listener is attached, so none is stored here.
    target.buttons = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttons'", TableRow.class);
    target.edOpinion = Utils.findRequiredViewAsType(source, R.id.ed_opinion, "field 'edOpinion'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tableRow = Utils.findRequiredViewAsType(source, R.id.tableRow, "field 'tableRow'", TableRow.class);
  }

  @Override
  public void unbind() {
    ApproveDetailActivity target = this.target;
    // The target doubles as the "still bound" flag: once unbind has nulled it, any further call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turnDown = null;
    target.commit = null;
    target.cancel = null;
    target.buttons = null;
    target.edOpinion = null;
    target.listView = null;
    target.tableRow = null;

    // The anonymous listeners hold the activity, so they are detached before the stored views are
    // released.
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;

    // The superclass binding is cleared last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
