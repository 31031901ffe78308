/*
 * Attaches LoginActivity's input fields and buttons to their views, and sends clicks on both
 * buttons to onViewClicked. The two button views are kept so unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.dorlara.ccerpmobile.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View enterpriseView;
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'editTextUserName'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.checkBoxRememberPassword = Utils.findRequiredViewAsType(source, R.id.checkBoxRememberPassword, "field 'checkBoxRememberPassword'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonEnterprise, "field 'buttonEnterprise' and method 'onViewClicked'");
    target.buttonEnterprise = Utils.castView(view, R.id.buttonEnterprise, "field 'buttonEnterprise'", Button.class);
    enterpriseView = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so one press yields one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUserName = null;
    target.editTextPassword = null;
    target.checkBoxRememberPassword = null;
    target.buttonEnterprise = null;
    target.buttonLogin = null;

    // Listeners are removed from the saved views, since the activity's button fields have already
    // been set to null above.
    enterpriseView.setOnClickListener(null);
    enterpriseView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
