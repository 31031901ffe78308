/*
 * Binds RegisterActivity's two input fields and submit button, and routes submit clicks to the
 * activity's onClick. The submit view is kept so unbind can remove its listener once the fields
 * are cleared. After the first unbind the binding rejects any further call.
 */
package com.dorlara.ccerpmobile.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View submitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view serves as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.editTextCompanyName = Utils.findRequiredViewAsType(source, R.id.editTextCompanyName, "field 'editTextCompanyName'", EditText.class);
    target.editTextCompanyCode = Utils.findRequiredViewAsType(source, R.id.editTextCompanyCode, "field 'editTextCompanyCode'", EditText.class);
    View view;
    // The error description names both the field and the handler method, because this view serves
    // both the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onClick'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    submitView = view;
    // Clicks pass through a debouncing listener, so a fast double tap triggers a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextCompanyName = null;
    target.editTextCompanyCode = null;
    target.buttonSubmit = null;

    // Detaching the listener lets the view stop calling into the activity after the binding is
    // released.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
