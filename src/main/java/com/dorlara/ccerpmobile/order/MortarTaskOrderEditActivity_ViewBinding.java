/*
 * Binds the edit activity's layout views to its fields through ButterKnife's Utils lookups, and
 * wires three clickable views to the activity's handlers. The constructor lets the superclass bind
 * its own views first, then fills the target's fields from the given root view; each lookup throws
 * if the id is absent or the view has the wrong type. The clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind then clears every field and listener,
 * and it may run only once.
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
import com.dorlara.mobileframework.widget.control.SealineEditText;
import com.dorlara.mobileframework.widget.control.SealineSpinner;

public class MortarTaskOrderEditActivity_ViewBinding extends SealineCustomTitleActivity_ViewBinding {

    /**
     * The activity whose fields are filled; unbind sets it to null, which also marks the binding
     * as already cleared.
     */
    private MortarTaskOrderEditActivity target;

    /**
     * Kept so unbind can remove the OK button's listener; the activity's own buttonOk field is
     * cleared separately.
     */
    private View buttonOkView;

    private View spinnerProjectNameView;

    /**
     * Cancel has no field on the activity, so this reference is the only handle unbind has for
     * removing its listener.
     */
    private View buttonCancelView;

    @UiThread
    public MortarTaskOrderEditActivity_ViewBinding(MortarTaskOrderEditActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MortarTaskOrderEditActivity_ViewBinding(final MortarTaskOrderEditActivity target, View source) {
        // The superclass binds its views before this class fills the activity's own fields.
        super(target, source);

        this.target = target;

        View view;
        target.layoutMainContainer = Utils.findRequiredViewAsType(source, R.id.layoutMainContainer, "field 'layoutMainContainer'", LinearLayout.class);
        target.gridViewMixer = Utils.findRequiredViewAsType(source, R.id.gridViewMixer, "field 'gridViewMixer'", GridView.class);
        // One lookup serves both the field and the click handler, and the error message names both
        // members that need this id.
        view = Utils.findRequiredView(source, R.id.buttonOk, "field 'buttonOk' and method 'onViewClicked'");
        target.buttonOk = Utils.castView(view, R.id.buttonOk, "field 'buttonOk'", Button.class);
        buttonOkView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a fast double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tapping this SealineEditText calls onClickMap; the type passed to castView must match
        // the layout, or castView throws.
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
        // Cancel shares onViewClicked with OK; the handler receives the clicked view, so it can
        // tell the two buttons apart.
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
        MortarTaskOrderEditActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutMainContainer = null;
        target.gridViewMixer = null;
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

        // Removing the listeners drops the anonymous classes' captured reference to the activity,
        // so views that outlive it don't keep it reachable.
        buttonOkView.setOnClickListener(null);
        buttonOkView = null;
        spinnerProjectNameView.setOnClickListener(null);
        spinnerProjectNameView = null;
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;

        // The superclass clears its own bindings last, after this class's fields are gone.
        super.unbind();
    }
}
