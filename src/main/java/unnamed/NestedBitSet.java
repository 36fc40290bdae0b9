/*
 * Serves several unrelated roles chosen by kind, all sharing the bits and delegate fields, and
 * each method casts delegate to the type its role expects. Kind 3 wraps an ExtractorInput and
 * reports position, peek position and length relative to a start offset held in bits, while the
 * ExtractorOutput methods forward to an output delegate. Kind 2 hands view events to an
 * ExecutorHost's executor, kind 5 accumulates a packed two-float offset for computeOffset, and
 * kind 6 caches in bits the minimum of a SparseLongArray. A chain of these objects also forms an
 * unbounded bit set, in which delegate links to the word holding the next 64 indices.
 */
package unnamed;

import android.util.SparseLongArray;

public final class NestedBitSet implements ViewEventListener, ExtractorInput, ExtractorOutput, Interruptible {
    public int kind;
    public long bits;
    public Object delegate;

    @Override
    public long getOffset() {
        switch (this.kind) {
            case 3:
                return this.bits;
            default:
                return this.bits;
        }
    }

    @Override
    public long getPosition() {
        switch (this.kind) {
            case 3:
                // Positions are shifted by the start offset: a delegate at 1500 with bits 1000
                // reports 500.
                return ((ExtractorInput) this.delegate).getPosition() - this.bits;
            default:
                return ((ExtractorInput) this.delegate).getPosition() - this.bits;
        }
    }

    @Override
    public long getPeekPosition() {
        switch (this.kind) {
            case 3:
                return ((ExtractorInput) this.delegate).getPeekPosition() - this.bits;
            default:
                return ((ExtractorInput) this.delegate).getPeekPosition() - this.bits;
        }
    }

    @Override
    public long getLength() {
        switch (this.kind) {
            case 3:
                return ((ExtractorInput) this.delegate).getLength() - this.bits;
            default:
                return ((ExtractorInput) this.delegate).getLength() - this.bits;
        }
    }

    @Override
    public boolean skipFullyAllowEnd(int i, boolean z) {
        switch (this.kind) {
            case 3:
                // The caller's flag decides whether reaching the end while skipping is allowed.
                return ((ExtractorInput) this.delegate).skipFullyAllowEnd(i, z);
            default:
                return ((ExtractorInput) this.delegate).skipFullyAllowEnd(i, z);
        }
    }

    /**
     * The check requires the delegate to already be at or past position, so the shifted position
     * starts at zero or above.
     */
    public NestedBitSet(ExtractorInput delegate, long position) {
        this.kind = 3;
        this.delegate = delegate;
        ColorUtils3.checkArgument(delegate.getPosition() >= position);
        this.bits = position;
    }

    public NestedBitSet(ExecutorHost host) {
        this.kind = 2;
        this.delegate = host;
    }

    @Override
    public final void onTimeChanged(long j, boolean bl) {
        // Only a time of exactly zero marks the host, and the flag is never cleared here.
        if (j == 0) {
            ((ExecutorHost) this.delegate).zeroTimeReached = true;
        }

        // The latest time is stored in bits before the task is queued, so getOffset reports it
        // even before the task runs.
        bits = j;
        ((ExecutorHost) this.delegate).executor.execute(new TaskRunnable7(this, j, bl, 3));
    }

    @Override
    public final void onSizeChanged(int n, int n2) {
        ((ExecutorHost) this.delegate).executor.execute(new RangeRunnable(this, n, n2, 2));
    }

    @Override
    public final void onScaleChanged(float f) {
        ((ExecutorHost) this.delegate).executor.execute(new FloatRunnable(this, f, 1));
    }

    @Override
    public final void onEvent(FrameError frameError) {
        ((ExecutorHost) this.delegate).executor.execute(new TaskRunnable6(28, this, frameError));
    }

    @Override
    public final void onStop() {
        ((ExecutorHost) this.delegate).executor.execute(new TaskRunnable8(this, 17));
    }

    @Override
    public final SeekMapType getSeekMapType() {
        return SeekMapType.DEFAULT;
    }

