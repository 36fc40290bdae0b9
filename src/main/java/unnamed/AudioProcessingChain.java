/*
 * Chains audio processors so that each stage's output buffer feeds the next stage's input.
 * configure passes a format through the processors and stores the result. initialize then picks
 * the processors whose isClosed() is true as active stages, passes a time value through them and
 * caches one output buffer per stage. queueInput and getOutput both run drainProcessors, which
 * pushes data stage by stage until nothing moves, and queueEndOfStream flushes the first stage so
 * that draining carries the flush down. Calls must follow the order configure, initialize, then
 * queueing and reading, because initialize reads the format that configure stored and the queue
 * methods do nothing while no stage is active.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessingChain {

    /**
     * All processors in configured order, including those left out of the active stages; equals
     * and hashCode are based on this list.
     */
    public final ImmutableList<ByteStream> processors;

    /**
     * The processors whose isClosed() was true at initialize, in order; index i here lines up with
     * outputBuffers[i].
     */
    public final ArrayList<ByteStream> activeProcessors;
    public AudioFormat2 inputAudioFormat;
    /**
     * One cached output buffer per active stage; it is empty until initialize, so
     * getLastOutputIndex returns -1 before then.
     */
    public ByteBuffer[] outputBuffers;
    public boolean inputEnded;
    public AudioFormat2 outputAudioFormat;

    public AudioProcessingChain(ImmutableList<ByteStream> processors) {
        this.processors = processors;
        activeProcessors = new ArrayList<>();
        outputBuffers = new ByteBuffer[0];
        this.inputAudioFormat = outputAudioFormat = AudioFormat2.NOT_SET;
        inputEnded = false;
    }

    public final AudioFormat2 configure(AudioFormat2 format) throws UnhandledFormatException {
        if (format.equals(AudioFormat2.NOT_SET)) {
            throw new UnhandledFormatException(format);
        }
        // Only processors that report isClosed() pass their result on; for any other processor the
        // returned format is dropped and the incoming format goes unchanged to the next one.
        for (int byteStreamCount = 0; byteStreamCount < processors.size(); ++byteStreamCount) {
            ByteStream byteStream = processors.get(byteStreamCount);
            AudioFormat2 processedFormat = byteStream.process(format);
            if (byteStream.isClosed()) {
                // A processor that takes part must produce a real format, or checkState fails.
                ColorUtils3.checkState(!processedFormat.equals(AudioFormat2.NOT_SET));
                format = processedFormat;
            }
        }

        outputAudioFormat = format;
        return format;
    }

    public final void initialize(NonNegativeLong nonNegLong) {
        activeProcessors.clear();
        // The input format recorded here is the last format that configure stored.
        inputAudioFormat = outputAudioFormat;
        inputEnded = false;
        // The time value is passed down the chain: each processor receives the value left by the
        // processors before it, and each active one may change it through passthrough, which must
        // not return a negative number.
        long timeUs = nonNegLong.value;
        for (int i = 0; i < processors.size(); ++i) {
            var processor = processors.get(i);
            processor.setListener(new NonNegativeLong(timeUs));
            if (processor.isClosed()) {
                timeUs = processor.passthrough(timeUs);
                ColorUtils3.checkState(timeUs >= 0L);
                activeProcessors.add(processor);
            }
        }

        // Buffers are sized and filled only after the active list is complete, so their indexes
        // match activeProcessors.
        outputBuffers = new ByteBuffer[activeProcessors.size()];
        for (int i = 0; i <= getLastOutputIndex(); ++i) {
            outputBuffers[i] = activeProcessors.get(i).getBuffer();
        }
    }

    /**
     * Returns -1 when there are no active stages.
     */
    public final int getLastOutputIndex() {
        return outputBuffers.length - 1;
    }


    /**
     * With no active stages, returns the shared empty buffer and never reads outputBuffers.
     */
    public final ByteBuffer getOutput() {
        if (!isActive()) {
            return ByteStream.nativeEmptyBuffer;
        }
        ByteBuffer outputBuff = outputBuffers[this.getLastOutputIndex()];
        if (outputBuff.hasRemaining()) {
            return outputBuff;
        } else {
            // The last stage's output has been read, so drain with no new input to pull out any
            // data still held upstream, then read the last buffer again.
            this.drainProcessors(ByteStream.nativeEmptyBuffer);
            return outputBuffers[getLastOutputIndex()];
        }
    }

    /**
     * True only once end of input has been queued, the last stage reports isReady() and its output
     * has been fully read.
     */
    public final boolean isEnded() {
        return inputEnded && ((ByteStream) activeProcessors.get(getLastOutputIndex())).isReady() && !outputBuffers[getLastOutputIndex()].hasRemaining();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioProcessingChain)) {
            return false;
        }
        AudioProcessingChain audioProcessingChain = (AudioProcessingChain) other;
        ImmutableList listA = this.processors;
        ImmutableList listB = audioProcessingChain.processors;
        if (listA.size() != listB.size()) return false;

        for (int i = 0; i < listA.size(); ++i) {
            // Processors are compared by identity, not by equals.
            if (listA.get(i) != listB.get(i)) return false;
        }

        return true;
    }

    public final boolean isActive() {
        return !activeProcessors.isEmpty();
    }

    /**
     * Makes repeated passes over the stages until one full pass makes no progress.
     */
    public final void drainProcessors(ByteBuffer byteBuffer) {
        var isManagerPipelineInit = true;
        while (isManagerPipelineInit) {
            isManagerPipelineInit = false;
            for (int i = 0; i <= getLastOutputIndex(); ++i) {
                // A stage whose output has not been read yet is skipped, so its data is not
                // overwritten before the next stage or the caller consumes it.
                if (outputBuffers[i].hasRemaining()) continue;
                ByteStream byteStream = activeProcessors.get(i);
                // A stage that reports isReady() takes no more input; the stage after it is
                // flushed instead, which moves end of stream down the chain one stage per pass.
                if (byteStream.isReady()) {
                    if (outputBuffers[i].hasRemaining()) continue;
                    if (i >= getLastOutputIndex()) continue;
                    activeProcessors.get(i + 1).flush();
                    continue;
                }
                // Stage 0 reads the caller's buffer, or the empty buffer when that buffer has
                // nothing left; every later stage reads the previous stage's output buffer.
                ByteBuffer byteBufferToQueue = i > 0 ? this.outputBuffers[i - 1] : (byteBuffer.hasRemaining() ? byteBuffer : ByteStream.nativeEmptyBuffer);
                long remaining = byteBufferToQueue.remaining();
                byteStream.setInputBuffer(byteBufferToQueue);
                this.outputBuffers[i] = byteStream.getBuffer();
                // A stage made progress if it consumed input or now holds output: remaining going
                // from 100 to 40 counts, and so does consuming nothing but producing new output.
                // Any progress triggers another pass.
                boolean noProgress = remaining - (long) byteBufferToQueue.remaining() <= 0L && !this.outputBuffers[i].hasRemaining();
                isManagerPipelineInit |= !noProgress;
            }
        }
    }

    @Override
    public final int hashCode() {
        return processors.hashCode();
    }

    public final void queueInput(ByteBuffer buffer) {
        if (isActive() && !inputEnded) {
            drainProcessors(buffer);
        }
    }

    /**
     * Only the first stage is flushed here; drainProcessors carries the flush on to later stages.
     */
    public final void queueEndOfStream() {
        if (isActive() && !inputEnded) {
            inputEnded = true;
            activeProcessors.get(0).flush();
        }
    }


    /**
     * Resets every configured processor, not only the active ones, and returns the chain to its
     * constructor state.
     */
    public final void reset() {
        for (int i = 0; i < processors.size(); ++i) {
            var processor = processors.get(i);
            processor.setListener(NonNegativeLong.ZERO);
            processor.reset();
        }
        activeProcessors.clear();
        outputBuffers = new ByteBuffer[0];
        inputAudioFormat = AudioFormat2.NOT_SET;
        outputAudioFormat = AudioFormat2.NOT_SET;
        inputEnded = false;
    }

}
