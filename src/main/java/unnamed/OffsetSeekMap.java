/*
 * Seek map that asks delegate2 for the points around a time and shifts both positions by
 * offsetSource.bits, keeping their times; the first delegate goes to the superclass. With an
 * offset of 1000, points (0, 0) and (500, 4096) become positions 1000 and 5096.
 */
package unnamed;

public final class OffsetSeekMap extends DelegatingTimeSource {
    public final NestedBitSet offsetSource;
    public final TimePointSource delegate2;

    public OffsetSeekMap(
            NestedBitSet offsetSource, TimePointSource delegate, TimePointSource delegate2
    ) {
        super(delegate);

        this.offsetSource = offsetSource;
        this.delegate2 = delegate2;
    }

    @Override
    public final SeekRange sampleAt(long timeUs) {
        SeekRange seekRange = delegate2.sampleAt(timeUs);
        TimePoint first = seekRange.first;
        TimePoint second = seekRange.second;
        long timeUs2 = offsetSource.bits;

        // Both points keep their time and get their position shifted by the offset.
        return new SeekRange(
                new TimePoint(first.timeUs, first.position + timeUs2),
                new TimePoint(second.timeUs, second.position + timeUs2)
        );
    }
}