    @Override
    public final void setSeekMap(TimeSource seekMap) {
        OffsetSeekMap offsetSeekMap;
        ExtractorOutput output = (ExtractorOutput) this.delegate;
        offsetSeekMap = new OffsetSeekMap(this, seekMap, seekMap);
        output.setSeekMap(offsetSeekMap);
    }

    @Override
    public final boolean peekFullyAllowEnd(byte[] buffer, int offset, int length, boolean z) {
        // Peeked bytes land at the caller's offset in the buffer.
        return ((ExtractorInput) this.delegate).peekFullyAllowEnd(buffer, offset, length, z);
    }

    @Override
    public final void setSeekMapType(SeekMapType type) {
    }

    @Override
    public final void advancePeekPosition(int length) {
        ((ExtractorInput) this.delegate).advancePeekPosition(length);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.delegate == null ? Long.toBinaryString(this.bits) : this.delegate.toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    /**
     * Reads and skips pass straight through; only the reported positions and length, not the
     * bytes, are shifted by bits.
     */
    @Override
    public final int read2(byte[] buffer, int offset, int length) {
        return ((ExtractorInput) this.delegate).read2(buffer, offset, length);
    }

    @Override
    public final boolean readFullyAllowEnd(byte[] buffer, int offset, int length, boolean z) {
        return ((ExtractorInput) this.delegate).readFullyAllowEnd(buffer, offset, length, z);
    }

    @Override
    public final void endTracks() {
        ((ExtractorOutput) this.delegate).endTracks();
    }

    @Override
    public final int skip(int length) {
        return ((ExtractorInput) this.delegate).skip(length);
    }

    @Override
    public final void peekFully(byte[] buffer, int offset, int length) {
        ((ExtractorInput) this.delegate).peekFully(buffer, offset, length);
    }

    @Override
    public final TrackOutput track(int id, int thrType) {
        return ((ExtractorOutput) this.delegate).track(id, thrType);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        return ((ExtractorInput) this.delegate).read(buffer, offset, length);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) {
        ((ExtractorInput) this.delegate).readFully(buffer, offset, length);
    }

    @Override
    public final void skipFully(int length) {
        ((ExtractorInput) this.delegate).skipFully(length);
    }

    @Override
    public final void resetPeekPosition() {
        ((ExtractorInput) this.delegate).resetPeekPosition();
    }

    /**
     * Kind 6 starts with an empty SparseLongArray for updateMinimum; any other kind starts with a
     * zero word and no delegate, the state a new bit-set word needs.
     */
    public NestedBitSet(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.delegate = new SparseLongArray();
                return;
            default:
                this.bits = 0L;
                return;
        }
    }

    public NestedBitSet(long bits, Object delegate, int kind) {
        this.kind = kind;
        this.bits = bits;
        this.delegate = delegate;
    }

    public NestedBitSet(long bits, Orientation4 orientation) {
        this.kind = 5;
        this.delegate = orientation;
        this.bits = bits;
    }

    public NestedBitSet(Orientation4 orientation) {
        this(0L, orientation);
    }

    /**
     * Counts set bits at indices below bitIndex across the chain, e.g. bits 0b1011 and bitIndex 2
     * give mask 0b11 and a count of 2.
     */
    public final int cardinalityBefore(int bitIndex) {
        NestedBitSet delegateBitSet = (NestedBitSet) this.delegate;
        if (delegateBitSet == null) {
            // Java masks long shift counts to six bits, so 1L << 64 would equal 1 and give an
            // empty mask; this branch counts the whole word instead.
            if (bitIndex >= 64) {
                return Long.bitCount(this.bits);
            }
            long maskBelow = (1L << bitIndex) - 1;
            return Long.bitCount(this.bits & maskBelow);
        }
        if (bitIndex < 64) {
            long maskBelow = (1L << bitIndex) - 1;
            return Long.bitCount(this.bits & maskBelow);
        }
        // E.g. bitIndex 70 counts all of this word plus bits 0 to 5 of the next word.
        return delegateBitSet.cardinalityBefore(bitIndex - 64) + Long.bitCount(this.bits);
    }

