/*
 * Reads the width in pixels from the display metrics of the given context's resources.
 */
package com.raldetec.jrws.utils;

import android.content.Context;

/** Screen measures in pixels. */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
