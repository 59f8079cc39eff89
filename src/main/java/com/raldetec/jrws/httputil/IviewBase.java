/*
 * Declares showing a progress dialog with a message, and hiding it.
 */
package com.raldetec.jrws.httputil;

public interface IviewBase {

    void showBaseProgressDialog(String str);

    void hideBaseProgressDialog();

}
