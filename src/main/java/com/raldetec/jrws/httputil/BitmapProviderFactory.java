/*
 * Builds a slike BitmapProvider over three drawable resources, which SuperLikeLayout draws its
 * burst from.
 */
package com.raldetec.jrws.httputil;

import android.content.Context;

import com.raldetec.jrws.R;
import com.sum.slike.BitmapProvider;

/**
 * The bitmaps of the like burst (SuperLikeLayout): three small coloured circles.
 */
public class BitmapProviderFactory {

    public static BitmapProvider.Provider getHDProvider(Context context) {
        // A new Builder and provider are made on each call, so callers that want to share one
        // provider must keep the result.
        return new BitmapProvider.Builder(context)
                .setDrawableArray(new int[]{
                        R.drawable.like_burst_1,
                        R.drawable.like_burst_2,
                        R.drawable.like_burst_3})
                .build();
    }
}
