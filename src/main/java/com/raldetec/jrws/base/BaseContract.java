/*
 * Pairs a presenter, which attaches to and detaches from its view, with the view callbacks it
 * drives, including bindToLife for tying Rx streams to the view's lifecycle.
 */
package com.raldetec.jrws.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseContract {

    interface BasePresenter<T extends BaseView> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showSuccess(String content);

        void showFailed(String message);

        void showNoNet();

        void RxError();

        void onRetry();

        //声明RxLifecycle的方法
        <T> LifecycleTransformer<T> bindToLife();

    }

}
