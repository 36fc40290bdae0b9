/*
 * Immutable pair of non-negative long offsets with exact-class equality and a few shared
 * constants.
 */
package unnamed;

public final class OffsetRange {
    public final long start;
    public final long end;
    public static final OffsetRange ZERO = new OffsetRange(0L, 0L);
    public static final OffsetRange MAX_BOTH = new OffsetRange(Long.MAX_VALUE, Long.MAX_VALUE);
    public static final OffsetRange MAX_START = new OffsetRange(Long.MAX_VALUE, 0L);
    public static final OffsetRange DEFAULT;

    public OffsetRange(long start, long end) {
        // Both ends are checked for being non-negative through ColorUtils3.require. start is not
        // required to be at most end, as MAX_START shows.
        ColorUtils3.require(start >= 0L);
        ColorUtils3.require(end >= 0L);
        this.start = start;
        this.end = end;
    }

    static {
        new OffsetRange(0L, Long.MAX_VALUE);
        // DEFAULT is the same instance as ZERO.
        DEFAULT = ZERO;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && OffsetRange.class == other.getClass()) {
            OffsetRange that = (OffsetRange) other;
            return this.start == that.start && this.end == that.end;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits. For example, MAX_BOTH gives -1 * 31 + -1 = -32.
        return (int) this.start * 31 + (int) this.end;
    }
}