    public final void set(int bit) {
        if (bit >= 64) {
            ensureChild();
            ((NestedBitSet) this.delegate).set(bit - 64);
        } else {
            this.bits |= 1L << bit;
        }
    }

    public final void clear(int bit) {
        // No word is created here, because a missing word already holds no set bits.
        if (bit >= 64) {
            NestedBitSet delegateBitSet = (NestedBitSet) this.delegate;
            if (delegateBitSet != null) {
                delegateBitSet.clear(bit - 64);
            }
        } else {
            long bitMask = 1L << bit;
            this.bits &= ~bitMask;
        }
    }

    public final boolean get(int bit) {
        // Even a read beyond bit 63 creates an empty next word if none exists.
        if (bit >= 64) {
            ensureChild();
            return ((NestedBitSet) this.delegate).get(bit - 64);
        }
        long bitMask = 1L << bit;
        return (this.bits & bitMask) != 0;
    }

    /**
     * Deletes the bit and shifts every higher index down by one across the chain, returning
     * whether the deleted bit was set.
     */
    public final boolean remove(int bit) {
        if (bit >= 64) {
            ensureChild();
            return ((NestedBitSet) this.delegate).remove(bit - 64);
        }
        long bitMask = 1L << bit;
        boolean wasSet = (this.bits & bitMask) != 0;

        long mask = ~bitMask;
        this.bits &= mask;

        // Example: bits 0b10110 with bit 1 become 0b10100 after clearing, giving lowerBits 0 and
        // upperBits 0b10100, which shift right to 0b1010.
        long lowerMask = (1L << bit) - 1;
        long lowerBits = this.bits & lowerMask;

        long upperBits = this.bits & ~lowerMask;

        // Rotating right acts as an unsigned shift here: bit 0 of upperBits is always zero
        // (cleared or masked off), so nothing wraps into bit 63.
        this.bits = lowerBits | Long.rotateRight(upperBits, 1);

        // Pull the first bit of the next word down into the top of this one.
        NestedBitSet delegateBitSet = (NestedBitSet) this.delegate;
        if (delegateBitSet != null) {
            // Bit 63 is clear after the shift, so setting it copies the next word's bit 0; that
            // word is then shifted down by removing its own bit 0.
            if (delegateBitSet.get(0)) {
                set(63);
            }
            ((NestedBitSet) this.delegate).remove(0);
        }
        return wasSet;
    }

    /**
     * Opens a slot at bit by shifting every higher index up one across the chain, then stores
     * value there.
     */
    public final void insert(int bit, boolean value) {
        if (bit >= 64) {
            ensureChild();
            ((NestedBitSet) this.delegate).insert(bit - 64, value);
            return;
        }

        // Bit 63 is captured before the shift because the left shift drops it.
        boolean overflow = (this.bits & Long.MIN_VALUE) != 0;
        long lowerBitsMask = (1L << bit) - 1;
        long lowerBits = this.bits & lowerBitsMask;

        long upperBitsMask = ~lowerBitsMask;
        long upperBits = this.bits & upperBitsMask;
        long shiftedUpperBits = upperBits << 1;
        this.bits = lowerBits | shiftedUpperBits;

        if (value) {
            set(bit);
        } else {
            clear(bit);
        }

        // The bit shifted out of the top is carried into the next word.
        if (!overflow && this.delegate == null) {
            // Stopping early needs both no carry and no next word; an existing next word must
            // still shift up even when the carried bit is 0.
            return;
        }
        ensureChild();
        ((NestedBitSet) this.delegate).insert(0, overflow);
    }

    public final void clearAll() {
        this.bits = 0L;
        NestedBitSet child = (NestedBitSet) this.delegate;
        if (child != null) {
            child.clearAll();
        }
    }

    public final void ensureChild() {
        if (((NestedBitSet) this.delegate) == null) {
            this.delegate = new NestedBitSet(0);
        }
    }

