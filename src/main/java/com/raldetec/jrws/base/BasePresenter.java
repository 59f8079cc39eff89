package com.raldetec.jrws.base;

/**
 * Base of the presenters that BaseActivity attaches to their screen: the view is in mView between
 * attachView and detachView.
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
