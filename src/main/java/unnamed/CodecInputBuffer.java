/*
 * Wraps one MediaCodec input buffer slot so that it is queued back to the codec at most once,
 * either empty or with its data, timestamp and end-of-stream flag. The constructor fetches the
 * buffer for the index and builds a completion holder. submitEmpty and submit share the submitted
 * flag, so the first call wins and later calls return false. Each queue attempt resolves the
 * completion with null on success or with the IllegalStateException on failure.
 * setPresentationTime only has an effect before submission.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecInputBuffer {
    public final MediaCodec codec;
    public final int bufferIndex;
    /**
     * Set by the first call to submit or submitEmpty through getAndSet, so the same codec index is
     * never queued twice from this object.
     */
    public final AtomicBoolean submitted;
    public final ByteBuffer inputBuffer;
    public final FutureCompleterHolder completionFuture;
    public final Completer completer;
    public final VideoEncoder owner;
public long presentationTimeUs;
    public boolean endOfStream;
    public CodecInputBuffer(VideoEncoder owner, MediaCodec codec, int bufferIndex) {this.owner = owner;
    this.submitted = new AtomicBoolean(false);
    this.presentationTimeUs = 0;
    this.endOfStream = false;
    codec.getClass();
    this.codec = codec;
    DragCallback.checkNonNegative(bufferIndex);
    this.bufferIndex = bufferIndex;
    // The buffer is fetched once here, and submit later reads its position and limit.
    this.inputBuffer = codec.getInputBuffer(this.bufferIndex);

{
            AtomicReference reference = new AtomicReference();
            FutureCompleterHolder holder = new FutureCompleterHolder();
                holder.resultFuture = new ResolvableFuture();
                Completer completer = new Completer(holder);
                holder.completer = completer;
                holder.tag = ToastUtil.class;

                    try {
                        // The holder is published through the reference and then read back below,
                        // and a failure while tagging goes to the completer.
                        reference.set(holder);
                        holder.tag = "Terminate InputBuffer";
                    } catch (Exception e) {
                        completer.setException(e);
                    }

            this.completer = completer;
            Object attemptFuture = reference.get();
            ((FutureCompleterHolder) attemptFuture).getClass();
            this.completionFuture = (FutureCompleterHolder) attemptFuture;
        }
    }
public final boolean submitEmpty() {
    FutureCompleterHolder completion = completionFuture;
        if (!submitted.getAndSet(true)) {
            try {
                // Queues zero bytes at offset 0 with timestamp 0 and no flags, which hands the
                // slot back without data.
                codec.queueInputBuffer(bufferIndex, 0, 0, 0L, 0);
                completion.setValue(null);
            } catch (IllegalStateException e) {
                completion.setException(e);
            }

            // Returns true once the attempt is made, even when the codec threw and the completion
            // holds the exception.
            return true;
        } else {
                return false;
        }
    }
public final void setPresentationTime( long presentationTimeUs) {
        VideoEncoder owner = this.owner;
        // When the owner does not use relative time, the timestamp is first mapped through
        // adjustTimestamp.
        if (!(owner.usesRelativeTime)) {
            presentationTimeUs = owner.adjustTimestamp(presentationTimeUs);
        }
        // After submission the new time is dropped with only a warning. Before submission, the
        // adjusted time must be zero or more.
        if (!(submitted.get())) {
            DragCallback.checkState(presentationTimeUs >= 0L);
            this.presentationTimeUs = presentationTimeUs;
        } else {
            Logger8.logWarning("The buffer is submitted or canceled.");
        }
            }
public final boolean submit() {
        FutureCompleterHolder completion = completionFuture;
        Buffer data = inputBuffer;
        if (!submitted.getAndSet(true)) {
            try {
                // The offset is the buffer's position, and the size passed is its limit. Flag 4 is
                // MediaCodec.BUFFER_FLAG_END_OF_STREAM and is sent only when endOfStream is set.
                codec.queueInputBuffer(bufferIndex, data.position(), data.limit(), presentationTimeUs, endOfStream ? 4 : 0);
                completion.setValue(null);
                return true;
            } catch (IllegalStateException e) {
                completion.setException(e);
            }
        }
            // Returns false both for a repeated call and when queuing threw, unlike submitEmpty.
            return false;
                }
}
