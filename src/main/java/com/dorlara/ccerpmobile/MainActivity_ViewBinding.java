/*
 * Connects MainActivity's tabLayout and viewPager fields to their views in the layout, on top of
 * the binding the base title activity already does. unbind clears both fields before the base
 * binding is released. Calling unbind a second time throws.
 */
package com.dorlara.ccerpmobile;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;

public class MainActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root view, the activity window's decor view is searched for the bound
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound-state flag: once it is null, any further unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
