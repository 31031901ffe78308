/*
 * Connects TaskOrderVZDEditActivity's view fields to the views of its layout, wires click
 * handling, and undoes all of it in unbind. The constructor first lets the base binding run. It
 * then looks up each view by id and stores it in the activity. For the OK button, the project-name
 * field and the cancel button, it sets debounced listeners that forward to the activity's
 * handlers. Those three views are also kept in this object so that unbind can detach their
 * listeners. Unbind may run once per binding; it clears this class's fields before handing over to
 * the base class.
 */
package com.dorlara.ccerpmobile.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;
import com.dorlara.ccerpmobile.base.SealineCustomTitleActivity_ViewBinding;
import com.dorlara.mobileframework.widget.control.SealineDateTimePicker;
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.widget.control.SealineSpinner;

public class TaskOrderVZDEditActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TaskOrderVZDEditActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove the listeners. The cancel button
   * is held only here, because the activity has no field for it.
   */
  private View viewButtonOk;
  private View viewSpinnerProjectName;
  private View viewButtonCancel;

  @UiThread
  public TaskOrderVZDEditActivity_ViewBinding(TaskOrderVZDEditActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderVZDEditActivity_ViewBinding(final TaskOrderVZDEditActivity target, View source) {
    // The base binding runs first, so the parent activity's bindings are in place before this
    // screen's own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted text names the field in that error.
    target.layoutMainContainer = Utils.findRequiredViewAsType(source, R.id.layoutMainContainer, "field 'layoutMainContainer'", LinearLayout.class);
    target.gridViewMixer = Utils.findRequiredViewAsType(source, R.id.gridViewMixer, "field 'gridViewMixer'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    viewButtonOk = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerProjectName, "field 'spinnerProjectName' and method 'onClickMap'");
    // Bound as a SealineEditText even though the field is named as a spinner. Tapping it calls
    // onClickMap.
    target.spinnerProjectName = Utils.castView(view, R.id.spinnerProjectName, "field 'spinnerProjectName'", SealineEditText.class);
    viewSpinnerProjectName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap(p0);
      }
    });
    target.editTextProjectAddress = Utils.findRequiredViewAsType(source, R.id.editTextProjectAddress, "field 'editTextProjectAddress'", SealineEditText.class);
    target.editTextConstructedUnit = Utils.findRequiredViewAsType(source, R.id.editTextConstructedUnit, "field 'editTextConstructedUnit'", SealineEditText.class);
    target.editTextContractCode = Utils.findRequiredViewAsType(source, R.id.editTextContractCode, "field 'editTextContractCode'", SealineEditText.class);
    target.spinnerAddmixture = Utils.findRequiredViewAsType(source, R.id.spinnerAddmixture, "field 'spinnerAddmixture'", SealineSpinner.class);
    target.editTextAddmixture = Utils.findRequiredViewAsType(source, R.id.editTextAddmixture, "field 'editTextAddmixture'", SealineEditText.class);
    target.editTextOtherQuire = Utils.findRequiredViewAsType(source, R.id.editTextOtherQuire, "field 'editTextOtherQuire'", SealineEditText.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.textState, "field 'textState'", TextView.class);
    target.textFormula = Utils.findRequiredViewAsType(source, R.id.textFormula, "field 'textFormula'", TextView.class);
    target.editTextProjectPart = Utils.findRequiredViewAsType(source, R.id.editTextProjectPart, "field 'editTextProjectPart'", SealineEditText.class);
    target.spinnerStrengthGrade = Utils.findRequiredViewAsType(source, R.id.spinnerStrengthGrade, "field 'spinnerStrengthGrade'", SealineSpinner.class);
    target.spinnerSlump = Utils.findRequiredViewAsType(source, R.id.spinnerSlump, "field 'spinnerSlump'", SealineSpinner.class);
    target.spinnerPourMode = Utils.findRequiredViewAsType(source, R.id.spinnerPourMode, "field 'spinnerPourMode'", SealineSpinner.class);
    target.spinnerPumpTruck = Utils.findRequiredViewAsType(source, R.id.spinnerPumpTruck, "field 'spinnerPumpTruck'", SealineSpinner.class);
    target.editTextSaler = Utils.findRequiredViewAsType(source, R.id.editTextSaler, "field 'editTextSaler'", SealineEditText.class);
    target.editTextProjectPhoneNo = Utils.findRequiredViewAsType(source, R.id.editTextProjectPhoneNo, "field 'editTextProjectPhoneNo'", SealineEditText.class);
    target.editTextProjectManager = Utils.findRequiredViewAsType(source, R.id.editTextProjectManager, "field 'editTextProjectManager'", SealineEditText.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", SealineEditText.class);
    target.planCubage = Utils.findRequiredViewAsType(source, R.id.planCubage, "field 'planCubage'", SealineEditText.class);
    target.openingTime = Utils.findRequiredViewAsType(source, R.id.openingTime, "field 'openingTime'", SealineDateTimePicker.class);
    // The cancel button shares onViewClicked with OK; the handler receives the clicked view to
    // tell the two apart.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onViewClicked'");
    viewButtonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskOrderVZDEditActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind fail here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be released with the layout even if the
    // activity object lives on.
    target.layoutMainContainer = null;
    target.gridViewMixer = null;
    target.buttonOk = null;
    target.spinnerProjectName = null;
    target.editTextProjectAddress = null;
    target.editTextConstructedUnit = null;
    target.editTextContractCode = null;
    target.spinnerAddmixture = null;
    target.editTextAddmixture = null;
    target.editTextOtherQuire = null;
    target.textState = null;
    target.textFormula = null;
    target.editTextProjectPart = null;
    target.spinnerStrengthGrade = null;
    target.spinnerSlump = null;
    target.spinnerPourMode = null;
    target.spinnerPumpTruck = null;
    target.editTextSaler = null;
    target.editTextProjectPhoneNo = null;
    target.editTextProjectManager = null;
    target.taskName = null;
    target.planCubage = null;
    target.openingTime = null;

    // The listeners capture the activity, so detaching them stops the views from holding a
    // reference to it.
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewSpinnerProjectName.setOnClickListener(null);
    viewSpinnerProjectName = null;
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;

    // The base class is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
