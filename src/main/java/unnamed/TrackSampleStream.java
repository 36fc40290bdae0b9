/*
 * Exposes the track at trackIndex in the owner's sampleQueues array as a stream for a renderer to
 * read. Readiness, reads and skips first check isReadSuppressed, and reads and skips call
 * notifyTrackFormat before touching the queue. Queue positions change only inside the queue's
 * lock. Any read or skip that yields nothing calls retryTrackIfNeeded. maybeThrowError raises
 * stored load errors in a fixed order.
 */
package unnamed;

import java.io.IOException;

public final class TrackSampleStream implements SampleRenderer {
    public final ClockOwner owner;
    public final int trackIndex;

    public TrackSampleStream(ClockOwner clockOwner, int i) {
        this.owner = clockOwner;
        this.trackIndex = i;
    }

    @Override
    public final boolean isReady() {
        ClockOwner clockOwner = this.owner;
        // Readiness comes from the queue, given the owner's loadingFinished flag; a suppressed
        // owner is never ready.
        return !clockOwner.isReadSuppressed() && clockOwner.sampleQueues[this.trackIndex].isReady(clockOwner.loadingFinished);
    }

    @Override
    public final void maybeThrowError() {
        try {
            ClockOwner clockOwner = this.owner;
            SampleQueue2 sampleQueue2 = clockOwner.sampleQueues[this.trackIndex];
            MultiRoleDelegate multiRoleDelegate = sampleQueue2.currentSession;
            // Checks run in order: first an error held by the queue's current session when its
            // state is 1, then the load controller's fatal error, then the current task's error
            // once errorCount exceeds the retry limit. Integer.MIN_VALUE from the policy means the
            // task's own minRetryCount applies. With a limit of 3, a third error is held back and
            // a fourth is thrown.
            if (multiRoleDelegate != null && multiRoleDelegate.getState() == 1) {
                CodedIOException binding = sampleQueue2.currentSession.getBinding();
                binding.getClass();
                throw binding;
            }
            LoadController loadController = clockOwner.loadController;
            int minRetryCount = clockOwner.errorPolicy.getMinRetryCount(clockOwner.dataType);
            IOException fatalError = (IOException) loadController.fatalError;
            if (fatalError != null) {
                throw fatalError;
            }
            LoadTask currentTask = (LoadTask) loadController.currentTask;
            if (currentTask != null) {
                int retryLimit = minRetryCount == Integer.MIN_VALUE ? currentTask.minRetryCount : minRetryCount;
                IOException currentError = currentTask.currentError;
                if (currentError != null && currentTask.errorCount > retryLimit) {
                    throw currentError;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked IOExceptions included, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int readData(FormatReader formatReader, DecoderInputBuffer decoderInputBuffer, int readFlags) {
        ClockOwner clockOwner = this.owner;
        if (clockOwner.isReadSuppressed()) {
            return -3;
        }
        int i3 = this.trackIndex;
        clockOwner.notifyTrackFormat(i3);
        SampleQueue2 sampleQueue2 = clockOwner.sampleQueues[i3];
        boolean z = clockOwner.loadingFinished;
        sampleQueue2.getClass();
        // Bit 2 of readFlags forces the format to be delivered even when it has not changed; bit 1
        // peeks, and bit 4 skips copying the sample data.
        boolean formatRequired = (readFlags & 2) != 0;
        SampleExtras sampleExtras = sampleQueue2.extrasHolder;
        int result;
        synchronized (sampleQueue2) {
            decoderInputBuffer.f = false;
            int readPosition = sampleQueue2.readPosition;
            // The result stays -5 only when onFormatResult hands a format to formatReader. It
            // becomes -4 when the buffer gets a sample or flag 4, and -3 when nothing was read.
            result = -5;
            // When no sample is left unread and loading is finished or the last sample is queued,
            // the buffer gets flag 4 and time Long.MIN_VALUE. Otherwise, a pending upstream format
            // is delivered if it differs by reference from the downstream format, or whenever a
            // format is required.
            if (readPosition == sampleQueue2.length) {
                if (z || sampleQueue2.isLastSampleQueued) {
                    decoderInputBuffer.b = 4;
                    decoderInputBuffer.g = Long.MIN_VALUE;
                    result = -4;
                } else {
                    SampleFormat upstreamFormat = sampleQueue2.upstreamFormat;
                    if (upstreamFormat != null && (formatRequired || upstreamFormat != sampleQueue2.downstreamFormat)) {
                        sampleQueue2.onFormatResult(upstreamFormat, formatReader);
                    } else {
                        result = -3;
                    }
                }
            } else {
                // The format is found by absolute index (absoluteFirstIndex plus readPosition),
                // while the sample arrays use the relative index k from getRelativeIndex.
                SampleFormat sampleFormat = ((SampleSlot) sampleQueue2.sampleSlots.get(sampleQueue2.absoluteFirstIndex + readPosition)).format;
                if (formatRequired || sampleFormat != sampleQueue2.downstreamFormat) {
                    sampleQueue2.onFormatResult(sampleFormat, formatReader);
                } else {
                    int k = sampleQueue2.getRelativeIndex(sampleQueue2.readPosition);
                    if (sampleQueue2.mayReadSample(k)) {
                        decoderInputBuffer.b = sampleQueue2.flags[k];
                        // Flag 536870912 is added when this is the last sample in the queue and
                        // either loading is finished or the last sample has been queued.
                        if (sampleQueue2.readPosition == sampleQueue2.length - 1 && (z || sampleQueue2.isLastSampleQueued)) {
                            decoderInputBuffer.a(536870912);
                        }
                        decoderInputBuffer.g = sampleQueue2.timesUs[k];
                        sampleExtras.size = sampleQueue2.sizes[k];
                        sampleExtras.offset = sampleQueue2.offsets[k];
                        sampleExtras.cryptoData = sampleQueue2.cryptoDatas[k];
                        result = -4;
                    } else {
                        decoderInputBuffer.f = true;
                        result = -3;
                    }
                }
            }
        }
        // Sample data is copied outside the lock. A peek reads from the current data position
        // without storing the new one and leaves readPosition unchanged, so the same sample comes
        // back on the next read.
        if (result == -4 && !decoderInputBuffer.g(4)) {
            boolean peek = (readFlags & 1) != 0;
            if ((readFlags & 4) == 0) {
                SampleDataQueue sampleDataQueue = sampleQueue2.sampleDataQueue;
                if (peek) {
                    SampleDataQueue.readSampleData(sampleDataQueue.e, decoderInputBuffer, sampleExtras, sampleDataQueue.c);
                } else {
                    sampleDataQueue.e = SampleDataQueue.readSampleData(sampleDataQueue.e, decoderInputBuffer, sampleExtras, sampleDataQueue.c);
                }
            }
            if (!peek) {
                sampleQueue2.readPosition++;
            }
        }
        if (result == -3) {
            clockOwner.retryTrackIfNeeded(i3);
        }
        return result;
    }

    @Override
    public final int skipData(long j) {
        ClockOwner clockOwner = this.owner;
        if (clockOwner.isReadSuppressed()) {
            return 0;
        }
        int i2 = this.trackIndex;
        clockOwner.notifyTrackFormat(i2);
        SampleQueue2 sampleQueue2 = clockOwner.sampleQueues[i2];
        boolean z2 = clockOwner.loadingFinished;
        int skipCount;
        computeSkip:
        {
            synchronized (sampleQueue2) {
                int k = sampleQueue2.getRelativeIndex(sampleQueue2.readPosition);
                int readPosition = sampleQueue2.readPosition;
                int length = sampleQueue2.length;
                // For example, with readPosition 2, length 10, loading finished and j past
                // largestTimestampUs, all 8 remaining samples are skipped. An empty queue, a j
                // earlier than the next sample, or -1 from findSkipCount gives 0.
                if (readPosition != length && j >= sampleQueue2.timesUs[k]) {
                    if (j > sampleQueue2.largestTimestampUs && z2) {
                        skipCount = length - readPosition;
                        break computeSkip;
                    }
                    skipCount = sampleQueue2.findSkipCount(j, k, length - readPosition, true);
                    if (skipCount != -1) {
                        break computeSkip;
                    }
                }
            }
            skipCount = 0;
        }
        synchronized (sampleQueue2) {
            // The count is checked against the queue inside this second synchronized block: it
            // must be non-negative and must not take readPosition past length.
            ColorUtils3.checkArgument(skipCount >= 0 && sampleQueue2.readPosition + skipCount <= sampleQueue2.length);
            sampleQueue2.readPosition += skipCount;
        }
        if (skipCount == 0) {
            clockOwner.retryTrackIfNeeded(i2);
        }
        return skipCount;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
