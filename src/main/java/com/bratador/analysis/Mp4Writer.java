/*
 * Writes H.264 video into an MP4 file, one RGB frame per writeFrame call, followed by a single
 * finish call. The constructor opens the file, adds one video track and creates an H.264 encoder
 * with a colour transform to its first supported colour space. Each writeFrame converts and
 * encodes a frame, captures that frame's SPS and PPS units, rewrites start codes as lengths and
 * appends a packet. finish then builds the track's sample entry from the SPS and PPS lists of the
 * last frame written and writes the container header.
 */
package com.bratador.analysis;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.NALUnitType;
import org.jcodec.common.FileChannelWrapper;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.MP4Packet;
import org.jcodec.containers.mp4.TrackType;
import org.jcodec.containers.mp4.muxer.FramesMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

class Mp4Writer extends SequenceEncoder {
    private Picture frame;

    private FramesMP4MuxerTrack videoTrack;
    private FileChannelWrapper channel;
    private H264Encoder encoder;
    private Transform frameProcessor;
    private ByteBuffer buffer;
    /**
     * Count of frames written so far; it becomes the next packet's timestamp and frame number.
     */
    private int frameIndex;

    /**
     * Units per second of the track; with duration 1 per packet, frame n lands at n seconds, so
     * frame 3 starts at 3 s.
     */
    int timescale = 1;
    private MP4Muxer muxer;

    public Mp4Writer(File file) throws IOException {
        super(file);

        FileOutputStream fileOutputStream = new FileOutputStream(file);
        channel = new FileChannelWrapper(fileOutputStream.getChannel());
        muxer = new MP4Muxer(channel, Brand.MP4);
        videoTrack = muxer.addTrack(TrackType.VIDEO, timescale);
        // One reusable output buffer of 3840*2160*3/2 bytes, cleared before each encode; an
        // encoded frame larger than this does not fit.
        buffer = ByteBuffer.allocate(3840 * 2160 * 3 / 2);
        encoder = new H264Encoder();
        frameProcessor = ColorUtil.getTransform(ColorSpace.RGB, encoder.getSupportedColorSpaces()[0]);
        spsList = new ArrayList<>();
        ppsList = new ArrayList<>();
    }

    /**
     * Refilled on every writeFrame, so after the last frame they hold only that frame's parameter
     * sets, which finish relies on.
     */
    private ArrayList<ByteBuffer> spsList;
    private ArrayList<ByteBuffer> ppsList;

    public void writeFrame(Picture frame) throws IOException {
        // A fresh target Picture is made per frame because frame sizes are taken from each input
        // rather than fixed at construction.
        this.frame = Picture.create(frame.getWidth(), frame.getHeight(), encoder.getSupportedColorSpaces()[0]);
        frameProcessor.transform(frame, this.frame);

        buffer.clear();
        ByteBuffer encodeFrame = encoder.encodeFrame(this.frame, buffer);

        spsList.clear();
        ppsList.clear();
        List<ByteBuffer> sps = spsList;
        List<ByteBuffer> pps = ppsList;
        ByteBuffer in = encodeFrame.duplicate();
        // Scans the leading NAL units: SPS and PPS are collected and encodeFrame's position moves
        // past them, other non-slice units are skipped, and the first slice ends the scan, so the
        // packet keeps the slice data.
        while (in.hasRemaining()) {
            ByteBuffer nal = H264Utils.nextNALUnit(in);
            if (nal == null) {
                break;
            }
            // The low five bits of the first header byte give the unit type.
            int nalVal = nal.get() & 0xFF & 0x1F;
            NALUnitType nalUnitType = NALUnitType.fromValue(nalVal);
            if (nalUnitType == NALUnitType.SPS) {
                if (sps != null) {
                    sps.add(nal);
                }
            } else if (nalUnitType == NALUnitType.PPS) {
                if (pps != null) {
                    pps.add(nal);
                }
            } else if (nalUnitType != NALUnitType.IDR_SLICE && nalUnitType != NALUnitType.NON_IDR_SLICE) {
                continue;
            } else {
                break;
            }
            encodeFrame.position(in.position());
        }

        // replace each NAL unit's start code with its 4-byte length
        ByteBuffer byteBuffer = encodeFrame.duplicate();
        ByteBuffer lengthWriter = encodeFrame.duplicate();
        int position = lengthWriter.position();
        while (true) {
            ByteBuffer nal = H264Utils.nextNALUnit(byteBuffer);
            if (nal == null) {
                break;
            }

            lengthWriter.position(position);
            lengthWriter.putInt(nal.remaining());
            // Moves to where the next unit's start code should be: payload size plus the 4 length
            // bytes, which keeps alignment only when each start code is 4 bytes long.
            position += nal.remaining() + 4;
        }

        long frameNo = this.frameIndex;
        // Every packet is flagged as a sync frame, with its timestamp and display order both equal
        // to frameNo.
        videoTrack.addFrame(new MP4Packet(encodeFrame, frameNo, timescale, 1L, frameNo, true, null, frameNo, 0));
        this.frameIndex++;
    }

    /**
     * Must follow the last writeFrame; with no frames written the SPS and PPS lists are empty. The
     * channel is closed even if header writing throws, and errors from close are ignored.
     */
    public void finish() throws IOException {
        try {
            videoTrack.addSampleEntry(H264Utils.createMOVSampleEntry(spsList, ppsList, 4));
            muxer.writeHeader();
        } finally {
            if (this.channel != null) {
                try {
                    this.channel.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
