/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): a bitmap's pixels as an RGB
 * frame (JCodec keeps each byte as its value less 128).
 */
package com.bratador.analysis.media;

import android.graphics.Bitmap;

public class VideoFrameFactory {
    public static VideoFrame fromBitmap(Bitmap bitmap) {
        VideoFrame frame = VideoFrame.create(bitmap.getWidth(), bitmap.getHeight(), ProcessorKind.RGB);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] rgb = frame.picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
            rgb[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
            rgb[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
        }
        return frame;
    }
}
