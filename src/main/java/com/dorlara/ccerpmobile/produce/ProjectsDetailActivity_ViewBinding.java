/*
 * Binds the detail activity's list view through ButterKnife. The one-argument constructor searches
 * the window's decor view and the two-argument one searches the given view. findRequiredViewAsType
 * fails when R.id.listView is missing or is not a ListView.
 */
package com.dorlara.ccerpmobile.produce;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;

public class ProjectsDetailActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private ProjectsDetailActivity target;

  @UiThread
  public ProjectsDetailActivity_ViewBinding(ProjectsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectsDetailActivity_ViewBinding(ProjectsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ProjectsDetailActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first; the activity's field is
    // nulled before the parent releases its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
