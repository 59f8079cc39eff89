/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): a track of samples that are
 * already in MP4 form (NAL units with their lengths). JCodec's track keeps the sample's buffer
 * until its chunk is written, so each sample is copied first: the writer reuses its buffer.
 */
package com.bratador.analysis.media;

import org.jcodec.containers.mp4.MP4Packet;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoTrack extends MP4MuxerTrack {
    VideoTrack(int trackId, TrackType type) {
        super(trackId, type.type);
    }

    public void addFrame(Mp4Sample sample) throws IOException {
        ByteBuffer copy = ByteBuffer.allocate(sample.getData().remaining());
        copy.put(sample.getData().duplicate()).flip();
        super.addFrame(MP4Packet.createMP4PacketWithData(sample, copy));
    }
}
