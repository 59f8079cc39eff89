/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), the gallery picker, not served here.
 * createAlbum(...).start(requestCode) opens ui.EasyPhotosActivity, which lists the picture (and,
 * when asked, video) files found on this machine and hands the chosen ones back to the caller's
 * onActivityResult under RESULT_PHOTOS, as a list of models.album.entity.Photo. There is no
 * camera here, so the camera entry that createAlbum's flag asks for is not offered.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /** The result Intent's extra: an ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    /** An album for the activity; the engine draws the thumbnails. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
