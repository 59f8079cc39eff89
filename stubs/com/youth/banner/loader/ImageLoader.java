/*
 * Stand-in for youth banner 1.4 (com.youth.banner), not served here: loads one banner image.
 * Banner creates each page with createImageView and fills it with displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
