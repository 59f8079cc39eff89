package com.raldetec.jrws.httputil;

/**
 * Base of the presenters that take their view in the constructor: attachView keeps it in mView,
 * detachView drops it.
 */
public class BasePresenterImpl<V> implements IBasePresenter {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
