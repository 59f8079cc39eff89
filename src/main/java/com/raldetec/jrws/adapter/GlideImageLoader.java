package com.raldetec.jrws.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner images with Glide. The paths are image URLs (String) or drawable resource ids
 * (Integer).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            Glide.with(context).load((Integer) path).into(imageView);
        } else if (path instanceof String) {
            Glide.with(context).load((String) path).into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
