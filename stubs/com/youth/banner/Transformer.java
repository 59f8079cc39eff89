/*
 * Stand-in for youth banner 1.4 (com.youth.banner), not served here: page transformers for
 * Banner.setBannerAnimation, given as classes (Banner makes one instance per start()).
 */
package com.youth.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public final class Transformer {

    private Transformer() {
    }

    /** The plain slide of ViewPager. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Leaves each page as ViewPager places it (a plain horizontal slide). */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            page.setTranslationX(0f);
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
