/*
 * Declares the single detachView method that presenters implement.
 */
package com.raldetec.jrws.httputil;

public interface IBasePresenter {
    void detachView();
}
