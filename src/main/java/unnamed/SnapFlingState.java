/*
 * Holds observable state that moves a normalised offset through pages one frame at a time.
 * advanceFrame takes the nanoseconds elapsed since the previous frame, the cached holder's
 * duration and the derived effective speed, moves rawOffset by that amount, and carries whole
 * overflows into pageIndex until the given limit is reached. setOffset stores rawOffset and a copy
 * that may be stepped, kept in offset, which is what getValue returns.
 */
package unnamed;

public final class SnapFlingState implements ValueHolder3 {
    /**
     * Changed only through set_isRunning.
     */
    public final MutableState2 isRunning;
    public final MutableState2 pageIndex;
    public final MutableState2 pageLimit;
    public final MutableState2 reversed;
    public final MutableState2 rangeSpec;
    public final MutableState2 speed;
    public final MutableState2 snapToSteps;
    public final DerivedValueState effectiveSpeed;
    public final MutableState2 imageCache;
    public final MutableState2 rawOffset;
    public final MutableState2 offset;
    public final MutableState2 lastFrameNanos;
    public final DerivedValueState pageSizePx;
    public final SnapLayoutInfo layoutInfo;

    public SnapFlingState() {
        Boolean bool = Boolean.FALSE;
        this.isRunning = StateFactory.mutable(bool);
        Integer num = 1;
        this.pageIndex = StateFactory.mutable(num);
        this.pageLimit = StateFactory.mutable(num);
        this.reversed = StateFactory.mutable(bool);
        this.rangeSpec = StateFactory.mutable(null);
        this.speed = StateFactory.mutable(Float.valueOf(1.0f));
        this.snapToSteps = StateFactory.mutable(bool);
        // Derived from this instance, so it recomputes when the states it reads change.
        // advanceFrame uses its sign to pick the direction.
        this.effectiveSpeed = StateFactory.derived(new SnapStateLambda(this, 1));
        this.imageCache = StateFactory.mutable(null);
        Float valueOf = 0.0f;
        this.rawOffset = StateFactory.mutable(valueOf);
        this.offset = StateFactory.mutable(valueOf);
        // Long.MIN_VALUE marks that no frame has been seen yet, so the first advanceFrame call
        // counts zero elapsed time.
        this.lastFrameNanos = StateFactory.mutable(-9223372036854775808L);
        this.pageSizePx = StateFactory.derived(new SnapStateLambda(this, 0));
        StateFactory.derived(new SnapStateLambda(this, 2));
        this.layoutInfo = new SnapLayoutInfo();
    }

    // Returns false once advancing would pass the given page limit.
    public static final boolean advanceFrame(SnapFlingState snapFlingState, int i, long j) {
        MutableState2 mutableState2 = snapFlingState.imageCache;
        MutableState2 mutableState22 = snapFlingState.rawOffset;
        MutableState2 mutableState23 = snapFlingState.rangeSpec;
        DerivedValueState derivedValueState = snapFlingState.effectiveSpeed;
        MutableState2 mutableState24 = snapFlingState.lastFrameNanos;
        ImageCacheHolder imageCacheHolder = (ImageCacheHolder) mutableState2.getValue();
        // Without a cached holder there is no duration to scale by, so the frame changes nothing
        // and reports that it can continue.
        if (imageCacheHolder == null) {
            return true;
        }
        boolean z = ((Number) mutableState24.getValue()).longValue() == Long.MIN_VALUE;
        // The previous timestamp is replaced before any later return, so the next frame measures
        // from this one.
        long longValue = z ? 0L : j - ((Number) mutableState24.getValue()).longValue();
        mutableState24.setValue(j);
        if (mutableState23.getValue() == null) {
            if (mutableState23.getValue() == null) {
                // Converts elapsed nanoseconds to milliseconds with long division, dropping any
                // sub-millisecond remainder, and then divides by the holder's duration.
                float b = longValue / 1000000L / imageCacheHolder.getDuration();
                float floatValue = ((Number) derivedValueState.getValue()).floatValue() * b;
                // Measures how far the step overshoots the page. With positive speed it is how far
                // raw plus step passes 1, and with negative speed how far it falls below 0. For
                // example, raw 0.9 and step 0.3 at positive speed give 0.2.
                float floatValue2 = ((Number) derivedValueState.getValue()).floatValue() < 0.0f ? 0.0f - (((Number) mutableState22.getValue()).floatValue() + floatValue) : (((Number) mutableState22.getValue()).floatValue() + floatValue) - 1.0f;
                // A negative overshoot means the step stays inside the page. The offset becomes
                // the raw value, clamped to 0 to 1, plus the step.
                if (floatValue2 < 0.0f) {
                    snapFlingState.setOffset(ButtonContent.clamp(((Number) mutableState22.getValue()).floatValue(), 0.0f, 1.0f) + floatValue);
                    return true;
                }
                // Counts the whole pages crossed, plus one for the page edge itself. An overshoot
                // of 0.2 advances one page, and 1.5 advances two.
                int i2 = (int) (floatValue2 / 1.0f);
                int i3 = i2 + 1;
                // The advance is applied only if it keeps pageIndex at or below the limit i.
                if (snapFlingState.getPageIndex() + i3 <= i) {
                    snapFlingState.setPageIndex(snapFlingState.getPageIndex() + i3);
                    // Keeps the fractional part of the overshoot as the new offset. With negative
                    // speed it is mirrored, so 0.2 becomes 0.8.
                    float floatValue3 = 0.0f + (floatValue2 - (i2 * 1.0f));
                    if (((Number) derivedValueState.getValue()).floatValue() < 0.0f) {
                        floatValue3 = 1.0f - floatValue3;
                    }
                    snapFlingState.setOffset(floatValue3);
                    return true;
                }
                // Advancing would pass the limit, so the page is pinned to i and the offset is set
                // to pageSizePx. The false return tells the caller to stop.
                snapFlingState.setOffset(snapFlingState.getPageSizePx());
                snapFlingState.setPageIndex(i);
                return false;
            }
            InsetsMarginHelper.throwClassCast();
            return false;
        }
        InsetsMarginHelper.throwClassCast();
        return false;
    }

    public static final void set_isRunning(SnapFlingState snapFlingState, boolean z) {
        snapFlingState.isRunning.setValue(Boolean.valueOf(z));
    }

    public final float getPageSizePx() {
        return ((Number) this.pageSizePx.getValue()).floatValue();
    }

    public final int getPageIndex() {
        return ((Number) this.pageIndex.getValue()).intValue();
    }

    public final void setPageIndex(int i) {
        this.pageIndex.setValue(Integer.valueOf(i));
    }

    @Override
    public final Object getValue() {
        // Returns offset, which may be stepped, rather than rawOffset.
        return Float.valueOf(((Number) this.offset.getValue()).floatValue());
    }

    /**
     * Stores the unstepped value first. When snapToSteps is on and a holder exists, f is rounded
     * down to a multiple of 1 divided by stepCount. With stepCount 4, 0.6 becomes 0.5.
     */
    public final void setOffset(float f) {
        this.rawOffset.setValue(Float.valueOf(f));
        if (((Boolean) this.snapToSteps.getValue()).booleanValue()) {
            ImageCacheHolder imageCacheHolder = (ImageCacheHolder) this.imageCache.getValue();
            if (imageCacheHolder != null) {
                float f2 = 1.0f / imageCacheHolder.stepCount;
                f -= f % f2;
            }
        }
        this.offset.setValue(Float.valueOf(f));
    }
}
