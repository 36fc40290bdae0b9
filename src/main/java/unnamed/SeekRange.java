/*
 * Immutable pair of TimePoints with equality and hash over both. toString prints "[a]" when the
 * two points are equal and "[a, b]" otherwise. equals requires exactly the same class, so
 * subclasses never compare equal. A null point makes equals and hashCode throw, since neither
 * checks for null.
 */
package unnamed;

public final class SeekRange {
    public final TimePoint first;
    public final TimePoint second;

    public SeekRange(TimePoint start, TimePoint end) {
        this.first = start;
        this.second = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SeekRange that = (SeekRange) o;
        return first.equals(that.first) && second.equals(that.second);

    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * hash(first) + hash(second); for hashes 2 and 5 that
        // gives 67, and swapped points give 160.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[");
        TimePoint first = this.first;
        StringBuilder withFirst = sb.append(first);
        TimePoint second = this.second;
        // The middle text is empty when the points are equal, so a single-instant range prints as
        // one value.
        return ViewAndMathUtils.finishBuilder(withFirst, first.equals(second) ? "" : ", " + second, "]");
    }
}
