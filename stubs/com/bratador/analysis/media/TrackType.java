/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the kind of a muxer track.
 */
package com.bratador.analysis.media;

import org.jcodec.containers.mp4.MP4TrackType;

public enum TrackType {
    VIDEO(MP4TrackType.VIDEO);

    final MP4TrackType type;

    TrackType(MP4TrackType type) {
        this.type = type;
    }
}
