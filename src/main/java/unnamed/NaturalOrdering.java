/*
 * Compares Comparable values in natural order (mode 0) or reversed (any other mode), with two
 * shared instances that reverse() swaps between.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering(1);
    public final int mode;

    /**
     * Any mode other than 0 behaves as the reversed ordering in all three methods.
     */
    public NaturalOrdering(int i) {
        super(0);
        this.mode = i;
    }

    @Override
    public final Ordering reverse() {
        switch (this.mode) {
            case 0:
                return REVERSE;
            default:
                return INSTANCE;
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // Both arguments are null-checked before comparing, so null input throws
                // NullPointerException.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                comparable3.getClass();
                // Swapping the operands reverses the result: compare(1, 2) gives 2.compareTo(1), a
                // positive value; identical references short-circuit to 0.
                return comparable3 == comparable4 ? 0 : comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}
