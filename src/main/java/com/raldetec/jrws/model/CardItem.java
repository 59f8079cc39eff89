/*
 * Holds one Drawable, set through the constructor or the setter and read back by getDrawable;
 * nothing else is stored.
 */
package com.raldetec.jrws.model;

import android.graphics.drawable.Drawable;

public class CardItem {

    private Drawable mdrawable;
    public Drawable getDrawable() {
        return mdrawable;
    }
    public void setDrawable(Drawable drawable){
        this.mdrawable = drawable;
    }
    public CardItem(Drawable drawable){
        this.mdrawable = drawable;
    }
}
