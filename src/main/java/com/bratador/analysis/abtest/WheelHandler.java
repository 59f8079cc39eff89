/*
 * Runs wheel work on the handler's thread for the timer tasks: 1000 redraws, 2000 starts the
 * smooth scroll after a fling, and 3000 reports the selected item; other codes are ignored.
 */
package com.bratador.analysis.abtest;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {
    final WheelView wheelView;

    WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1000:
                this.wheelView.invalidate();
                break;
            case 2000:
                this.wheelView.smoothScroll(WheelView.ScrollState.FLING);
                break;
            case 3000:
                this.wheelView.onItemSelected();
        }

    }
}
