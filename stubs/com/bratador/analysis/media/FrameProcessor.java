/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): a conversion of a frame into
 * another pixel layout.
 */
package com.bratador.analysis.media;

public interface FrameProcessor {
    void process(VideoFrame source, VideoFrame target);
}
