/*
 * Feeds audio from a processing pipeline into a MediaCodec wrapper. The constructor builds the
 * pipeline from the caller's extras plus an AudioConfig and creates the codec. If the codec
 * reports a different sample rate, it writes that rate into the AudioConfig and prepares the
 * pipeline again. processInput fills codec input buffers through feedInputBuffer, carrying a
 * partly filled buffer in pendingBuffer across calls and stamping each queued buffer from the
 * running byte count in writtenBytes. getSample returns the constructor's prepared source once and
 * prepares new ones afterward.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.metrics.LogSessionId;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class MediaCodecSampleSource extends SampleSourceBase {
    public final MediaFormat requestedFormat;
    public final MediaCodecWrapper codecWrapper;
    public final SampleSource initialSource;
    public final AudioFormat2 inputFormat;
    public final SampleBuffer inputBuffer;
    public final SampleBuffer outputBuffer;
    public final ProcessingPipeline mediaSource;
    /**
     * Codec input buffer that feedInputBuffer could not fill while the pipeline still had audio to
     * come; null when none is outstanding. While it is set, processInput skips queueSample and
     * keeps filling it.
     */
    public SampleBuffer pendingBuffer;
    public boolean firstSampleTaken;
    /**
     * Total bytes queued to the codec so far; every presentation time is derived from it.
     */
    public long writtenBytes;

    public MediaCodecSampleSource(MediaFormat format, MediaFormat requestedFormat, MediaFormatSpec mediaSpec, TimelineInfo timelineInfo, ImmutableList extras, ApiResponseParser parser, CodecFactory factory, RendererContext rendererContext, BidiCache callback, LogSessionId sessionId) throws VideoException {
        super(format, rendererContext);
        SampleSource prepare;
        // Added after the caller's extras; its sampleRate is overwritten below when the codec
        // reports another rate.
        AudioConfig sampleRate = new AudioConfig(false);
        ListBuilder builder = new ListBuilder(4);
        builder.addAll(extras);
        builder.add(sampleRate);
        ImmutableObjectArrayList processors = builder.build();
        ProcessingPipeline ffMpegAudioProcessor = new ProcessingPipeline(parser, processors);
        this.mediaSource = ffMpegAudioProcessor;
        this.requestedFormat = requestedFormat;
        prepare = ffMpegAudioProcessor.prepare(timelineInfo, requestedFormat);
        AudioProcessingChain chain = (AudioProcessingChain) ffMpegAudioProcessor.chain;
        AudioFormat2 audioFormat = chain.inputAudioFormat;
        boolean isUnset = audioFormat.equals(AudioFormat2.NOT_SET);
        int sampleRate2 = audioFormat.sampleRate;
        boolean bl2 = !isUnset;
        // Preparing must have produced a concrete input format; NOT_SET fails this state check.
        ColorUtils3.checkState(bl2);
        MediaFormatSpec mediaFormatSpec = mediaSpec;
        FormatBuilder formatBuilder = new FormatBuilder();
        String mimeType = mediaSpec.mimeType;
        // A spec without a MIME type falls back to the input format's type, which must then be
        // non-null.
        if (mimeType == null) {
            mimeType = format.mimeType;
            mimeType.getClass();
        }
        formatBuilder.mimeType = MimeUtils.normalize(mimeType);
        formatBuilder.sampleRate = sampleRate2;
        formatBuilder.channelCount = audioFormat.channelCount;
        formatBuilder.encoding = audioFormat.encoding;
        formatBuilder.extraData = requestedFormat.extraData;
        MediaFormat builtFormat = new MediaFormat(formatBuilder);
        FormatBuilder formatBuilder1 = builtFormat.toBuilder();
        // The MIME type is resolved again against track 1 of the renderer's track groups before
        // the codec is created.
        formatBuilder1.mimeType = MimeUtils.normalize(SampleSourceBase.resolveMimeType(builtFormat, rendererContext.trackGroups.getTrack(1)));
        MediaFormat codecFormat = new MediaFormat(formatBuilder1);
        MediaCodecWrapper codecWrapper = factory.createCodec(codecFormat, sessionId);
        MediaFormat codecFormat2 = codecWrapper.format;
        this.codecWrapper = codecWrapper;
        MediaFormat outFormat;
        try {
            // Any RuntimeException while reading the codec's input format is logged and rethrown
            // as the wrapper's VideoException.
            outFormat = MediaCodecWrapper.createOutputFormat(this.codecWrapper.codec.getInputFormat(), this.codecWrapper.config, codecFormat2.channelMask);
        }
        catch (RuntimeException e) {
            AnimatorListener.logError(e);
            VideoException wrapped = codecWrapper.wrapException(e);
            throw wrapped;
        }
        int sampleRate3 = new AudioFormat2(outFormat).sampleRate;
        if (sampleRate3 != sampleRate2) {
            // The encoder accepts a different sample rate, so the processing chain is rebuilt for it
            ffMpegAudioProcessor.reset();
            int i = 1;
            // Accepts -1 or any positive rate: 44100 passes, while 0 or -5 fails checkArgument.
            if (!(sampleRate3 == -1 || sampleRate3 > 0) && sampleRate3 != -1) {
                i = 0;
            }
            ColorUtils3.checkArgument(i != 0);
            sampleRate.sampleRate = sampleRate3;
            // Re-preparing replaces the source made earlier, and the input format is read again
            // from the same chain object.
            prepare = ffMpegAudioProcessor.prepare(timelineInfo, requestedFormat);
            AudioFormat2 audioFormat2 = chain.inputAudioFormat;
            audioFormat = audioFormat2;
        }
        this.initialSource = prepare;
        this.inputFormat = audioFormat;
        this.inputBuffer = new SampleBuffer(0);
        this.outputBuffer = new SampleBuffer(0);
        // When the codec's MIME type differs from the one built here, the spec handed to the
        // callback carries the codec's type instead.
        if (!Objects.equals(builtFormat.mimeType, codecFormat2.mimeType)) {
            MediaFormatBuilder builder2 = mediaSpec.toBuilder();
            builder2.setAudioMimeType(codecFormat2.mimeType);
            mediaFormatSpec = builder2.build();
        }
        callback.setMediaSpec(mediaFormatSpec);
    }

    @Override
    public final SampleReader getSample(TimelineInfo timelineInfo, MediaFormat format, int typeIndex) throws VideoException {
        // The first call must ask for exactly the format the constructor prepared, else checkState
        // fails. Later calls prepare a fresh source for whatever format they pass.
        if (!this.firstSampleTaken) {
            this.firstSampleTaken = true;
            boolean bl = format.equals(this.requestedFormat);
            ColorUtils3.checkState(bl);
            return this.initialSource;
        }
        return this.mediaSource.prepare(timelineInfo, format);
    }

    @Override
    public final SampleBuffer dequeueOutputBuffer() throws VideoException {
        MediaCodecWrapper wrapperM = this.codecWrapper;
        ByteBuffer buf = wrapperM.getInputBuffer();
        SampleBuffer sampleBuffer = this.outputBuffer;
        sampleBuffer.data = buf;
        MediaCodec.BufferInfo bufferInfo = null;
        if (buf == null) {
            return null;
        }
        if (wrapperM.tryDequeue(false)) {
            bufferInfo = wrapperM.bufferInfo;
        }
        bufferInfo.getClass();
        // The returned object is the shared outputBuffer, reused on every call and stamped with
        // the codec's presentation time and flags 1.
        sampleBuffer.timeUs = bufferInfo.presentationTimeUs;
        sampleBuffer.flags = 1;
        return sampleBuffer;
    }

    @Override
    public final MediaFormat getOutputFormat() throws VideoException {
        MediaCodecWrapper wrapperM = this.codecWrapper;
        boolean bl = false;
        // The boolean from tryDequeue is ignored; only the wrapper's outputFormat field read
        // afterward is returned.
        wrapperM.tryDequeue(bl);
        MediaFormat obj = wrapperM.outputFormat;
        return obj;
    }

    @Override
    public final boolean isReady() {
        boolean result = this.codecWrapper.isReady();
        return result;
    }

    @Override
    public final boolean processInput() throws VideoException {
        SampleBuffer buffer = this.pendingBuffer;
        SampleBuffer sampleBuffer2 = this.inputBuffer;
        MediaCodecWrapper codecWrapper2 = this.codecWrapper;
        boolean fed = false;
        // With no pending buffer, queueSample must succeed on inputBuffer; otherwise the call
        // returns false without touching the pipeline.
        if (buffer == null && !codecWrapper2.queueSample(sampleBuffer2)) {
            return fed;
        }
        ProcessingPipeline ffMpegAudioProcessor2 = this.mediaSource;
        AudioProcessingChain chain = (AudioProcessingChain)ffMpegAudioProcessor2.chain;
        boolean sourceEnded = chain.isActive() ? chain.isEnded() : ffMpegAudioProcessor2.isEnded();
        if (sourceEnded) {
            boolean pending = this.pendingBuffer != null;
            if (pending) {
                // A partly filled buffer is flushed first, so its audio is queued ahead of the
                // final buffer.
                feedInputBuffer();
            }
            TraceCompat.endSection();
            boolean eod = false;
            int iFlag = 4;
            // After the flush there must be no pending buffer and inputBuffer must hold no bytes,
            // otherwise checkState throws; the final buffer queued below is empty and carries flag
            // 4.
            if (this.pendingBuffer == null) {
                Buffer buf = sampleBuffer2.data;
                buf.getClass();
                eod = buf.position() == 0;
            }
            ColorUtils3.checkState(eod);
            AudioFormat2 inputFmt = this.inputFormat;
            // Example: frameSize 4, sampleRate 48000 and writtenBytes 192000 give 48000 frames and
            // a time of 1000000 us.
            sampleBuffer2.timeUs = (writtenBytes / inputFmt.frameSize * 1000000L / inputFmt.sampleRate);
            sampleBuffer2.addFlag(iFlag);
            sampleBuffer2.flip();
            codecWrapper2.queueInputBuffer(sampleBuffer2);
            return fed;
        }
        fed = this.feedInputBuffer();
        return fed;
    }

    @Override
    public final void release() {
        this.mediaSource.reset();
        MediaCodecWrapper codecWrapper = this.codecWrapper;
        codecWrapper.release();
    }

    @Override
    public final void startCodec() throws VideoException {
        MediaCodecWrapper codecWrapper = this.codecWrapper;
        codecWrapper.start();
    }

    public final boolean feedInputBuffer() throws VideoException {
        SampleBuffer buffer = this.pendingBuffer;
        if (buffer == null) {
            buffer = this.inputBuffer;
        }
        ByteBuffer buffer3 = buffer.data;
        buffer3.getClass();
        ProcessingPipeline processingPipeline5;
        while (true) {
            processingPipeline5 = this.mediaSource;
            AudioProcessingChain chain = (AudioProcessingChain) processingPipeline5.chain;
            boolean endOfStream = chain.isActive() ? chain.isEnded() : processingPipeline5.isEnded();
            // Copying stops when the pipeline has ended, has no output left, or the codec buffer
            // is full.
            if (endOfStream || !processingPipeline5.getOutputBuffer().hasRemaining() || buffer3.remaining() <= 0) {
                break;
            }
            ByteBuffer audioBuffer = processingPipeline5.getOutputBuffer();
            int min = Math.min(audioBuffer.remaining(), buffer3.remaining());
            int limit = audioBuffer.limit();
            // Narrowing the source limit makes put copy no more than the room left in the codec
            // buffer, so put cannot overflow. The old limit is restored afterward so the rest of
            // the source stays readable.
            audioBuffer.limit((audioBuffer.position()) + min);
            buffer3.put(audioBuffer);
            audioBuffer.limit(limit);
        }
        if (buffer3.remaining() != 0) {
            AudioProcessingChain chain2 = (AudioProcessingChain) processingPipeline5.chain;
            boolean mbReady = chain2.isActive() ? !chain2.isEnded() : !processingPipeline5.isEnded();
            if (mbReady) {
                // Buffer not full yet and more audio will come: keep it for the next call
                this.pendingBuffer = buffer;
                return false;
            }
        }
        AudioFormat2 inputFmt = this.inputFormat;
        // The time uses the byte count from before this buffer is added, so it marks the buffer's
        // first frame. With 4-byte frames at 48000 Hz, a first 4096-byte buffer gets 0 us and the
        // next gets 21333 us.
        buffer.timeUs = (writtenBytes / inputFmt.frameSize * 1000000L / inputFmt.sampleRate);
        writtenBytes += buffer3.position();
        buffer.flags = 0;
        buffer.flip();
        codecWrapper.queueInputBuffer(buffer);
        // Clearing pendingBuffer makes the next processInput ask queueSample for a fresh buffer.
        pendingBuffer = null;
        return true;
    }
}
