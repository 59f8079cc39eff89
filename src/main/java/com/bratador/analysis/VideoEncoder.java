/*
 * Encodes a sequence of Bitmaps into an H.264 MP4 file at 4 frames per second. The constructor
 * picks an AVC encoder and a YUV 4:2:0 input layout, configures and starts the encoder, and opens
 * a MediaMuxer on the output file. Each encodeFrame call converts one bitmap to YUV, queues it and
 * drains whatever compressed output is ready into the muxer, which drainEncoder starts on the
 * first format-change event. close must come last: it queues end of stream, drains until the
 * encoder reports it, then stops and releases the encoder and the muxer.
 */
package com.bratador.analysis;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoEncoder {
    private MediaCodec encoder;
    private MediaMuxer muxer;

    /**
     * Set once the encoder's output format has been added as a track; samples are written only
     * after this, and muxer.stop is called only when it is true.
     */
    private boolean muxerStarted = false;

    private int videoTrackIndex;

    /**
     * Counts queued frames and sets each presentation time; it is not advanced when no input
     * buffer was free, so a dropped bitmap leaves no gap in the timeline.
     */
    private int frameIndex;

    /**
     * Wait for each input or output dequeue, in microseconds, so 10 ms per attempt.
     */
    private int timeoutUs = 10000;

    /**
     * The YUV layout chosen in the constructor; encodeFrame must write pixels in exactly this
     * layout.
     */
    private int colorFormat;

    public VideoEncoder(File outputFile, int resolutionRatio, int width, int height) throws IOException {
        //获得编码格式
        MediaCodecInfo mediaCodecInfo = null;
        final int numCodecs = MediaCodecList.getCodecCount();
        // Takes the first encoder in the codec list that lists video/avc among its types; the loop
        // stops as soon as one is found.
        for (int i = 0; i < numCodecs && mediaCodecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                boolean match = false;
                String[] types = info.getSupportedTypes();
                for (int j = 0; j < types.length && !match; j++) {
                    if (types[j].equals("video/avc")) {
                        match = true;
                    }
                }

                if (!match) {
                    continue;
                }

                mediaCodecInfo = info;
            }
        }

        String message = "found" + mediaCodecInfo.getName() + "supporting video/avc";

        SjkUtils.logDebug(VideoEncoder.class, message);
        //选择颜色
        int matchColor = 0;
        int[] colorFormats = mediaCodecInfo.getCapabilitiesForType("video/avc").colorFormats;
        // Keeps the first of the four listed planar or semi-planar YUV 4:2:0 formats the encoder
        // reports; if it reports none of them, semi-planar is assumed below.
        for (int i = 0; i < colorFormats.length && matchColor == 0; i++) {
            int format = colorFormats[i];
            switch (format) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                    matchColor = format;
                    break;
                default:
                    break;
            }
        }
        
        colorFormat = matchColor == 0 ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar : matchColor;

        frameIndex = 0;

        //视频格式设置
        SjkUtils.logDebug(VideoEncoder.class, "VideoPlaybackUtil width = " + width + "     height = " + height);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

        int bitrate;
        // Bitrate in bits per second scales with the pixel count: for 1280x720, mode 1 gives
        // 57600, mode 2 gives 230400 and any other value gives 921600.
        switch (resolutionRatio) {
            case 1: {
                bitrate = width * height / 16;
            }
            break;
            case 2: {
                bitrate = width * height / 4;
            }
            break;
            default: {
                bitrate = width * height;
            }
            break;
        }
        // The frame rate of 4 set next must match the 250 ms step used for timestamps in
        // encodeFrame; the negative I-frame interval asks for only the first frame to be a key
        // frame.
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        // 设置帧数
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 4);
        // 设置I帧的间隔
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, -1);

        //混合器（将编码的h.264封装为mp4）
        muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);


        // Creates the same codec whose capabilities supplied the color format, so the chosen
        // layout is one it accepts.
        encoder = MediaCodec.createByCodecName(mediaCodecInfo.getName());


        // Null surface and crypto mean frames are fed as byte buffers; start must follow configure
        // before any buffer is dequeued.
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        encoder.start();
    }

    public void encodeFrame(Bitmap bitmap, boolean inputDone) {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        ByteBuffer[] encoderInputBuffers = null;
        // Up to API 21 the buffer arrays are fetched once per call; on newer versions each buffer
        // is fetched by index instead.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            encoderInputBuffers = encoder.getInputBuffers();
        }
        int inputBufIndex = encoder.dequeueInputBuffer(timeoutUs);
        if (inputBufIndex >= 0) {
            //帧率
            long presentationTimeUs = frameIndex * 1000000L / 4L;
            if (inputDone) {
                //结束
                encoder.queueInputBuffer(inputBufIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                // With end of stream queued, draining keeps polling until the encoder emits its
                // final flagged buffer.
                drainEncoder(inputDone, bufferInfo);
            } else {
                //转换颜色并解析成数据帧
                final int width = View.MeasureSpec.getSize(bitmap.getWidth());
                final int height = View.MeasureSpec.getSize(bitmap.getHeight());

                int[] argb = new int[width * height];
                bitmap.getPixels(argb, 0, width, 0, 0, width, height);

                final int yuvSize = width * height;
                // YUV 4:2:0 needs one luma byte per pixel plus a quarter-size set of U and of V
                // samples, so a 4x2 frame takes 8 + 2 + 2 = 12 bytes.
                byte[] yuv = new byte[yuvSize * 3 / 2];
                switch (colorFormat) {
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                        // Planar layout: all Y bytes, then the U plane from width*height, then the
                        // V plane a quarter frame later; for 4x2, U fills bytes 8-9 and V bytes
                        // 10-11.
                        int u = width * height;
                        int v = u + u / 4;
                        int y = 0;
                        int index = 0;
                        for (int j = 0; j < height; j++) {
                            for (int i = 0; i < width; i++) {
                                int pixel = argb[index];
                                int r = (pixel & 0xff0000) >> 16;
                                int g = (pixel & 0x00ff00) >> 8;
                                int b = (pixel & 0x0000ff) >> 0;

                                // Integer BT.601 conversion to limited range: white gives Y 235
                                // and black Y 16, while U and V stay within 16-240; each value is
                                // then clamped to a byte.
                                int y0 = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 0x10;
                                int u0 = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 0x80;
                                int v0 = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 0x80;

                                int y2 = y++;
                                yuv[y2] = (byte) (y0 < 0 ? 0 : (y0 > 255 ? 255 : y0));
                                // Chroma is kept once per 2x2 block: only pixels on even rows
                                // whose running pixel index is even store a U and a V sample.
                                if (j % 2 == 0 && index % 2 == 0) {
                                    int u1 = u++;
                                    yuv[u1] = (byte) (u0 < 0 ? 0 : (u0 > 255 ? 255 : u0));
                                    int v1 = v++;
                                    yuv[v1] = (byte) (v0 < 0 ? 0 : (v0 > 255 ? 255 : v0));
                                }
                                index++;
                            }
                        }
                        break;
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                        // Semi-planar layout: all Y bytes, then U and V interleaved from
                        // width*height, so each stored pair advances both cursors by 2.
                        u = width * height;
                        v = u + 1;
                        y = 0;
                        index = 0;
                        for (int j = 0; j < height; j++) {
                            for (int i = 0; i < width; i++) {
                                int pixel = argb[index];
                                int r = (pixel & 0xff0000) >> 16;
                                int g = (pixel & 0x00ff00) >> 8;
                                int b = (pixel & 0x0000ff) >> 0;

                                int y0 = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 0x10;
                                int u0 = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 0x80;
                                int v0 = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 0x80;

                                int y2 = y++;
                                yuv[y2] = (byte) (y0 < 0 ? 0 : (y0 > 255 ? 255 : y0));
                                if (j % 2 == 0 && index % 2 == 0) {
                                    int u1 = u;
                                    u += 2;
                                    yuv[u1] = (byte) (u0 < 0 ? 0 : (u0 > 255 ? 255 : u0));
                                    int u2 = v;
                                    v += 2;
                                    yuv[u2] = (byte) (v0 < 0 ? 0 : (v0 > 255 ? 255 : v0));
                                }
                                index++;
                            }
                        }
                        break;
                    // colorFormat is always one of the four formats above, so this branch is not
                    // taken.
                    default:
                        break;
                }

                //输入数据帧并将结果返回
                ByteBuffer buf = null;
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    buf = encoderInputBuffers[inputBufIndex];
                } else {
                    buf = encoder.getInputBuffer(inputBufIndex);
                }
                // clear resets position and limit so the frame is written from offset 0, matching
                // the 0 and yuv.length passed to queueInputBuffer.
                buf.clear();
                buf.put(yuv);
                encoder.queueInputBuffer(inputBufIndex, 0, yuv.length, presentationTimeUs, 0);
                // Pulls out whatever encoded output is already ready, without waiting for end of
                // stream.
                drainEncoder(inputDone, bufferInfo);
            }

            frameIndex++;
        } else {
            // The bitmap is dropped when no input buffer frees up within the timeout; the 50 ms
            // pause gives the encoder time before the caller's next frame.
            SjkUtils.logDebug(VideoEncoder.class, "input buffer not available");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves ready encoded buffers into the muxer. With endOfStream false it returns at the first
     * empty poll; with true it keeps polling until a buffer carries the end-of-stream flag.
     */
    private void drainEncoder(boolean endOfStream, MediaCodec.BufferInfo bufferInfo) {
        ByteBuffer[] encoderOutputBuffers = null;
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            encoderOutputBuffers = encoder.getOutputBuffers();
        }
        if (endOfStream) {
            try {
                // Exceptions here are swallowed; the end-of-stream buffer queued by encodeFrame
                // also marks the end of input.
                encoder.signalEndOfInputStream();
            } catch (Exception e) {
            }
        }

        while (true) {
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, timeoutUs);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                } else {
                    SjkUtils.logDebug(VideoEncoder.class, "no output available, spinning to await EOS");
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer takes its track format from this event, which must arrive once and
                // before any sample data.
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }

                MediaFormat newFormat = encoder.getOutputFormat();
                videoTrackIndex = muxer.addTrack(newFormat);
                muxer.start();
                muxerStarted = true;
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    encoderOutputBuffers = encoder.getOutputBuffers();
                }
            } else if (encoderStatus < 0) {
                SjkUtils.logDebug(VideoEncoder.class, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
            } else {
                ByteBuffer encodedData = null;
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    encodedData = encoderOutputBuffers[encoderStatus];
                } else {
                    encodedData = encoder.getOutputBuffer(encoderStatus);
                }
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                // Codec config data already reaches the muxer inside the output format, so zeroing
                // its size keeps it out of the sample stream.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    SjkUtils.logDebug(VideoEncoder.class,"ignoring BUFFER_FLAG_CODEC_CONFIG");
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    // Position and limit bound exactly this sample's bytes; for example offset 0
                    // and size 1200 expose bytes 0 to 1199.
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);


                    SjkUtils.logDebug(VideoEncoder.class,"BufferInfo: " + bufferInfo.offset + "," + bufferInfo.size + "," + bufferInfo.presentationTimeUs);
                    try {
                        // A write failure is logged and the sample is lost; the buffer is still
                        // released below.
                        muxer.writeSampleData(videoTrackIndex, encodedData, bufferInfo);
                    } catch (Exception e) {
                        SjkUtils.logDebug(VideoEncoder.class, "Too many frames");
                    }

                }

                // Every dequeued output buffer must be handed back, or the encoder runs out of
                // buffers to fill.
                encoder.releaseOutputBuffer(encoderStatus, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!endOfStream) {
                        SjkUtils.logDebug(VideoEncoder.class, "reached end of stream unexpectedly");
                    } else {
                        SjkUtils.logDebug(VideoEncoder.class, "end of stream reached");
                    }
                    break;
                }

            }
        }
    }

    /**
     * Must be the last call, since the encoder is stopped and released here and encodeFrame cannot
     * be used afterwards.
     */
    public void close() {
        // Queues end of stream with a null bitmap and drains all remaining output, but only if an
        // input buffer frees up within the timeout.
        encodeFrame(null, true);

        if (encoder != null) {
            encoder.stop();
            encoder.release();
        }

        if (muxer != null) {

            try {
                // MediaMuxer.stop throws if the muxer was never started, which is the case when no
                // output format arrived.
                if (muxerStarted) {
                    muxer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            muxer.release();
        }
    }
}
