/*
 * Checks screen recording. turnRecordingOn serves an online config whose argument decides whether
 * recording happens: 2048 records and 512 does not. The app's screen then starts
 * VideoPlaybackService, and the tests wait for one .mp4 in the SDK's external cache folder. One
 * test decodes the first frame with JCodec to check its size and masking and the playback report
 * of taps. Another registers a shadow H.264 encoder that echoes its input, so the file holds raw
 * YUV frames. The last shows that no service starts at the lower setting.
 */
package com.bratador.analysis;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.widget.EditText;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.TestApp;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.mp4.AvcCBox;
import org.jcodec.common.NIOUtils;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * sdk-31: with the online config's recording on, the shown screens are recorded into an MP4 in the
 * cache folder (here through Mp4Writer: the JVM has no MediaCodec encoder), text fields masked,
 * and the taps meanwhile posted to the collector.
 */
public class VideoPlaybackServiceTest extends SdkTest {

    private File[] recordings() {
        // The recordings are only the .mp4 files of the folder that AnalysisUtil gives as the
        // external cache path.
        return new File(AnalysisUtil.getExternalCachePath(context)).listFiles((dir, name) -> name.endsWith(".mp4"));
    }

    @Test
    public void recordsTheScreenWithItsTextFieldsMaskedAndPostsTheTaps() throws Exception {
        turnRecordingOn(2048);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        // Runs the service that the activity asked to start. The tap on 登录 then happens while it
        // records.
        startedService(VideoPlaybackService.class);
        tap(TestApp.find(activity.getWindow().getDecorView(), "登录"));
        waitUntil(() -> recordings().length == 1);

        File mp4 = recordings()[0];
        Picture frame = firstFrame(mp4);
        // Frames are a third of the screen, rounded down to an even number. For example, 1080
        // gives 360, and 1083 gives 361/2*2 = 360.
        int width = DeviceInfo.getScreenWidth() / 3 / 2 * 2;
        assertEquals(width, frame.getCroppedWidth());
        // scale maps screen coordinates to frame pixels; for example, 360/1080 is 1/3.
        float scale = width / (float) DeviceInfo.getScreenWidth();
        EditText field = firstField(activity.getWindow().getDecorView());
        Rect at = new Rect();
        field.getGlobalVisibleRect(at);
        // The field's centre must be dark, so the field is masked, while 30 screen pixels above
        // its top the frame is bright. Both thresholds are on the 0..255 luma scale.
        assertTrue("masked", luma(frame, at.centerX() * scale, at.centerY() * scale) < 30);
        assertTrue("shown", luma(frame, at.centerX() * scale, (at.top - 30) * scale) > 200);
        Map<String, String> playback = awaitReport(event("playback"));
        // The playback report names the file in g and lists the recorded taps as JSON in an.
        assertEquals(mp4.getName(), playback.get("g"));
        assertTrue(playback.get("an").contains("\"type\":\"click\""));
        // The log line shows that the upload waits for wifi, and the file is kept meanwhile.
        waitUntil(() -> logged("network is not wifi"));
        assertTrue(mp4.exists());
    }

    @Test
    public void recordsThroughTheDevicesH264EncoderWhereItHasOne() throws Exception {
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080);
        // The shadow codec list gets an AVC encoder that takes semi-planar YUV 420. The recording
        // then goes through this encoder rather than Mp4Writer.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar}).build())
                .build());
        // the encoder's output here is its input: the frames' YUV bytes
        ShadowMediaCodec.addEncoder("device.avc.encoder", new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
        turnRecordingOn(2048);
        Robolectric.buildActivity(MainActivity.class).setup();
        startedService(VideoPlaybackService.class);
        waitUntil(() -> recordings().length == 1);

        byte[] written = java.nio.file.Files.readAllBytes(recordings()[0].toPath());
        // A YUV 420 frame is width*height*3/2 bytes, with each side a third of the screen rounded
        // down to even; 360x640 gives 345600 bytes. The file must hold at least two whole frames.
        int frame = DeviceInfo.getScreenWidth() / 3 / 2 * 2 * (DeviceInfo.getScreenHeight() / 3 / 2 * 2) * 3 / 2;
        assertTrue(written.length >= 2 * frame && written.length % frame == 0);
        int chroma = 0;
        // The last third of the first frame is its chroma. ORing those bytes finds any non-zero
        // one, which shows colour was written and not left zero.
        for (int i = frame * 2 / 3; i < frame; i++) {
            chroma |= written[i];
        }
        assertTrue("colours written", chroma != 0);
    }

    @Test
    public void aDeviceBelowTheConfigsMemoryIsNotRecorded() {
        turnRecordingOn(512);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        // With no service started, the next started service is null.
        assertEquals(null, shadowOf(context).getNextStartedService());
    }

    /**
     * The first frame of a recording, decoded. JCodec 0.1.9's FrameGrab needs a sync-sample table,
     * which an MP4 of key frames only has not, so the track is read and decoded here.
     */
    private static Picture firstFrame(File mp4) throws Exception {
        // The first sample entry's avcC supplies the SPS and PPS that the decoder needs before any
        // frame is decoded.
        AbstractMP4DemuxerTrack track = new MP4Demuxer(NIOUtils.readableFileChannel(mp4)).getVideoTrack();
        VideoSampleEntry entry = (VideoSampleEntry) track.getSampleEntries()[0];
        AvcCBox avcC = H264Utils.parseAVCC(entry);
        H264Decoder decoder = new H264Decoder();
        decoder.addSps(avcC.getSpsList());
        decoder.addPps(avcC.getPpsList());
        // A 1 MB buffer receives the first sample. splitMOVPacket splits its length-prefixed NAL
        // units for the decoder, and each output plane is given width*height*2 ints.
        ByteBuffer packet = track.nextFrame(ByteBuffer.allocate(1 << 20)).getData();
        return decoder.decodeFrame(H264Utils.splitMOVPacket(packet, avcC), new int[3][entry.getWidth() * entry.getHeight() * 2]);
    }

    /** The brightness 0..255 of a frame's pixel. */
    private static int luma(Picture frame, float x, float y) {
        // Plane 0 is luma, stored row by row with the plane's width as the stride. The coordinates
        // are truncated to ints.
        return frame.getPlaneData(0)[(int) y * frame.getPlaneWidth(0) + (int) x];
    }

    /**
     * Searches the view tree depth first and returns the first EditText found, or null if there is
     * none.
     */
    private static EditText firstField(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstField(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
