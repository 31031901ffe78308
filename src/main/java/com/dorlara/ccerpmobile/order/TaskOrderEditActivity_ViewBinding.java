/*
 * Wires TaskOrderEditActivity's annotated fields to views in its layout and routes clicks on three
 * views to the activity's handlers, using ButterKnife's lookup helpers. The constructor resolves
 * each required id under the source view, casts it to the field's type and assigns it. buttonOk
 * and buttonCancel both call onViewClicked, and spinnerProjectName calls onClickMap. Compared with
 * the binding for TaskOrderEditActivityOld, it also binds editTextAddmixture, spinnerOtherQuire
 * and editTextOtherQuire. unbind nulls every field and detaches the listeners, and throws if it is
 * called twice.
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

public class TaskOrderEditActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind nulls it first, and a later call finds null and throws.
   */
  private TaskOrderEditActivity target;

  /**
   * References to the views that received click listeners, kept only so unbind can detach those
   * listeners again.
   */
  private View buttonOkView;
  private View spinnerProjectNameView;
  private View buttonCancelView;

  @UiThread
  public TaskOrderEditActivity_ViewBinding(TaskOrderEditActivity target) {
    // With no explicit root, the decor view is searched, which covers every view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderEditActivity_ViewBinding(final TaskOrderEditActivity target, View source) {
    // The base title activity's views are bound before this activity's, and unbind clears them
    // after, so the two steps nest.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException with
    // the quoted field name, so the layout must define every id used here.
    target.layoutMainContainer = Utils.findRequiredViewAsType(source, R.id.layoutMainContainer, "field 'layoutMainContainer'", LinearLayout.class);
    target.gridViewMixer = Utils.findRequiredViewAsType(source, R.id.gridViewMixer, "field 'gridViewMixer'", GridView.class);
    // One lookup serves both the buttonOk field and its click listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    // The debouncing listener ignores a repeat click that comes in before the previous one has
    // been processed, so rapid taps on buttonOk do not call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as SealineEditText, and tapping it calls onClickMap instead of the shared
    // onViewClicked handler.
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
    // These three views are required like the rest, so the TaskOrderEditActivity layout must
    // define editTextAddmixture, spinnerOtherQuire and editTextOtherQuire or binding fails.
    target.editTextAddmixture = Utils.findRequiredViewAsType(source, R.id.editTextAddmixture, "field 'editTextAddmixture'", SealineEditText.class);
    target.spinnerOtherQuire = Utils.findRequiredViewAsType(source, R.id.spinnerOtherQuire, "field 'spinnerOtherQuire'", SealineSpinner.class);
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
    // No field is bound for buttonCancel; it shares onViewClicked with buttonOk, so that method
    // must distinguish the two by the clicked view.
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
    TaskOrderEditActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMainContainer = null;
    target.gridViewMixer = null;
    target.buttonOk = null;
    target.spinnerProjectName = null;
    target.editTextProjectAddress = null;
    target.editTextConstructedUnit = null;
    target.spinnerAddmixture = null;
    target.editTextAddmixture = null;
    target.spinnerOtherQuire = null;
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

    // Each listener captured the activity as the final target, so detaching them keeps these views
    // from holding on to it after unbind.
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    spinnerProjectNameView.setOnClickListener(null);
    spinnerProjectNameView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;

    // Base bindings are released last, mirroring the constructor.
    super.unbind();
  }
}
