/*
 * Streams PCM data from a WAV source as whole-frame samples, with a track format built from the
 * header. setDeadline sets the start position and clears the counters. Each shouldRetry call then
 * fills a buffer from the input, emits the complete frames with timestamps computed from the
 * frames written so far, and keeps any partial frame for the next call.
 */
package unnamed;

import java.math.RoundingMode;

public final class WavTrackWriter implements RetryListener {
    public int bytesBuffered;
    public final int bufferSize;
    public final TrackFormat format;
    public long framesWritten;
    public final ws1 wavFormat;
    public final ExtractorOutput output;
    public long position;
    public final TrackOutput trackOutput;

    public WavTrackWriter(ExtractorOutput extractorOutput, TrackOutput trackOutput, ws1 wavHeader, String mimeType, int pcmEncoding) throws MalformedDataException {
        this.output = extractorOutput;
        this.trackOutput = trackOutput;
        this.wavFormat = wavHeader;
        int channels = wavHeader.b;
        int sampleRate = wavHeader.c;
        // bytesPerFrame is wavHeader.e times channels divided by 8. With e = 16 and 2 channels,
        // that is 4, and it must equal wavHeader.d or construction fails.
        int bytesPerFrame = wavHeader.e * channels / 8;
        int blockSize = wavHeader.d;
        if (blockSize != bytesPerFrame) {
            throw MalformedDataException.fromRuntime(null, "Expected block size: " + bytesPerFrame + "; got: " + blockSize);
        }
        int bytesPerSecond = sampleRate * bytesPerFrame;
        int bitrate = bytesPerSecond * 8;
        // The buffer holds at least one frame, or a tenth of a second of data if that is larger.
        // At 44100 Hz and 4 bytes per frame, that is 17640 bytes, with a bitrate of 1411200.
        int maxInputSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
        this.bufferSize = maxInputSize;
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.containerMimeType = MimeTypeUtils.normalize("audio/wav");
        builder.sampleMimeType = MimeTypeUtils.normalize(mimeType);
        builder.averageBitrate = bitrate;
        builder.peakBitrate = bitrate;
        builder.maxInputSize = maxInputSize;
        builder.channelCount = channels;
        builder.sampleRate = sampleRate;
        builder.pcmEncoding = pcmEncoding;
        this.format = new TrackFormat(builder);
    }

    @Override
    public final void scheduleRetry(int dataStart, long dataEnd) {
        // The seek table covers the data from dataStart to dataEnd, and its duration is passed on
        // after the format.
        WavSeekTable packet = new WavSeekTable(this.wavFormat, 1, dataStart, dataEnd);
        this.output.m(packet);
        this.trackOutput.g(this.format);
        this.trackOutput.e(packet.durationUs);
    }

    @Override
    public final void setDeadline(long startPosition) {
        // Clearing the buffered bytes and the frame count makes timestamps restart from
        // startPosition.
        this.position = startPosition;
        this.bytesBuffered = 0;
        this.framesWritten = 0L;
    }

    @Override
    public final boolean shouldRetry(ExtractorInput extractorInput, long bytesLeft) {
        // The loop stops when the buffer is full or no bytes are left, so one call never reads
        // more than bufferSize minus what is already buffered.
        while (bytesLeft > 0) {
            int buffered = this.bytesBuffered;
            int capacity = this.bufferSize;
            if (buffered >= capacity) {
                break;
            }
            int bytesRead = this.trackOutput.d(extractorInput, (int) Math.min(capacity - buffered, bytesLeft), true);
            // A read of -1 means the input is exhausted, so bytesLeft is forced to 0 and the call
            // reports completion.
            if (bytesRead == -1) {
                bytesLeft = 0;
            } else {
                this.bytesBuffered += bytesRead;
                bytesLeft -= (long) bytesRead;
            }
        }
        ws1 header = this.wavFormat;
        int blockSize = header.d;
        // Only whole frames are emitted. With 10 bytes buffered and blockSize 4, 2 frames (8
        // bytes) go out and 2 bytes stay.
        int frames = this.bytesBuffered / blockSize;
        if (frames > 0) {
            // The timestamp is position plus framesWritten times 1000000 divided by the sample
            // rate, rounded down. For example, 44100 frames at 44100 Hz gives position + 1000000.
            long timeUs = this.position + LogTags.scaleValue(this.framesWritten, 1000000L, (long) header.c, RoundingMode.DOWN);
            int size = frames * blockSize;
            int remaining = this.bytesBuffered - size;
            this.trackOutput.a(timeUs, 1, size, remaining, null);
            this.framesWritten += (long) frames;
            this.bytesBuffered = remaining;
        }
        // Returns true once all bytes of the range have been consumed or the input has ended.
        return bytesLeft <= 0;
    }
}
