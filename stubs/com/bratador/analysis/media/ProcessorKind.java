/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the pixel layouts of the frames:
 * RGB (from a bitmap) and the encoder's YUV 4:2:0.
 */
package com.bratador.analysis.media;

import org.jcodec.common.model.ColorSpace;

public enum ProcessorKind {
    RGB(ColorSpace.RGB), YUV420(ColorSpace.YUV420J);

    final ColorSpace space;

    ProcessorKind(ColorSpace space) {
        this.space = space;
    }

    static ProcessorKind of(ColorSpace space) {
        for (ProcessorKind kind : values()) {
            if (kind.space == space) {
                return kind;
            }
        }
        throw new IllegalArgumentException(String.valueOf(space));
    }
}
