/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the base of the MP4 writer. It
 * opens nothing: the writer opens its own stream on the file.
 */
package com.bratador.analysis.media;

import java.io.File;
import java.io.IOException;

public abstract class Mp4WriterBase {
    protected Mp4WriterBase(File file) throws IOException {
    }
}
