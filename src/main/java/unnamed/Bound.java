/*
 * Orders range endpoints. Each bound wraps a Comparable value, and the BoundInfinity sentinels,
 * when passed as the other bound, sort below or above every finite bound. Finite bounds compare by
 * value first; equal values are broken by closedness. equals reuses the same comparison.
 */
package unnamed;

import java.io.Serializable;

public abstract class Bound implements Comparable, Serializable {
    public final Comparable value;

    public Bound(Comparable comparable) {
        this.value = comparable;
    }

    public int compareBound(Bound bound) {
        if (bound == BoundInfinity.BELOW_ALL) {
            return 1;
        }
        if (bound == BoundInfinity.ABOVE_ALL) {
            return -1;
        }
        Comparable comparable = bound.value;
        int ordering = ComparableRange.ORDERING;
        int compareTo = this.value.compareTo(comparable);
        if (compareTo != 0) {
            return compareTo;
        }
        // On equal values a closed bound sorts above an open one. For example, values 5 and 5 with
        // this closed and the other open give 1, the reverse gives -1, and two closed or two open
        // bounds give 0.
        boolean isClosed = this instanceof BoundClosed;
        boolean otherIsClosed = bound instanceof BoundClosed;
        if (isClosed == otherIsClosed) {
            return 0;
        }
        return isClosed ? 1 : -1;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return compareBound((Bound) obj);
    }

    public Comparable getValue() {
        return value;
    }

    public abstract void describeAsLowerBound(StringBuilder sb);

    public abstract void describeAsUpperBound(StringBuilder sb);

    public final boolean equals(Object obj) {
        Bound bound;
        // A ClassCastException from comparing values of unrelated types makes the bounds unequal
        // instead of propagating.
        if (!(obj instanceof Bound) || (bound = (Bound) obj) == null) {
            return false;
        }
        try {
            if (compareBound(bound) == 0) {
                return true;
            }
        } catch (ClassCastException unused) {
        }
        return false;
    }

    @Override // java.lang.Object
    public abstract int hashCode();

    public abstract boolean isLessThan(Comparable comparable);
}
