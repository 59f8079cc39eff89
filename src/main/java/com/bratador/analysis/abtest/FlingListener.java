/*
 * Routes fling gestures from a GestureDetector to the wheel: only the vertical velocity reaches
 * startFling, and returning true marks the fling as consumed.
 */
package com.bratador.analysis.abtest;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    FlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.wheelView.startFling(velocityY);
        return true;
    }
}
