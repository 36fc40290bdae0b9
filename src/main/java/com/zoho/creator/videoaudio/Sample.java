package com.zoho.creator.videoaudio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One encoded or copied sample handed to {@link VideoCompressor#putSamples}: the index of its track
 * map, the buffer holding its bytes, its buffer info (offset, size, time, flags) and whether it is
 * an audio sample.
 */
public class Sample {

    private final int indTrack;
    private final ByteBuffer buffer;
    private final MediaCodec.BufferInfo bufferInfo;
    private final boolean isATrack;

    public Sample(int indTrack, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, boolean isATrack) {
        this.indTrack = indTrack;
        this.buffer = buffer;
        this.bufferInfo = bufferInfo;
        this.isATrack = isATrack;
    }

    public int getIndTrack() {
        return indTrack;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    public boolean isATrack() {
        return isATrack;
    }
}
