/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): one sample of a track: its data,
 * time and duration in the timescale's units, whether it is a key frame.
 */
package com.bratador.analysis.media;

import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4Packet;

import java.nio.ByteBuffer;

public class Mp4Sample extends MP4Packet {
    public Mp4Sample(ByteBuffer data, long pts, int timescale, long duration, long frameNo, boolean keyFrame,
                     long mediaPts, int entryNo) {
        super(data, pts, timescale, duration, frameNo, keyFrame ? Packet.FrameType.KEY : Packet.FrameType.INTER,
                null, 0, mediaPts, entryNo, 0, data.remaining(), true);
    }
}
