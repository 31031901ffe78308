/*
 * Wires TaskOrderEditActivityOld's annotated fields to views in its layout and routes clicks on
 * three of those views to the activity's handlers, using ButterKnife's lookup helpers. The
 * constructor finds each required view by resource id under the given source view, casts it to the
 * field's type and stores it on the activity. buttonOk and buttonCancel both call onViewClicked,
 * and spinnerProjectName calls onClickMap. unbind reverses this by nulling every bound field and
 * detaching the three listeners, and it may run only once per binding.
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

public class TaskOrderEditActivityOld_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is how a second unbind
   * call is detected.
   */
  private TaskOrderEditActivityOld target;

  /**
   * The three views that get click listeners are kept here so unbind can remove those listeners;
   * buttonCancel has no activity field, so this is its only reference.
   */
  private View buttonOkView;
  private View spinnerProjectNameView;
  private View buttonCancelView;

  @UiThread
  public TaskOrderEditActivityOld_ViewBinding(TaskOrderEditActivityOld target) {
    // Uses the window's decor view as the search root, so any view id in the activity's whole
    // window hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderEditActivityOld_ViewBinding(final TaskOrderEditActivityOld target, View source) {
    // Runs the base binding first, so its fields are in place before this activity's own views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so the layout must contain every id bound below.
    target.layoutMainContainer = Utils.findRequiredViewAsType(source, R.id.layoutMainContainer, "field 'layoutMainContainer'", LinearLayout.class);
    target.gridViewMixer = Utils.findRequiredViewAsType(source, R.id.gridViewMixer, "field 'gridViewMixer'", GridView.class);
    // buttonOk is looked up once and used both for the field and as the click source; the
    // description names both uses, so a missing-view error reports each one.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been processed, so one burst of taps does not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a SealineEditText, and its clicks go to onClickMap rather than onViewClicked.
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
    target.spinnerAddmixture = Utils.findRequiredViewAsType(source, R.id.spinnerAddmixture, "field 'spinnerAddmixture'", SealineSpinner.class);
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
    // buttonCancel gets only a listener and no field; because it shares onViewClicked with
    // buttonOk, that method has to tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'onViewClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskOrderEditActivityOld target = this.target;
    // Fails fast on a second unbind instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even a failure partway through leaves the binding
    // marked as cleared.
    this.target = null;

    target.layoutMainContainer = null;
    target.gridViewMixer = null;
    target.buttonOk = null;
    target.spinnerProjectName = null;
    target.editTextProjectAddress = null;
    target.editTextConstructedUnit = null;
    target.spinnerAddmixture = null;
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

    // The anonymous listeners hold the activity through the captured final target, so removing
    // them stops these views from referencing it.
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    spinnerProjectNameView.setOnClickListener(null);
    spinnerProjectNameView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;

    // The base binding is cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
