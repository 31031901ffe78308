package org.galvabex.mvp;

/**
 * Makes the presenter that a view's {@link RequirePresenter} names; null when it names none.
 */
final class Presenters {

    private Presenters() {
    }

    static AfuncPresenter create(Class<?> viewClass) {
        // Null when the view class carries no @RequirePresenter; the caller then goes on without a
        // presenter.
        RequirePresenter annotation = viewClass.getAnnotation(RequirePresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            // The presenter class needs an accessible no-argument constructor.
            return annotation.value().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create presenter " + annotation.value().getName(), e);
        }
    }
}
