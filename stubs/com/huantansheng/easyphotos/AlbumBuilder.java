/*
 * Part of the EasyPhotos stand-in (see EasyPhotos): what the album offers, then start(requestCode)
 * opens it for the activity's result. The stand-in has no clean or puzzle menus and no camera, so
 * those settings change nothing.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {

    private final Activity activity;
    private final ImageEngine engine;
    private int count = 1;
    private boolean video;
    private boolean onlyVideo;

    AlbumBuilder(Activity activity, ImageEngine engine) {
        this.activity = activity;
        this.engine = engine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    /** How many files may be chosen. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    /** Lists videos beside the pictures. */
    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** Lists videos alone. */
    public AlbumBuilder onlyVideo() {
        this.onlyVideo = true;
        return this;
    }

    public void start(int requestCode) {
        EasyPhotosActivity.engine = engine;
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count)
                .putExtra(EasyPhotosActivity.EXTRA_PICTURES, !onlyVideo)
                .putExtra(EasyPhotosActivity.EXTRA_VIDEOS, video || onlyVideo);
        activity.startActivityForResult(intent, requestCode);
    }
}
