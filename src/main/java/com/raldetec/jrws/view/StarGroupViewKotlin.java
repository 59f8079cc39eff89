/*
 * One ValueAnimator drives the rotation: each frame it stores a fraction of a full turn in turn
 * and requests a layout. onLayout then places every child on the ellipse at its share of the
 * circle plus that fraction. The animator exists from the first start() until the view is
 * detached.
 */
package com.raldetec.jrws.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * The planets of the home screen: its children (StarChildView) sit on an ellipse around the centre
 * and turn round it while started; pause() stops them where they are.
 */
public class StarGroupViewKotlin extends FrameLayout {

    /**
     * One full turn takes 20 seconds.
     */
    private static final long TURN_MS = 20000;

    private ValueAnimator animator;
    /**
     * The current turn as a fraction from 0 to 1 of a full circle; it is added to each child's
     * fixed offset.
     */
    private float turn;

    public StarGroupViewKotlin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The first call builds and starts the animator, and later calls resume it after pause().
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(TURN_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                turn = (float) a.getAnimatedValue();
                // A layout each frame is what moves the children, since their positions are
                // computed only in onLayout.
                requestLayout();
            });
            animator.start();
        } else {
            animator.resume();
        }
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        float cx = (right - left) / 2f;
        float cy = (bottom - top) / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are spaced evenly around the circle; with 4 children, their offsets are 0,
            // 0.25, 0.5 and 0.75 of a turn.
            double angle = 2 * Math.PI * (turn + (double) i / count);
            // The horizontal radius is 0.7 of half the width and the vertical radius is 0.5 of
            // half the height. At angle 0 in a view 1000 wide, the child is centred at x 850.
            int x = (int) (cx + cx * 0.7 * Math.cos(angle) - child.getMeasuredWidth() / 2f);
            int y = (int) (cy + cy * 0.5 * Math.sin(angle) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels and drops the animator, so the next start() builds a new one from turn
        // 0.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