    // Adds the delta to the accumulated offset and returns the part beyond the slop, or an unspecified offset while inside it.
    public static long computeOffset(NestedBitSet state, long offsetAdjustment, float bandWidth) {
        // state.bits accumulates every delta and is not reduced by the excess returned below.
        state.bits = ColorScheme.plus(state.bits, offsetAdjustment);
        // Without an orientation, distance comes from ColorScheme.getDistance of the packed value;
        // with one, it is the absolute value of the axis read by toFloat.
        float distanceFromOrigin = ((Orientation4) state.delegate) == null ? ColorScheme.getDistance(state.bits) : Math.abs(state.toFloat(state.bits));

        // The > 0 test keeps a zero distance inside the slop even when bandWidth is 0 or negative.
        if (distanceFromOrigin > 0 && distanceFromOrigin >= bandWidth) {
            if (((Orientation4) state.delegate) == null) {
                // The packed value is divided by its distance, scaled by bandWidth, and that
                // amount is subtracted from it.
                long clampedX = ColorScheme.times(ColorScheme.div(state.bits, ColorScheme.getDistance(state.bits)), bandWidth);
                return ColorScheme.minus(state.bits, clampedX);
            } else {
                // The band is taken off toward zero: an axis value of 30 with bandWidth 10 gives
                // 20, and -30 gives -20.
                float clampedValue = state.toFloat(state.bits) - (Math.signum(state.toFloat(state.bits)) * bandWidth);
                long otherValue = ((Orientation4) state.delegate) == Orientation4.Horizontal ? state.bits & 4294967295L : state.bits >> 32;
                float otherAxis = Float.intBitsToFloat((int) otherValue);

                if (((Orientation4) state.delegate) == Orientation4.Horizontal) {
                    int clampedValueInt = Float.floatToRawIntBits(clampedValue);
                    int otherAxisInt = Float.floatToRawIntBits(otherAxis);
                    // Horizontal puts the adjusted axis in the high 32 bits and the unchanged
                    // other axis in the low 32 bits, matching toFloat; the other branch uses the
                    // reverse layout.
                    return (4294967295L & (long) otherAxisInt) | ((long) clampedValueInt << 32);
                } else {
                    int otherAxisInt = Float.floatToRawIntBits(otherAxis);
                    int clampedValueInt = Float.floatToRawIntBits(clampedValue);
                    return (4294967295L & (long) clampedValueInt) | ((long) otherAxisInt << 32);
                }
            }
        }
        return 0x7FC00000L | (4294967295L & 0x7FC00000L) << 32; // unspecified offset: both coordinates NaN
    }

    public final float toFloat(long v) {
        // Horizontal reads the high 32 bits; any other orientation, or none, reads the low 32
        // bits. The int cast drops the sign extension from >> 32.
        long mask = ((Orientation4) this.delegate) == Orientation4.Horizontal ? v >> 32 : v & 4294967295L;
        return Float.intBitsToFloat((int) mask);
    }

    // Stores the value for the key if it is newer and recomputes the minimum over all keys when needed.
    public final void updateMinimum(int key, long value) {
        SparseLongArray sparseLongArray = (SparseLongArray) this.delegate;
        long longNotFound = -9223372036854775807L;
        long i = sparseLongArray.get(key, longNotFound);
        // Only a new key or a larger value is stored; an equal or smaller value for an existing
        // key is ignored.
        if (i == longNotFound || value > i) {
            sparseLongArray.put(key, value);
            // Raising a key that did not hold the cached minimum cannot change it, e.g. with 1→5
            // and 2→8, raising key 2 to 9 keeps 5, while raising key 1 to 7 rescans and gives 7.
            if (i != longNotFound && i != this.bits) {
                return;
            }
            String str = LogTags.TAG;
            if (sparseLongArray.size() != 0) {
                long lMin = Long.MAX_VALUE;
                for (int j = 0; j < sparseLongArray.size(); j++) {
                    lMin = Math.min(lMin, sparseLongArray.valueAt(j));
                }
                this.bits = lMin;
                return;
            }
            ThrowingFactory.throwEmptyNoSuchElement();
        }
    }
}
