/*
 * Single-method callback for a collection click, passing one id string.
 */
package com.raldetec.jrws.listener;

public interface CollectionClickListener {

    void collectionClick(String id);

}
