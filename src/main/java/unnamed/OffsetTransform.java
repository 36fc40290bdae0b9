/*
 * Computes a packed two-part offset for a position. It combines currentTime's packed bounds with
 * two results from the source TimeResolver and a fixed offset whose horizontal half depends on
 * layout direction.
 */
package unnamed;

public final class OffsetTransform implements DimensionResolver {
    public final TimeResolver source;
    public final long offset;

    public OffsetTransform(TimeResolver source, long offset) {
        this.source = source;
        this.offset = offset;
    }

    @Override
    public final long resolveOffset(long constraints, long viewportSize, ScrollCaptureRect currentTime, TextDirection layoutDirection) {
        // Pack X into the high half and Y into the low half
        long viewportY = (long) currentTime.getY() & 0xFFFFFFFFL;
        // Masking Y to 32 bits stops a negative Y from setting bits in the high half. For example,
        // X 3 and Y -1 pack to 0x00000003FFFFFFFF.
        long viewportX = (long) currentTime.getX() << 32;
        long viewportOffset = viewportX | viewportY;

        long sourceStart = source.resolveTime(0L, viewportOffset, layoutDirection);

        long sourceEnd = source.resolveTime(0L, viewportSize, layoutDirection);

        // Negate both halves of sourceEnd
        int highHalf = (int) (sourceEnd >> 32);
        long negatedHigh = (long) (-highHalf) << 32;
        int lowHalf = ((int) sourceEnd);
        long negatedLow = (((long) -lowHalf) & 0xFFFFFFFFL);
        // For example, halves 10 and -3 become -10 and 3, so the source's result for viewportSize
        // enters the final sum negated.
        long actualDuration = negatedHigh | negatedLow;

        // The horizontal offset is mirrored for right-to-left layouts
        long offsetLow = ((int) (offset & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        // In right-to-left layouts, an offset whose horizontal half is 5 contributes -5, while the
        // vertical half is kept as it is.
        long offsetHigh = (long) ((int) (offset >> 32) * (layoutDirection == TextDirection.Ltr ? 1 : -1)) << 32;
        long effectiveOffset = offsetHigh | offsetLow;

        long viewportDimensions = currentTime.getPackedBounds();
        long offsetPixels = LongValue.add(viewportDimensions, sourceStart);
        long finalPixels = LongValue.add(offsetPixels, actualDuration);

        return LongValue.add(finalPixels, effectiveOffset);
    }
}
