/*
 * Callback receiving a clicked list position and an integer mShowRefresh value.
 */
package com.raldetec.jrws.listener;

public interface MyListClickListener {

    void myListClick(int pos, int mShowRefresh);

}
