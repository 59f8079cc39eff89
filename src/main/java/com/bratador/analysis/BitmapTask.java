/*
 * Runnable that draws the given windows into the bitmap through SjkUtils.drawWindows, stores any
 * exception in the shared reference, and counts down the latch in every case, so a thread waiting
 * on the latch can then check for an error.
 */
package com.bratador.analysis;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class BitmapTask implements Runnable {
        final List mTargets;
        final Bitmap bitmap;
        final AtomicReference errorRef;
        final CountDownLatch latch;

        BitmapTask(List windows, Bitmap bitmap, AtomicReference errorRef, CountDownLatch latch) {
            this.mTargets = windows;
            this.bitmap = bitmap;
            this.errorRef = errorRef;
            this.latch = latch;
        }

        @Override
        public void run() {
            try {
                SjkUtils.drawWindows(mTargets, bitmap);
            } catch (Exception error) {
                this.errorRef.set(error);
            } finally {
                this.latch.countDown();
            }
        }
    }
