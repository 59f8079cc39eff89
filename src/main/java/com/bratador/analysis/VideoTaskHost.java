package com.bratador.analysis;

/**
 * Empty class passed as the host argument to Mp4FrameTask's constructor.
 */
public class VideoTaskHost {
}
