/*
 * Compares Comparable values in natural order (order 0) or in reverse (any other order). The two
 * shared instances map to each other through reversed().
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator ASCENDING = new NaturalOrderComparator(0);
    public static final NaturalOrderComparator DESCENDING = new NaturalOrderComparator(1);
    public final int order;

    public NaturalOrderComparator(int order) {
        this.order = order;
    }

    @Override // java.util.Comparator
    public final int compare(Object comparable, Object comparable2) {
        // Descending order just swaps the operands: compare(1, 2) gives -1 for ASCENDING and 1 for
        // DESCENDING.
        switch (this.order) {
            case 0:
                Comparable comparable3 = (Comparable) comparable;
                Comparable comparable4 = (Comparable) comparable2;
                // getClass() makes a null operand throw a NullPointerException before compareTo
                // runs.
                comparable3.getClass();
                comparable4.getClass();
                return comparable3.compareTo(comparable4);
            default:
                Comparable comparable5 = (Comparable) comparable;
                Comparable comparable6 = (Comparable) comparable2;
                comparable5.getClass();
                comparable6.getClass();
                return comparable6.compareTo(comparable5);
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // Returns the shared opposite instance, so reversing twice gives back the original
        // singleton.
        switch (this.order) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
