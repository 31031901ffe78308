/*
 * Binds the single list view of ToApproveActivity and clears it again on unbind. The superclass
 * binding runs first on bind and last on unbind, and a second unbind throws.
 */
package com.dorlara.ccerpmobile.approve;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;

public class ToApproveActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private ToApproveActivity target;

  @UiThread
  public ToApproveActivity_ViewBinding(ToApproveActivity target) {
    // Searches for the list id across the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToApproveActivity_ViewBinding(ToApproveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ToApproveActivity target = this.target;
    // A nulled target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
