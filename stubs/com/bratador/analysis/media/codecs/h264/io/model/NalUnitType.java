/*
 * Stand-in for the H.264 / MP4 library that the analytics SDK ships under its own package
 * (com.bratador.analysis.media, used by Mp4Writer and Mp4FrameTask): the H.264 NAL unit types that the
 * writer tells apart.
 */
package com.bratador.analysis.media.codecs.h264.io.model;

public enum NalUnitType {
    NON_IDR_SLICE(1), IDR_SLICE(5), SPS(7), PPS(8);

    private final int value;

    NalUnitType(int value) {
        this.value = value;
    }

    /** The type of that number, or null for the types the writer passes over. */
    public static NalUnitType fromValue(int value) {
        for (NalUnitType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
