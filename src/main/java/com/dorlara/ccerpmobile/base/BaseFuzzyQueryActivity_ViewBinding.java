/*
 * Binds the text box and list view of BaseFuzzyQueryActivity by id and clears both fields on
 * unbind. The superclass binding is set up first and released last, and the target field marks
 * whether the binding is still active, so a second unbind throws.
 */
package com.dorlara.ccerpmobile.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;

public class BaseFuzzyQueryActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  private BaseFuzzyQueryActivity target;

  @UiThread
  public BaseFuzzyQueryActivity_ViewBinding(BaseFuzzyQueryActivity target) {
    // Searches the whole window through its decor view; each id must exist, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFuzzyQueryActivity_ViewBinding(BaseFuzzyQueryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BaseFuzzyQueryActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.listView = null;

    super.unbind();
  }
}
