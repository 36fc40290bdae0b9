/*
 * Base for a decoder built on recycled buffers. Input SampleBuffers go from a free pool of ten to
 * the caller, into a pending queue in submission order, and back to the pool once consumed; two
 * DecoderOutputBuffers carry results out. dequeueOutputBuffer consumes pending buffers whose time
 * is at or before the read position, calling the subclass hooks decodeBuffer, hasPendingOutput and
 * createOutputFormat. A caller must release each input buffer before dequeuing the next; flush
 * returns every input buffer to the pool.
 */
package unnamed;

import java.util.ArrayDeque;

public abstract class SampleQueue implements Decoder {
	/**
	 * The one input buffer currently handed out; null when none is out.
	 */
	public SampleBuffer currentBuffer;
	public long readPosition;
	public long nextSequenceNumber;
	public final ArrayDeque freeBuffers = new ArrayDeque<>();
	public final ArrayDeque outputBuffers;
	public final ArrayDeque pendingBuffers;
	/**
	 * Non-exempt buffers timed below this are dropped on release; the -9223372036854775807L value
	 * turns the limit off.
	 */
	public long minTimestamp;

	@Override
	public void onReset() {}

	public abstract ProxyCallbacks createOutputFormat();

	public abstract void decodeBuffer(SampleBuffer buffer);

	public abstract boolean hasPendingOutput();

	public SampleQueue() {
		// The constructor fills the pools once: ten input buffers and two output buffers, each
		// output buffer holding a callback bound to this queue. The dequeue methods return null
		// when their pool is empty.
		for (int i = 0; i < 10; i++) {
			this.freeBuffers.add(new SampleBuffer(1));
		}
		this.outputBuffers = new ArrayDeque<>();
		for (int i2 = 0; i2 < 2; i2++) {
			ArrayDeque arrayDeque = this.outputBuffers;
			DispatchingCallback callback = new DispatchingCallback(this, 13);
			DecoderOutputBuffer rq = new DecoderOutputBuffer();
			rq.releaseCallback = callback;
			arrayDeque.add(rq);
		}
		this.pendingBuffers = new ArrayDeque<>();
		this.minTimestamp = -9223372036854775807L;
	}

	@Override
	public final void setPosition(long j) {
		this.readPosition = j;
	}

	@Override
	public final void setTimestampLimit(long j) {
		this.minTimestamp = j;
	}

	@Override
	public final Object dequeueInputBuffer() {
		// checkState throws if an input buffer is already out.
		ColorUtils3.checkState(this.currentBuffer == null);
		ArrayDeque arrayDeque = this.freeBuffers;
		if (arrayDeque.isEmpty()) {
			return null;
		}
		SampleBuffer qq = (SampleBuffer) arrayDeque.pollFirst();
		this.currentBuffer = qq;
		return qq;
	}

	@Override
	public void flush() {
		// Resets sequence numbering and read position, then clears every pending buffer and the
		// outstanding one and returns them to the free pool; output buffers are left alone.
		this.nextSequenceNumber = 0L;
		this.readPosition = 0L;
		while (true) {
			ArrayDeque arrayDeque = this.pendingBuffers;
			boolean isEmpty = arrayDeque.isEmpty();
			ArrayDeque arrayDeque2 = this.freeBuffers;
			if (!isEmpty) {
				SampleBuffer qq = (SampleBuffer) arrayDeque.poll();
				qq.clear();
				arrayDeque2.add(qq);
			} else {
				SampleBuffer qq2 = this.currentBuffer;
				if (qq2 != null) {
					qq2.clear();
					arrayDeque2.add(qq2);
					this.currentBuffer = null;
					return;
				}
				return;
			}
		}
	}

	@Override
	public DecoderOutputBuffer dequeueOutputBuffer() {
		ArrayDeque arrayDeque = this.outputBuffers;
		// A free output buffer must exist before any pending input is consumed, so no input is
		// used up with nowhere to put the result.
		if (arrayDeque.isEmpty()) {
			return null;
		}
		while (true) {
			ArrayDeque arrayDeque2 = this.pendingBuffers;
			if (arrayDeque2.isEmpty()) {
				return null;
			}
			SampleBuffer qq = (SampleBuffer) arrayDeque2.peek();
			// Pending buffers are taken first in, first out, and only while the head's timeUs is
			// not after readPosition; e.g. with readPosition 1000 and heads at 900 then 1100, 900
			// is processed and 1100 halts the loop until setPosition moves past it.
			if (qq.timeUs > this.readPosition) {
				return null;
			}
			SampleBuffer qq2 = (SampleBuffer) arrayDeque2.poll();
			boolean hasFlag = qq2.hasFlag(4);
			ArrayDeque arrayDeque3 = this.freeBuffers;
			// A buffer with flag 4 is not decoded: it takes an output buffer, sets flag 4 on it
			// and recycles the input.
			if (hasFlag) {
				DecoderOutputBuffer rq = (DecoderOutputBuffer) arrayDeque.pollFirst();
				rq.addFlag(4);
				qq2.clear();
				arrayDeque3.add(qq2);
				return rq;
			}
			decodeBuffer(qq2);
			// When the subclass reports output, the result and the input's timestamp go into an
			// output buffer; otherwise the input is recycled and the loop tries the next pending
			// buffer.
			if (hasPendingOutput()) {
				ProxyCallbacks jqd = createOutputFormat();
				DecoderOutputBuffer rq2 = (DecoderOutputBuffer) arrayDeque.pollFirst();
				long timeUs = qq2.timeUs;
				rq2.timeUs = timeUs;
				rq2.output = jqd;
				rq2.presentationTimeUs = timeUs;
				qq2.clear();
				arrayDeque3.add(qq2);
				return rq2;
			}
			qq2.clear();
			arrayDeque3.add(qq2);
		}
	}

	@Override
	public final void releaseOutputBuffer(ReleasableBuffer playbackSettings) {
		long j;
		// Only the buffer currently handed out may be released; any other buffer fails
		// checkArgument.
		ColorUtils3.checkArgument(playbackSettings == this.currentBuffer);
		SampleBuffer qq = (SampleBuffer) playbackSettings;
		// Buffers with flag 4 or timeUs Long.MIN_VALUE always queue; others queue only when no
		// limit is set or timeUs reaches minTimestamp. E.g. with limit 5000, a buffer at 4000 is
		// cleared and pooled, while one at 5000 queues. Queued buffers get increasing sequence
		// numbers, counting from 0 again after flush.
		if (qq.hasFlag(4) || (j = qq.timeUs) == Long.MIN_VALUE) {
			qq.sequenceNumber = this.nextSequenceNumber++;
			this.pendingBuffers.add(qq);
		} else if (this.minTimestamp == -9223372036854775807L || j >= this.minTimestamp) {
			qq.sequenceNumber = this.nextSequenceNumber++;
			this.pendingBuffers.add(qq);
		} else {
			qq.clear();
			this.freeBuffers.add(qq);
		}
		this.currentBuffer = null;
	}
}
