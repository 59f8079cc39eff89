/*
 * Performs one step of a wheel fling per run: it moves the wheel's scroll offset by the current
 * velocity and slows it by 20. Once nearly stopped, it cancels itself and sends message 2000,
 * which starts a smooth scroll.
 */
package com.bratador.analysis.abtest;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    final WheelView wheelView;
    final float initialVelocity;
    float velocity;

    FlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
        // Starts at a marker value that the first run() replaces with the clamped initial
        // velocity.
        this.velocity = 2.1474836E9F;
    }

    @Override
    public final void run() {
        if(this.velocity == 2.1474836E9F) {
            // Speeds beyond 2000 are clamped to 2000, keeping their sign.
            if(Math.abs(this.initialVelocity) > 2000.0F) {
                if(this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        if(Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.wheelView.cancelScrollTask();
            this.wheelView.handler.sendEmptyMessage(2000);
        } else {
            // Offset change for this run, truncated: a velocity of 2000 moves 20 px, and with
            // decay of 20 per run it takes 99 runs to reach the stop range.
            int i = (int)(this.velocity * 10.0F / 1000.0F);
            this.wheelView.totalScrollY -= (float)i;
            if(!this.wheelView.isLoop) {
                float top = -this.wheelView.initPosition * this.wheelView.itemHeight;
                float bottom = (float)(this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * this.wheelView.itemHeight;
                // Within a quarter item of an edge, the bound becomes the previous position, so
                // the check below snaps back there. The velocity is then set to 40 and decays to
                // 20, which ends the fling on the next run.
                if((double)this.wheelView.totalScrollY - (double)this.wheelView.itemHeight * 0.25D < (double)top) {
                    top = this.wheelView.totalScrollY + (float)i;
                } else if((double)this.wheelView.totalScrollY + (double)this.wheelView.itemHeight * 0.25D > (double)bottom) {
                    bottom = this.wheelView.totalScrollY + (float)i;
                }

                if(this.wheelView.totalScrollY <= top) {
                    this.velocity = 40.0F;
                    this.wheelView.totalScrollY = (float)((int)top);
                } else if(this.wheelView.totalScrollY >= bottom) {
                    this.wheelView.totalScrollY = (float)((int)bottom);
                    this.velocity = -40.0F;
                }
            }

            if(this.velocity < 0.0F) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            this.wheelView.handler.sendEmptyMessage(1000);
        }

    }
}
