/*
 * Single-method callback for a click that passes one string, reType.
 */
package com.raldetec.jrws.listener;

public interface AllOrderClickListener {
    void allOrderClick(String reType);

}
