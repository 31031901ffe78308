/*
 * Connects OrderEditActivity's fields to the views of its layout and routes taps on OK and Cancel
 * to onViewClicked. The constructor looks up each view by ID and type and keeps the two buttons so
 * their listeners can be removed later. unbind nulls every field, clears those listeners and then
 * calls the parent unbind. unbind may run only once, after the constructor.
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
import com.dorlara.mobileframework.widget.control.SealineDateTimePicker;
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.widget.control.SealineSpinner;

public class OrderEditActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second unbind.
   */
  private OrderEditActivity target;

  /**
   * Cancel button, kept so unbind can remove its click listener.
   */
  private View view2131230770;

  /**
   * OK button, kept so unbind can remove its click listener.
   */
  private View view2131230775;

  @UiThread
  public OrderEditActivity_ViewBinding(OrderEditActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditActivity_ViewBinding(final OrderEditActivity target, View source) {
    // Parent bindings are applied before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the view is absent or of another
    // type, naming the field from the description string.
    target.textState = Utils.findRequiredViewAsType(source, R.id.textState, "field 'textState'", TextView.class);
    target.textFormula = Utils.findRequiredViewAsType(source, R.id.textFormula, "field 'textFormula'", TextView.class);
    target.spinnerProjectName = Utils.findRequiredViewAsType(source, R.id.spinnerProjectName, "field 'spinnerProjectName'", SealineSpinner.class);
    target.editTextProjectAddress = Utils.findRequiredViewAsType(source, R.id.editTextProjectAddress, "field 'editTextProjectAddress'", SealineEditText.class);
    target.editTextProjectPart = Utils.findRequiredViewAsType(source, R.id.editTextProjectPart, "field 'editTextProjectPart'", SealineEditText.class);
    target.spinnerStrengthGrade = Utils.findRequiredViewAsType(source, R.id.spinnerStrengthGrade, "field 'spinnerStrengthGrade'", SealineSpinner.class);
    target.spinnerSlump = Utils.findRequiredViewAsType(source, R.id.spinnerSlump, "field 'spinnerSlump'", SealineSpinner.class);
    target.spinnerPourMode = Utils.findRequiredViewAsType(source, R.id.spinnerPourMode, "field 'spinnerPourMode'", SealineSpinner.class);
    target.spinnerAddmixture = Utils.findRequiredViewAsType(source, R.id.spinnerAddmixture, "field 'spinnerAddmixture'", SealineSpinner.class);
    // The buttons use findRequiredView and then castView because the same view also needs a
    // listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
    view2131230775 = view;
    // The debouncing listener ignores taps on any debounced view until a runnable posted to the
    // main thread re-enables them, so a quick double tap on OK sends a single order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    view2131230770 = view;
    // Cancel shares onViewClicked with OK, and that method tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMainContainer = Utils.findRequiredViewAsType(source, R.id.layoutMainContainer, "field 'layoutMainContainer'", LinearLayout.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", SealineDateTimePicker.class);
    target.edOrderName = Utils.findRequiredViewAsType(source, R.id.ed_order_name, "field 'edOrderName'", SealineEditText.class);
    target.editTextAddmixture = Utils.findRequiredViewAsType(source, R.id.editTextAddmixture, "field 'editTextAddmixture'", SealineEditText.class);
  }

  @Override
  public void unbind() {
    OrderEditActivity target = this.target;
    // A second unbind fails here rather than touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textState = null;
    target.textFormula = null;
    target.spinnerProjectName = null;
    target.editTextProjectAddress = null;
    target.editTextProjectPart = null;
    target.spinnerStrengthGrade = null;
    target.spinnerSlump = null;
    target.spinnerPourMode = null;
    target.spinnerAddmixture = null;
    target.buttonOk = null;
    target.buttonCancel = null;
    target.layoutMainContainer = null;
    target.openTime = null;
    target.edOrderName = null;
    target.editTextAddmixture = null;

    // Removing the listeners drops their references to the activity.
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;

    // Parent bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
