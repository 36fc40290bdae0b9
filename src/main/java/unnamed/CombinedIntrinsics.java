/*
 * Joins two intrinsic measurables into one. Each of the four min and max width and height queries
 * goes to both parts with the same density converter and text direction, and the larger answer is
 * kept.
 */
package unnamed;

public final class CombinedIntrinsics implements IntrinsicMeasurable {
    public final IntrinsicMeasurable first;
    public final IntrinsicMeasurable second;

    public CombinedIntrinsics(IntrinsicMeasurable first, IntrinsicMeasurable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int minIntrinsicWidth(DensityConverter dc) {
        // For example, minimum widths of 40 and 60 give 60, so the result is never smaller than
        // either part.
        return Math.max(
                this.first.minIntrinsicWidth(dc),
                this.second.minIntrinsicWidth(dc));
    }

    @Override
    public final int minIntrinsicHeight(DensityConverter dc, TextDirection dir) {
        return Math.max(
                this.first.minIntrinsicHeight(dc, dir),
                this.second.minIntrinsicHeight(dc, dir));
    }

    @Override
    public final int maxIntrinsicWidth(DensityConverter dc) {
        return Math.max(
                this.first.maxIntrinsicWidth(dc),
                this.second.maxIntrinsicWidth(dc));
    }

    @Override
    public final int maxIntrinsicHeight(DensityConverter dc, TextDirection dir) {
        return Math.max(
                this.first.maxIntrinsicHeight(dc, dir),
                this.second.maxIntrinsicHeight(dc, dir));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CombinedIntrinsics)) return false;

        CombinedIntrinsics other = (CombinedIntrinsics)o;
        // Equality depends on order: (a, b) equals (b, a) only when the parts themselves are
        // equal.
        return MediaUtils2.areEqual(other.first, this.first)
                && MediaUtils2.areEqual(other.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Depends on order like equals. The second part is weighted by 31, so swapping the parts
        // generally changes the hash.
        return this.second.hashCode() * 31 + this.first.hashCode();
    }

    @Override
    public final String toString() {
        // Renders as "(first ∪ second)", using each part's own toString.
        return "(" + this.first + " ∪ " + this.second + ")";
    }
}
