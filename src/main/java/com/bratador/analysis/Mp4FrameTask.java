/*
 * Builds one MP4 frame from the current screen and writes it through an Mp4Writer, tracking the
 * result in a WriteTask added to a shared queue. run() registers the task as Writing, then
 * captures the Activity or falls back to emptyBitmap. When the hide-input preference is on, it
 * paints view rectangles black. The frame is then made upright and scaled to width by height, and
 * may be resampled according to format. Last, it is converted to a jcodec Picture and written,
 * leaving the task Completed or Failed.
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

import org.jcodec.common.model.Picture;

import java.util.ArrayList;
import java.util.List;

class Mp4FrameTask implements Runnable {


    /**
     * Shared list of WriteTask records; each run adds one and leaves it in place for whoever polls
     * the list.
     */
    final List queue;
    final Context context;
    final int width;
    final int height;
    final Bitmap emptyBitmap;
    /**
     * Selects the optional resampling pass after scaling: 1 uses factor 4 with ARGB_8888, 2 uses
     * factor 2 with RGB_565, and any other value keeps the scaled bitmap as is.
     */
    final int format;
    /**
     * Receives each converted frame in call order; Mp4Writer numbers frames by how many were
     * written before, so the order in which tasks run sets their order in the file.
     */
    final Mp4Writer muxer;

    Mp4FrameTask(VideoTaskHost host, List list, Context context,
                 Bitmap emptyBitmap, int width, int height, int format, Mp4Writer muxer) {
        this.queue = list;
        this.context = context;
        this.emptyBitmap = emptyBitmap;
        this.width = width;
        this.height = height;
        this.format = format;
        this.muxer = muxer;
    }

    @Override
    public void run() {
        // Enqueued before capture so progress is visible from the very start of the task.
        WriteTask removedTask = new WriteTask();
        removedTask.state = WriteTask.WriteState.Writing;
        queue.add(removedTask);

        long targetTime = System.currentTimeMillis();

        List<Rect> viewList = new ArrayList<Rect>();
        // A non-Activity context makes this cast throw before any state change, leaving the queued
        // task in Writing.
        Activity activity = (Activity) context;
        Bitmap bitmap = ScreenshotUtil.captureBitmap(activity);


        if (bitmap != null) {

            SjkUtils.logDebug(PlaybackLogTag.class, "System.currentTimeMillis() 0= " + System.currentTimeMillis());

            // With the preference enabled, each non-null rectangle gathered from the decor view is
            // filled black on the capture before any resizing, so the masks scale along with the
            // image.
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

        } else {
            // Substituting the fallback means a missing screenshot still produces a written frame.
            bitmap = emptyBitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        SjkUtils.logDebug(PlaybackLogTag.class, "VideoPlaybackUtil bitmapWidth 1= " + bitmapWidth + "     bitmapHeight = " + bitmapHeight);

        // A wider-than-tall image, say 2340x1080, is turned 90 degrees to 1080x2340 before the
        // size check below.
        if (bitmapWidth > bitmapHeight) {
            bitmap = BitmapUtil.rotateBitmap(bitmap, 90);
            SjkUtils.logDebug(PlaybackLogTag.class, "图片旋转");
        }
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        SjkUtils.logDebug(PlaybackLogTag.class, "VideoPlaybackUtil newBitmapWidth = " + bitmapWidth + "     newBitmapHeight = " + bitmapHeight);

        // Resizes to exactly width by height when either side differs; the old bitmap is recycled
        // only if createScaledBitmap returned a different object.
        if (bitmapWidth != width || bitmapHeight != height) {
            Bitmap curBitmap = bitmap;
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            if (curBitmap != bitmap) {
                curBitmap.recycle();
            }
            SjkUtils.logDebug(PlaybackLogTag.class, "图片缩放");
        }

        // Runs after scaling, so the resampling helper always starts from a width by height
        // bitmap.
        switch (format) {
            case 1:
                bitmap = BitmapUtil.decodeSampledBitmap(bitmap, 4, Bitmap.Config.ARGB_8888);
                break;
            case 2:
                bitmap = BitmapUtil.decodeSampledBitmap(bitmap, 2, Bitmap.Config.RGB_565);
                break;
        }

        try {
            SjkUtils.logDebug(PlaybackLogTag.class, "System.currentTimeMillis() 3= " + System.currentTimeMillis());

            // Conversion, writing and the Completed mark happen together; an exception from either
            // jcodec call skips Completed and the catch records Failed.
            synchronized (this) {
                Picture frame = org.jcodec.scale.BitmapUtil.fromBitmap(bitmap);
                muxer.writeFrame(frame);
                removedTask.state = WriteTask.WriteState.Completed;
                if (bitmap != null) {
                    bitmap.recycle();
                }

            }
            SjkUtils.logDebug(PlaybackLogTag.class, "System.currentTimeMillis() 4= " + System.currentTimeMillis());

        } catch (Exception e) {
            removedTask.state = WriteTask.WriteState.Failed;
            SjkUtils.logError(PlaybackLogTag.class, "InterruptedException  = " + e.toString());
        }
        long encodeExpandTime = System.currentTimeMillis() - targetTime;
        SjkUtils.logDebug(PlaybackLogTag.class, "duration  thread time = " + encodeExpandTime);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
