/*
 * Base activity that makes its presenter from the class's annotation, runs a fixed series of
 * overridable hooks around creation and destruction, and keeps the presenter for subclasses to
 * reach.
 */
package org.galvabex.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity side of the MVP base. onCreate runs: beforeCreate, super.onCreate, the presenter from
 * {@link RequirePresenter} attached to this view, beforeSetContentView, setContentView,
 * afterSetContentView, handIntent, the presenter's init, afterCreate.
 */
public abstract class AfuncActivity<P extends AfuncPresenter> extends AppCompatActivity {

    private P presenter;

    protected abstract int setContentResource();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before the presenter exists, so getPresenter still gives
        // null here.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Null when the class carries no RequirePresenter; the cast to P is unchecked.
        presenter = (P) Presenters.create(getClass());
        if (presenter != null) {
            presenter.attachView(this);
        }
        beforeSetContentView();
        setContentView(setContentResource());
        afterSetContentView();
        handIntent(getIntent());
        // init comes after the layout is set and the intent handled, so it finds both in place.
        if (presenter != null) {
            presenter.init();
        }
        afterCreate();
    }

    @Override
    protected void onDestroy() {
        // The hook runs before the framework's onDestroy.
        beforeDestroy();
        super.onDestroy();
    }

    protected void beforeCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void beforeSetContentView() {
    }

    protected void afterSetContentView() {
    }

    protected void handIntent(@NonNull Intent intent) {
    }

    protected void afterCreate() {
    }

    protected void beforeDestroy() {
    }

    public P getPresenter() {
        return presenter;
    }
}
