/*
 * Stand-in for SuperLike (com.sum.slike), not served here: supplies the bitmaps SuperLikeLayout
 * bursts. Builder(context).setDrawableArray(ids).build() gives a Provider that turns those
 * drawables into bitmaps (on first use, then kept) and hands out a random one.
 */
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Only random bitmaps are supplied here. The library's Provider also gives number and level
 * bitmaps for the like count, and this stub has neither.
 */
public class BitmapProvider {

    private BitmapProvider() {
    }

    /** What SuperLikeLayout draws. */
    public interface Provider {
        /** A bitmap picked at random, or null when there is none. */
        Bitmap getRandomBitmap();
    }

    public static class Builder {
        private final Context context;
        private int[] drawableArray = new int[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDrawableArray(int[] drawableArray) {
            this.drawableArray = drawableArray != null ? drawableArray.clone() : new int[0];
            return this;
        }

        public Provider build() {
            return new DrawableProvider(context, drawableArray);
        }
    }

    private static final class DrawableProvider implements Provider {
        /** Size of a drawable without an intrinsic size. */
        private static final int DEFAULT_SIZE_PX = 48;

        private final Context context;
        private final int[] drawableIds;
        private final Bitmap[] bitmaps;
        private final Random random = new Random();

        DrawableProvider(Context context, int[] drawableIds) {
            this.context = context;
            this.drawableIds = drawableIds;
            this.bitmaps = new Bitmap[drawableIds.length];
        }

        @Override
        public Bitmap getRandomBitmap() {
            if (drawableIds.length == 0) {
                return null;
            }
            int index = random.nextInt(drawableIds.length);
            if (bitmaps[index] == null) {
                bitmaps[index] = toBitmap(ContextCompat.getDrawable(context, drawableIds[index]));
            }
            return bitmaps[index];
        }

        private static Bitmap toBitmap(Drawable drawable) {
            if (drawable == null) {
                return null;
            }
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE_PX;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE_PX;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
