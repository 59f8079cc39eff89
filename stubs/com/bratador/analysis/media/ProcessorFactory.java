/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the conversions between pixel
 * layouts, JCodec's.
 */
package com.bratador.analysis.media;

import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

public class ProcessorFactory {
    public static FrameProcessor create(ProcessorKind from, ProcessorKind to) {
        final Transform transform = ColorUtil.getTransform(from.space, to.space);
        return new FrameProcessor() {
            @Override
            public void process(VideoFrame source, VideoFrame target) {
                transform.transform(source.picture, target.picture);
            }
        };
    }
}
