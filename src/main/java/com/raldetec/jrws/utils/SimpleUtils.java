package com.raldetec.jrws.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class SimpleUtils {

    /**
     * A picture of the view as it is drawn now (at least 1x1 px, so that it can be scaled).
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
