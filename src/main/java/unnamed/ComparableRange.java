/*
 * Immutable, serializable range over Comparable values, defined by a lower and an upper Bound and
 * usable as a ValuePredicate. The constructor rejects inverted or impossible bound pairs, so every
 * instance has passed that check. contains and apply decide membership by asking each bound
 * whether it lies below the value. Equality, hashing and toString all come from the two bounds.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ComparableRange implements ValuePredicate, Serializable {
    public static final int SERIAL_VERSION;
    public final Bound lowerBound;
    public final Bound upperBound;

    static {
        SERIAL_VERSION = 0;
        // Builds the unbounded range once; the instance is not kept.
        new ComparableRange(BoundInfinity.BELOW_ALL, BoundInfinity.ABOVE_ALL);
    }

    public ComparableRange(Bound lower, Bound upper) {
        Objects.requireNonNull(lower);
        this.lowerBound = lower;
        Objects.requireNonNull(upper);
        this.upperBound = upper;
        // A pair is accepted only when lower does not compare after upper, lower is not the
        // above-all marker and upper is not the below-all marker; the two markers are matched by
        // identity. Any other pair builds a text such as lower..upper and raises an
        // illegal-argument error with it.
        if (lower.compareBound(upper) <= 0) {
            Bound aboveAll = BoundInfinity.ABOVE_ALL;
            if (lower != aboveAll) {
                Bound belowAll = BoundInfinity.BELOW_ALL;
                if (upper != belowAll) {
                    return;
                }
            }
        }
        StringBuilder builder = new StringBuilder(16);
        lower.describeAsLowerBound(builder);
        builder.append("..");
        upper.describeAsUpperBound(builder);
        ErrorHelpers.throwIllegalArgument("Invalid range: ".concat(builder.toString()));
        throw null;
    }

    /**
     * Wraps both values after null checks and sends them through the constructor's validation, so
     * an inverted pair is rejected the same way.
     */
    public static ComparableRange of(Comparable lower, Comparable upper) {
        BoundInfinity boundInfinity = new BoundInfinity(Objects.requireNonNull(lower), 2);
        BoundClosed boundClosed = new BoundClosed(Objects.requireNonNull(upper));
        return new ComparableRange(boundInfinity, boundClosed);
    }

    /**
     * The cast is unchecked, so a non-Comparable argument throws ClassCastException.
     */
    @Override
    public final boolean apply(Object value) {
        return contains((Comparable) value);
    }

    public final boolean contains(Comparable compare) {
        Objects.requireNonNull(compare);
        // A value is inside when the lower bound is below it and the upper bound is not.
        return this.lowerBound.isLessThan(compare) && !this.upperBound.isLessThan(compare);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ComparableRange) {
            ComparableRange comparableRange = (ComparableRange) other;
            if (this.lowerBound.equals(comparableRange.lowerBound) && this.upperBound.equals(comparableRange.upperBound)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.upperBound.hashCode() + (this.lowerBound.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(16);
        this.lowerBound.describeAsLowerBound(builder);
        builder.append("..");
        this.upperBound.describeAsUpperBound(builder);
        return builder.toString();
    }
}
