/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the MP4 muxer, JCodec's: finish()
 * writes the movie header and patches the media data's size.
 */
package com.bratador.analysis.media;

import com.bratador.analysis.media.io.ChannelOutput;

import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.IOException;

public class Mp4Muxer extends MP4Muxer {
    public Mp4Muxer(ChannelOutput output, ContainerFormat format) throws IOException {
        super(output, format.brand.getFileTypeBox());
    }

    public VideoTrack addTrack(TrackType type, int trackId) {
        return addTrack(new VideoTrack(trackId, type));
    }
}
