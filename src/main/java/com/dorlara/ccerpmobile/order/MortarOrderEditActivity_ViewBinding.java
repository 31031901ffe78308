/*
 * Binds MortarOrderEditActivity's annotated fields and click handlers to views with ButterKnife
 * helpers. The constructors look up each view by id and cast it to the field's type. They also
 * attach DebouncingOnClickListener wrappers to the OK, cancel and project views. unbind reverses
 * this by nulling the fields and detaching the listeners. Binding calls super first and unbinding
 * calls super last, so the parent binding's views are set up before and torn down after this
 * class's.
 */
package com.dorlara.ccerpmobile.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.widget.control.SealineSpinner;

public class MortarOrderEditActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value here marks the binding as already
   * released.
   */
  private MortarOrderEditActivity target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners; the
   * project view is also referenced by a target field, and cancel has none.
   */
  private View buttonOkView;
  private View spinnerProjectNameView;
  private View buttonCancelView;

  @UiThread
  public MortarOrderEditActivity_ViewBinding(MortarOrderEditActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MortarOrderEditActivity_ViewBinding(final MortarOrderEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutMainContainer = Utils.findRequiredViewAsType(source, R.id.layoutMainContainer, "field 'layoutMainContainer'", LinearLayout.class);
    View view;
    // findRequiredView throws if the id is absent, so a layout missing any bound id fails while
    // binding rather than on later use. The description string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    // The debouncing wrapper ignores further clicks until it re-enables itself on the main thread,
    // which limits double submits from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerProjectName, "field 'spinnerProjectName' and method 'onClickMap'");
    target.spinnerProjectName = Utils.castView(view, R.id.spinnerProjectName, "field 'spinnerProjectName'", SealineEditText.class);
    spinnerProjectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap(p0);
      }
    });
    target.editTextProjectAddress = Utils.findRequiredViewAsType(source, R.id.editTextProjectAddress, "field 'editTextProjectAddress'", SealineEditText.class);
    target.editTextConstructedUnit = Utils.findRequiredViewAsType(source, R.id.editTextConstructedUnit, "field 'editTextConstructedUnit'", SealineEditText.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.textState, "field 'textState'", TextView.class);
    target.textFormula = Utils.findRequiredViewAsType(source, R.id.textFormula, "field 'textFormula'", TextView.class);
    target.spinnerStrengthGrade = Utils.findRequiredViewAsType(source, R.id.spinnerStrengthGrade, "field 'spinnerStrengthGrade'", SealineSpinner.class);
    target.editTextProjectPhoneNo = Utils.findRequiredViewAsType(source, R.id.editTextProjectPhoneNo, "field 'editTextProjectPhoneNo'", SealineEditText.class);
    target.editTextProjectManager = Utils.findRequiredViewAsType(source, R.id.editTextProjectManager, "field 'editTextProjectManager'", SealineEditText.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", SealineEditText.class);
    target.editTextContract = Utils.findRequiredViewAsType(source, R.id.editTextContract, "field 'editTextContract'", SealineEditText.class);
    target.editTextCustomer = Utils.findRequiredViewAsType(source, R.id.editTextCustomer, "field 'editTextCustomer'", SealineEditText.class);
    target.editTextBuildUnit = Utils.findRequiredViewAsType(source, R.id.editTextBuildUnit, "field 'editTextBuildUnit'", SealineEditText.class);
    // Cancel is bound only to a handler, with no field, and buttonCancelView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onViewClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both OK and cancel route to onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MortarOrderEditActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMainContainer = null;
    target.buttonOk = null;
    target.spinnerProjectName = null;
    target.editTextProjectAddress = null;
    target.editTextConstructedUnit = null;
    target.textState = null;
    target.textFormula = null;
    target.spinnerStrengthGrade = null;
    target.editTextProjectPhoneNo = null;
    target.editTextProjectManager = null;
    target.taskName = null;
    target.editTextContract = null;
    target.editTextCustomer = null;
    target.editTextBuildUnit = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    spinnerProjectNameView.setOnClickListener(null);
    spinnerProjectNameView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;

    // The parent binding is released only after this class's own fields and listeners.
    super.unbind();
  }
}
