/*
 * Progress dialog show and hide calls a view can expose.
 */
package com.raldetec.jrws.presenter;

public interface IviewBase {
    void showBaseProgressDialog(String messave);
    void hideBaseProgressDialog();
}
