/*
 * Part of the EasyPhotos stand-in (see EasyPhotos): what the app hands the album to draw its
 * thumbnails with (the app's utils.GlideEngine).
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
