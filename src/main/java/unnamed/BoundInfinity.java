/*
 * Represents a range endpoint that sits above every other bound (kind 0), below every other bound
 * (kind 1), or, for any other kind, an ordinary bound that defers to Bound and its stored value.
 * Ordering, text description, value access, the less-than test and hashing all switch on kind the
 * same way. The two shared constants therefore act as identity-compared markers: each compares
 * equal only to itself and is ordered past every other bound.
 */
package unnamed;

public final class BoundInfinity extends Bound {
    public static final BoundInfinity ABOVE_ALL = new BoundInfinity("", 0);
    public static final BoundInfinity BELOW_ALL = new BoundInfinity("", 1);
    /**
     * Selects the branch in every switch below; 0 and 1 are the kinds used by ABOVE_ALL and
     * BELOW_ALL.
     */
    public final int kind;

    public BoundInfinity(Comparable comparable, int i) {
        super(comparable);
        this.kind = i;
    }

    /**
     * Uses reference identity, so a kind-0 bound returns 0 only against itself and 1 against any
     * other bound, including another kind-0 instance.
     */
    @Override // unnamed.Bound
    public int compareBound(Bound other) {
        switch (this.kind) {
            case 0:
                if (other != this) {
                    return 1;
                }
                return 0;
            case 1:
                if (other != this) {
                    return -1;
                }
                return 0;
            default:
                return super.compareBound(other);
        }
    }

    @Override // unnamed.Bound
    public final void describeAsLowerBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                // An above-all bound can only close a range, so describing it as a lower bound is
                // treated as impossible.
                throw new AssertionError();
            case 1:
                sb.append("(-\u221e");
                return;
            default:
                sb.append('[');
                sb.append(this.value);
                return;
        }
    }

    @Override // unnamed.Bound
    public final void describeAsUpperBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                sb.append("+\u221e)");
                return;
            case 1:
                throw new AssertionError();
            default:
                sb.append(this.value);
                sb.append(')');
                return;
        }
    }

    /**
     * Mirrors compareBound through Comparable; for the two infinite kinds the cast makes a
     * non-Bound argument fail with ClassCastException.
     */
    @Override // unnamed.Bound, java.lang.Comparable
    public int compareTo(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Bound) obj) != this ? 1 : 0;
            case 1:
                return ((Bound) obj) != this ? -1 : 0;
            default:
                return super.compareTo(obj);
        }
    }

    /**
     * Infinite bounds have no endpoint value, so callers must rule out an unbounded side before
     * asking for it.
     */
    @Override // unnamed.Bound
    public Comparable getValue() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("range unbounded on this side");
            case 1:
                throw new IllegalStateException("range unbounded on this side");
            default:
                return super.getValue();
        }
    }

    /**
     * For an ordinary bound the result is true when the stored value is at most the argument:
     * value 5 gives true for 5 or 7 and false for 3. The infinite kinds answer false and true
     * without reading the argument.
     */
    @Override // unnamed.Bound
    public final boolean isLessThan(Comparable comparable) {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return true;
            default: {
                int flags = ComparableRange.FLAGS;
                return this.value.compareTo(comparable) <= 0;
            }
        }
    }

    /**
     * Infinite bounds hash by identity, matching the identity comparisons above.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return System.identityHashCode(this);
            case 1:
                return System.identityHashCode(this);
            default:
                return this.value.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "+\u221e";
            case 1:
                return "-\u221e";
            default:
                return "\\" + this.value + "/";
        }
    }
}
