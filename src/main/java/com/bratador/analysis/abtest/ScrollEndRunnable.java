/*
 * Runs when wheel scrolling ends: it reads the wheel's current item, shows the pick activity's
 * reset button and passes the item index to that activity's applyWheelIndex.
 */
package com.bratador.analysis.abtest;

import android.view.View;

final class ScrollEndRunnable implements Runnable {
    final WheelView wheelView;

    @Override
    public final void run() {
        PickListener listener = this.wheelView.pickListener;
        int currentItem = this.wheelView.getCurrentItem();
        // The listener is always the pick activity's own implementation
        ((ABTestPickViewActivity.PickListenerImpl) listener).outer.resetButton.setVisibility(View.VISIBLE);
        ((ABTestPickViewActivity.PickListenerImpl) listener).outer.applyWheelIndex(currentItem);

    }

    ScrollEndRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }
}
