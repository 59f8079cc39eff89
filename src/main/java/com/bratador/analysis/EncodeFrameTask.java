/*
 * Captures one screen frame and hands it to a VideoEncoder, recording the outcome in a WriteTask
 * placed on a shared queue. run() first registers the WriteTask as Writing, then takes a
 * screenshot of the Activity, or falls back to emptyBitmap when none comes back. When the
 * hide-input preference is set, it blacks out view rectangles on the capture. It then turns
 * landscape images upright, scales to the target size and encodes. The WriteTask ends as Completed
 * or Failed, so whoever holds the queue can follow each frame's progress.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class EncodeFrameTask implements Runnable {


    /**
     * Caller-owned list shared across tasks; each run appends exactly one WriteTask and never
     * removes it.
     */
    final List queue;
    final Context context;
    final int width;
    final int height;
    /**
     * Substitute frame used when the screenshot is null; it then goes through the same rotate,
     * scale and encode steps as a real capture.
     */
    final Bitmap emptyBitmap;
    /**
     * Target of every frame this task produces; the call to it is the only step whose failure
     * turns the WriteTask to Failed.
     */
    final VideoEncoder encoder;

    /**
     * The host argument is not stored; only the queue, context, fallback bitmap, target size and
     * encoder are kept.
     */
    EncodeFrameTask(PlaybackLogTag host,
                    List queue,
                    Context context,
                    Bitmap emptyBitmap,
                    int width, int height,
                    VideoEncoder encoder) {
        this.queue = queue;
        this.context = context;
        this.emptyBitmap = emptyBitmap;
        this.width = width;
        this.height = height;
        this.encoder = encoder;
    }

    @Override
    public void run() {
        // Added before any capture work, so an observer of the queue sees this frame as Writing
        // even while the screenshot is still being taken.
        WriteTask removedTask = new WriteTask();
        removedTask.state = WriteTask.WriteState.Writing;
        queue.add(removedTask);

        // Start of the timing window; the logs below report elapsed milliseconds from here, and it
        // is reset just before encoding.
        long targetTime = System.currentTimeMillis();

        List<Rect> viewList = new ArrayList<Rect>();

        // The context must really be an Activity; any other Context makes this cast throw, and the
        // queued WriteTask then stays Writing.
        Activity activity = (Activity) context;
        Bitmap bitmap = SjkUtils.takeScreenshot(activity);

        if (bitmap != null) {

            SjkUtils.logDebug(PlaybackLogTag.class, "bitmap != emptyBitmap ");

            long timeDesc = System.currentTimeMillis() - targetTime;
            SjkUtils.logDebug(PlaybackLogTag.class, "System.currentTimeMillis() 0= " + timeDesc);

            // When this preference is true, every non-null rectangle collected from the decor view
            // is painted solid black onto the screenshot itself, so those regions are already
            // hidden before rotation, scaling and encoding.
            boolean ifHideInputText = PrefsStore.getInstance().getBoolean(PrefsStore.PrefKey.PLAYBACK_VIDEO_CONFIG_IS_HIDE_INPUT);
            if (ifHideInputText) {
                View view2 = activity.getWindow().getDecorView();
                viewList.clear();
                ClickViewUtil.collectVisibleRects(view2, viewList);
                int lengthList = viewList.size();
                SjkUtils.logDebug(PlaybackLogTag.class, "viewList.size()  = " + lengthList);
                for (int i = 0; i < viewList.size(); i++) {

                    Rect rectTemp = viewList.get(i);
                    if (null != rectTemp) {
                        Canvas mcanvas = new Canvas(bitmap);
                        Paint mpaint = new Paint();
                        mpaint.setColor(Color.BLACK);
                        mpaint.setStyle(Paint.Style.FILL);
                        mcanvas.drawRect(rectTemp, mpaint);

                        int rectHeight = rectTemp.height();
                        int rectWith = rectTemp.width();
                        SjkUtils.logDebug(PlaybackLogTag.class, "rect.height() = " + rectHeight + "      rect.width()  = " + rectWith);
                    }

                }
            }

            SjkUtils.logDebug(PlaybackLogTag.class, "System.currentTimeMillis() 1= " +System.currentTimeMillis());
        } else {
            // The fallback keeps the frame count steady: a failed capture still yields one encoded
            // frame instead of a gap.
            bitmap = emptyBitmap;
            SjkUtils.logDebug(PlaybackLogTag.class, "bitmap = emptyBitmap  ");
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        SjkUtils.logDebug(PlaybackLogTag.class, "VideoPlaybackUtil bitmapWidth 1= " + bitmapWidth + "     bitmapHeight = " + bitmapHeight);
        // Only landscape images are turned: a 1920x1080 capture becomes 1080x1920, while a
        // 1080x1920 one is left alone, so frames reach the encoder in portrait.
        if (bitmapWidth > bitmapHeight) {
            bitmap = BitmapUtil.rotateBitmap(bitmap, 90);
            SjkUtils.logDebug(PlaybackLogTag.class, "图片旋转");

        }
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        SjkUtils.logDebug(PlaybackLogTag.class, "VideoPlaybackUtil newBitmapWidth = " + bitmapWidth + "     newBitmapHeight = " + bitmapHeight);

        // Scaling runs only when either side differs from the target, e.g. 1080x1920 to 720x1280
        // with filtering off; the previous bitmap is recycled only when a new object came back, so
        // the bitmap about to be encoded is never the one freed.
        if (bitmapWidth != width || bitmapHeight != height) {
            Bitmap curBitmap = bitmap;
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            if (curBitmap != bitmap) {
                curBitmap.recycle();
            }
            SjkUtils.logDebug(PlaybackLogTag.class, "图片缩放");
        }

        SjkUtils.logDebug(PlaybackLogTag.class, "VideoPlaybackUtil" + " bitmapWidth 2= " + bitmap.getWidth() + "     bitmapHeight = " + bitmap.getHeight());

        try {
            long encodeExpandTime = System.currentTimeMillis() - targetTime;
            SjkUtils.logDebug(PlaybackLogTag.class, "System.currentTimeMillis() 3= " + encodeExpandTime);
            targetTime = System.currentTimeMillis();

            // Encoding and the Completed mark sit in one block, so Completed is set only after
            // encodeFrame returns normally; if it throws, the catch below marks Failed instead.
            synchronized (this) {
                encoder.encodeFrame(bitmap, false);
                removedTask.state = WriteTask.WriteState.Completed;
                bitmap.recycle();
            }
            encodeExpandTime = System.currentTimeMillis() - targetTime;
            SjkUtils.logDebug(PlaybackLogTag.class, "System.currentTimeMillis() 4= " + encodeExpandTime);

        } catch (Exception e) {
            removedTask.state = WriteTask.WriteState.Failed;
            SjkUtils.logExceptionWithMessage(PlaybackLogTag.class, "videoPlaybackUtil.encode  = ", e);
        }
        long encodeExpandTime = System.currentTimeMillis() - targetTime;

        SjkUtils.logDebug(PlaybackLogTag.class, "duration  thread time = " + encodeExpandTime);
        bitmap.recycle();
    }
}
