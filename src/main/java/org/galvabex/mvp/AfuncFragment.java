package org.galvabex.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment side of the MVP base: beforeAttach on attach; the presenter from
 * {@link RequirePresenter} and its init on create; afterCreatedView once the layout is inflated,
 * then afterCreate, so that what afterCreate asks for finds the views and their listeners in place
 * (again each time the view is made anew); beforeDestroy on destroy.
 */
public abstract class AfuncFragment<P extends AfuncPresenter> extends Fragment {

    private P presenter;

    protected abstract int setContentResource();

    @Override
    public void onAttach(Context context) {
        beforeAttach(context);
        super.onAttach(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) Presenters.create(getClass());
        if (presenter != null) {
            presenter.attachView(this);
            // Here init runs before any view is inflated, unlike the activity, where it follows
            // setContentView.
            presenter.init();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(setContentResource(), container, false);
        afterCreatedView(view);
        // Runs each time the view is made anew, not once per fragment.
        afterCreate();
        return view;
    }

    @Override
    public void onDestroy() {
        beforeDestroy();
        super.onDestroy();
    }

    protected void beforeAttach(Context context) {
    }

    protected void afterCreate() {
    }

    protected void afterCreatedView(View view) {
    }

    protected void beforeDestroy() {
    }

    protected AfuncActivity getHoldingActivity() {
        // Null when the host is not an AfuncActivity or the fragment is detached.
        return getActivity() instanceof AfuncActivity ? (AfuncActivity) getActivity() : null;
    }

    public P getPresenter() {
        return presenter;
    }
}
