/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the seekable output of the muxer
 * over a file channel: JCodec's FileChannelWrapper.
 */
package com.bratador.analysis.media.io;

import org.jcodec.common.io.FileChannelWrapper;

import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

public class ChannelOutput extends FileChannelWrapper {
    public ChannelOutput(FileChannel channel) throws FileNotFoundException {
        super(channel);
    }
}
