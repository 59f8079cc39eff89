/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the H.264 encoder, JCodec's:
 * each frame becomes a key frame in Annex B form (SPS, PPS, then the slice, each after a
 * four-byte start code).
 */
package com.bratador.analysis.media;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.model.ColorSpace;

import java.nio.ByteBuffer;

public class NalPacketizer {
    private final H264Encoder encoder = H264Encoder.createH264Encoder();

    public ProcessorKind[] getSupportedFormats() {
        ColorSpace[] spaces = encoder.getSupportedColorSpaces();
        ProcessorKind[] kinds = new ProcessorKind[spaces.length];
        for (int i = 0; i < spaces.length; i++) {
            kinds[i] = ProcessorKind.of(spaces[i]);
        }
        return kinds;
    }

    public ByteBuffer encodeFrame(VideoFrame frame, ByteBuffer out) {
        return encoder.encodeIDRFrame(frame.picture, out);
    }
}
