/*
 * Eases the wheel onto a target offset: each run moves the scroll offset by a tenth of the
 * remaining distance, at least one pixel, then asks the handler to redraw. It stops and sends
 * message 3000 (item selected) once one pixel or less remains, or when a step would reach an edge
 * of a non-looping wheel.
 */
package com.bratador.analysis.abtest;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
    final WheelView wheelView;
    int initRealRemainder;
    int realRemainder;
    int realTotalOffset;

    ScrollTask(WheelView wheelView, int realTotalOffset) {
        this.wheelView = wheelView;
        this.realTotalOffset = realTotalOffset;
        // Integer.MAX_VALUE marks the first run, which loads realTotalOffset as the remaining
        // distance.
        this.realRemainder = Integer.MAX_VALUE;
        this.initRealRemainder = 0;
    }

    @Override
    public final void run() {
        if(this.realRemainder == Integer.MAX_VALUE) {
            this.realRemainder = this.realTotalOffset;
        }

        // Example: 50 px remaining gives steps of 5, 4, 4, 3 and so on, ending with steps of 1
        // until one pixel is left.
        this.initRealRemainder = (int)((float)this.realRemainder * 0.1F);
        if(this.initRealRemainder == 0) {
            if(this.realRemainder < 0) {
                this.initRealRemainder = -1;
            } else {
                this.initRealRemainder = 1;
            }
        }

        if(Math.abs(this.realRemainder) <= 1) {
            this.wheelView.cancelScrollTask();
            this.wheelView.handler.sendEmptyMessage(3000);
        } else {
            this.wheelView.totalScrollY += (float)this.initRealRemainder;
            if(!this.wheelView.isLoop) {
                float top = -this.wheelView.initPosition * this.wheelView.itemHeight;
                float bottom = (float)(this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * this.wheelView.itemHeight;
                if(this.wheelView.totalScrollY <= top || this.wheelView.totalScrollY >= bottom) {
                    this.wheelView.totalScrollY -= (float)this.initRealRemainder;
                    this.wheelView.cancelScrollTask();
                    this.wheelView.handler.sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheelView.handler.sendEmptyMessage(1000);
            this.realRemainder -= this.initRealRemainder;
        }

    }
}
