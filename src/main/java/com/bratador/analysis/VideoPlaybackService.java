package com.bratador.analysis;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Records the screen for the online config's duration (playback_video_config_*): one frame a
 * second of the resumed activity (text fields masked when the config says so) into
 * <yyyyMMddHHmmss>.temp in the external cache folder, at the screen's size divided by the config's
 * level: through MediaCodec (EncodeFrameTask, VideoEncoder) where the device has an H.264 encoder,
 * else through Mp4FrameTask and Mp4Writer. At the end the file becomes .mp4, the taps recorded
 * meanwhile go to the collector (e=playback) and the recordings are uploaded.
 */
public class VideoPlaybackService extends Service {
    private ScheduledExecutorService timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer != null) {
            return START_NOT_STICKY;
        }
        final long start = System.currentTimeMillis();
        PrefsStore.getInstance().setLong(PrefsStore.PrefKey.PLAYBACK_VIDEO_START_TIME, start);
        PlaybackEventPoster.pendingEvents = new JSONArray();
        ABTestConfig.playbackRecording = true;
        int level = Math.max(1, PrefsStore.getInstance().getInt(PrefsStore.PrefKey.PLAYBACK_VIDEO_CONFIG_LEVEL));
        final int width = DeviceInfo.getScreenWidth() / level / 2 * 2;
        final int height = DeviceInfo.getScreenHeight() / level / 2 * 2;
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(start));
        final File temp = new File(AnalysisUtil.getExternalCachePath(this), name + ".temp");
        final File done = new File(temp.getParent(), name + ".mp4");
        final List<WriteTask> queue = new ArrayList<>();
        final Bitmap empty = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        timer = Executors.newSingleThreadScheduledExecutor();
        try {
            final VideoEncoder encoder = recorderOf(temp, level, width, height);
            final Mp4Writer writer = encoder == null ? new Mp4Writer(temp) : null;
            timer.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityHolder.getInstance().getActivityRef();
                    if (activity == null) {
                        return;
                    }
                    if (encoder != null) {
                        new EncodeFrameTask(new PlaybackLogTag(), queue, activity, empty, width, height, encoder).run();
                    } else {
                        new Mp4FrameTask(new VideoTaskHost(), queue, activity, empty, width, height, level, writer).run();
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (encoder != null) {
                            encoder.close();
                        } else {
                            writer.finish();
                        }
                    } catch (Exception e) {
                        SjkUtils.logExceptionWithMessage(PlaybackLogTag.class, "VideoPlaybackService", e);
                    }
                    finish(temp.renameTo(done) ? done : temp, start);
                }
            }, PrefsStore.getInstance().getLong(PrefsStore.PrefKey.PLAYBACK_VIDEO_CONFIG_DURATION_TIME), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(PlaybackLogTag.class, "VideoPlaybackService", e);
            finish(temp, start);
        }
        return START_NOT_STICKY;
    }

    /** MediaCodec's H.264 encoder where the device has one, else null: the frames then go to Mp4Writer. */
    private static VideoEncoder recorderOf(File file, int level, int width, int height) throws IOException {
        try {
            return new VideoEncoder(file, level, width, height);
        } catch (NullPointerException noAvcEncoder) {
            return null;
        }
    }

    private void finish(File file, long start) {
        timer.shutdownNow();
        ABTestConfig.playbackRecording = false;
        EventBean eventBean = new EventBean();
        eventBean.eventType = "playback";
        eventBean.eventLabel = file.getName();
        eventBean.duration = String.valueOf(System.currentTimeMillis() - start);
        eventBean.position = PlaybackEventPoster.pendingEvents.toString();
        SjkAgent.postPlaybackInfo(eventBean);
        SjkConstants.videoServiceStarted = false;
        SjkAgent.sendFtpFiles();
        stopSelf();
    }
}
