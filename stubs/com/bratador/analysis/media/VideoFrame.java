/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): a picture in one pixel layout
 * (a JCodec Picture).
 */
package com.bratador.analysis.media;

import org.jcodec.common.model.Picture;

public class VideoFrame {
    final Picture picture;

    VideoFrame(Picture picture) {
        this.picture = picture;
    }

    public static VideoFrame create(int width, int height, ProcessorKind kind) {
        return new VideoFrame(Picture.create(width, height, kind.space));
    }

    public int getWidth() {
        return picture.getWidth();
    }

    public int getHeight() {
        return picture.getHeight();
    }
}
