/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the container's brand, handing
 * on to JCodec's.
 */
package com.bratador.analysis.media;

import org.jcodec.containers.mp4.Brand;

public enum ContainerFormat {
    MP4(Brand.MP4);

    final Brand brand;

    ContainerFormat(Brand brand) {
        this.brand = brand;
    }
}
