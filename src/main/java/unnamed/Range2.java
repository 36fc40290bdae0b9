/*
 * Immutable range with a start, an end, a string tag and an attached item, with value equality
 * over all four fields.
 */
package unnamed;

public final class Range2 {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public Range2(String tag, int start, int end, Object item) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
        // A start greater than end is reported through Logger.reportIllegalArgument, while start
        // equal to end is allowed.
        if (start > end) {
            Logger.reportIllegalArgument("Reversed range is not supported");
        }
    }

    // Copies the range; bit 1 of mask keeps the old item, bit 4 keeps the old end
    public static Range2 copy$default(Range2 range, RangeItem newItem, int newEnd, int mask) {
        // With mask 1, the old item is kept and newEnd is used. Mask 5 keeps both, and mask 0
        // replaces both. Start and tag are always copied.
        Object item = (mask & 1) != 0 ? range.item : newItem;
        int start = range.start;
        int end = (mask & 4) != 0 ? range.end : newEnd;
        String tag = range.tag;
        range.getClass();
        return new Range2(tag, start, end, item);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Range2)) {
            return false;
        } else {
            Range2 range = (Range2) other;
            if (!MediaUtils2.areEqual(this.item, range.item)) {
                return false;
            } else if (this.start != range.start) {
                return false;
            } else if (this.end != range.end) {
                return false;
            } else {
                return MediaUtils2.areEqual(this.tag, range.tag);
            }
        }
    }

    @Override
    public final int hashCode() {
        Object item = this.item;
        // Folds the same four fields that equals compares, using multiplier 31, with a null item
        // hashing to 0. A null item with start 2, end 5 and tag a gives ((2*31+5)*31)+97 = 2174.
        int hash =
                ((((((item == null ? 0 : item.hashCode())) * 31 + this.start) * 31) + this.end) * 31)
                        + this.tag.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "Range(item="
                + this.item
                + ", start="
                + this.start
                + ", end="
                + this.end
                + ", tag="
                + this.tag
                + ")";
    }

    /**
     * Convenience constructor that uses an empty tag.
     */
    public Range2(Object item, int start, int end) {
        this("", start, end, item);
    }
}
