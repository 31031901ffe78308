package org.galvabex.mvp;

/**
 * Base presenter: the activity or fragment named by @RequirePresenter attaches itself as the view,
 * then calls init.
 */
public class AfuncPresenter<V> {

    private V view;

    protected void attachView(V view) {
        this.view = view;
    }

    protected void init() {
    }

    /**
     * Null until attachView has run; init always comes after it.
     */
    public V getView() {
        return view;
    }
}
