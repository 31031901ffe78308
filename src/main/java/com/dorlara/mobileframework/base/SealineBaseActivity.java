/*
 * Gives presenter-backed screens a base that stores the layout id a subclass returns and binds
 * views with ButterKnife once the layout is set. It keeps the presenter on the default EventBus
 * from that point until beforeDestroy. It also offers a family of MaterialDialog helpers that all
 * end in showDialog(MaterialDialog), which closes the dialog it tracked before showing and
 * tracking the new one. A SealineFragment attached to this activity sends its dialog calls here,
 * so the two share one dialog slot. startLoading and endLoading are empty hooks that
 * SealinePresenter calls next to showing and closing the loading dialog.
 */
package com.dorlara.mobileframework.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import org.galvabex.mvp.AfuncActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * Base activity for presenter-backed screens. The layout id comes from getContentResourceId(), the
 * presenter is put on the EventBus once the layout is bound (checked again in onStart), and at most
 * one MaterialDialog is tracked and shown at a time.
 */
public abstract class SealineBaseActivity<P extends SealinePresenter> extends AfuncActivity<P> {
    /**
     * Layout id for this screen; it is 0 until beforeCreate fills it from getContentResourceId().
     */
    @LayoutRes
    protected int contentResource;

    /**
     * The one dialog this screen tracks; every showDialog call replaces it and dismissDialog
     * closes it.
     */
    private MaterialDialog materialDialog;
    /**
     * Each helper below assigns a fresh builder before using it, so no setting carries over from
     * one dialog to the next.
     */
    private MaterialDialog.Builder builder;

    /**
     * 获得 content 的资源id
     */
    @LayoutRes
    protected abstract int getContentResourceId();

    /**
     * Final, so subclasses supply the layout through getContentResourceId() instead; this returns
     * whatever beforeCreate stored.
     */
    @Override
    protected final int setContentResource() {
        return contentResource;
    }

    @Override
    protected void beforeCreate(@Nullable Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        /** 在设置 content 资源之前，设置 content 的resourceid */
        setContentResource(getContentResourceId());
    }

    protected void setContentResource(@LayoutRes int contentResource) {
        this.contentResource = contentResource;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded with isRegistered because EventBus throws when the same subscriber is registered
        // twice, and afterSetContentView may already have registered it.
        if (getPresenter() != null && !EventBus.getDefault().isRegistered(getPresenter())) {
            EventBus.getDefault().register(getPresenter());
        }
    }

    @Override
    protected void beforeDestroy() {
        super.beforeDestroy();
        // Checked first so that only a presenter that is actually on the bus is removed.
        if (getPresenter() != null && EventBus.getDefault().isRegistered(getPresenter())) {
            EventBus.getDefault().unregister(getPresenter());
        }
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();
        ButterKnife.bind(this);
        // Registered here as well, as the fragment does after its view: afterCreate sends the
        // screen's first request, and its reply can be posted before onStart.
        if (getPresenter() != null && !EventBus.getDefault().isRegistered(getPresenter())) {
            EventBus.getDefault().register(getPresenter());
        }
    }

    protected void doIntent(Class<? extends Activity> c) {
        startActivity(new Intent(this, c));
    }

    /**
     * Closes the tracked dialog first; without this, a dialog left open would lose its only
     * reference and dismissDialog could no longer reach it.
     */
    protected void showDialog(MaterialDialog materialDialog){
        dismissDialog();
        this.materialDialog = materialDialog;
        this.materialDialog.show();
    }

    public void dismissDialog() {
        // Does nothing when no dialog was ever shown or when the tracked one is already closed.
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("正在加载。。");
    }

    /**
     * Indeterminate progress dialog (progress(true, 0)) that the user cannot cancel, so it stays
     * up until dismissDialog runs, as SealinePresenter.endLoading does.
     */
    public void showLoadingDialog(String message) {
        builder = new MaterialDialog.Builder(this);
        builder.content(message)
                .progress(true, 0)
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .cancelable(false);
        showDialog(builder.build());
    }

    /**
     * Message-only dialog: no button texts are set and the builder's default cancel behaviour
     * applies.
     */
    public void showDialog(String message) {
        builder = new MaterialDialog.Builder(this);
        builder.content(message)
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER);
        showDialog(builder.build());
    }

    public void showDialog(String message, MaterialDialog.SingleButtonCallback onPositive) {
        showDialog(null, message, onPositive, null);
    }

    public void showDialog(String message, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        showDialog(null, message, onPositive, onNegative);
    }

    /**
     * Supplies fixed confirm and cancel texts and lets the user cancel the dialog, though touching
     * outside it never closes it (see the full overload).
     */
    public void showDialog(String title, String message, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        showDialog(title, message,"确定","取消",true, onPositive, onNegative);
    }

    /**
     * A null argument is left off the builder, so a null title shows no title and a null callback
     * attaches no handler to that button.
     */
    public void showDialog(String title, String message, String positiveText,String negativeText,boolean cancelable, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        builder = new MaterialDialog.Builder(this);
        if (title != null) {
            builder.title(title);
        }
        if (message != null) {
            builder.content(message);
        }
        if (onPositive != null) {
            builder.onPositive(onPositive);
        }
        if (onNegative != null) {
            builder.onNegative(onNegative);
        }
        if(positiveText!=null) {
            builder.positiveText(positiveText);
        }
        if(negativeText!=null) {
            builder.negativeText(negativeText);
        }
        // Touching outside never closes these dialogs; the cancelable flag alone decides whether
        // the user can cancel them.
        builder.canceledOnTouchOutside(false);
        builder.cancelable(cancelable);
        showDialog(builder.build());
    }
    /**
     * Hook that SealinePresenter calls right after showing the loading dialog; overrides must call
     * super.
     */
    @CallSuper
    protected void startLoading(){

    }
    /**
     * Hook that SealinePresenter calls right after closing the dialog when a load ends; overrides
     * must call super.
     */
    @CallSuper
    protected void endLoading(){

    }
}
