/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the NAL unit helpers, JCodec's.
 */
package com.bratador.analysis.media;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.containers.mp4.boxes.SampleEntry;

import java.nio.ByteBuffer;
import java.util.List;

public class NalUnitUtils {
    /** The next NAL unit from its header byte on; the buffer is left at the start code after it. */
    public static ByteBuffer nextNalUnit(ByteBuffer in) {
        return H264Utils.nextNALUnit(in);
    }

    /** The avc1 sample entry of the parameter sets (each without its header byte). */
    public static SampleEntry createSampleEntry(List<ByteBuffer> sps, List<ByteBuffer> pps, int nalLengthSize) {
        return H264Utils.createMOVSampleEntryFromSpsPpsList(sps, pps, nalLengthSize);
    }
}
