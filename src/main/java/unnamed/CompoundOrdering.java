/*
 * Orders objects by a fixed chain of two comparators, consulting the second only when the first
 * ties. Equality, hashing and printing are all based on the comparator array.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering extends Ordering implements Serializable {
    public final Comparator[] comparators;
    public CompoundOrdering(ComparatorAdapter comparator1, ComparatorAdapter comparator2) {
        super(0);
        this.comparators = new Comparator[]{comparator1, comparator2};
    }

    @Override
    public final int compare(Object o, Object o2) {
        Comparator[] comparators = this.comparators;
        int index = 0;
        // Returns the first nonzero result: if the first comparator gives 0 and the second gives
        // -1, the answer is -1, and 0 comes back only when both tie.
        for (int length = comparators.length; index < length; ++index) {
            int result = comparators[index].compare(o, o2);
            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof CompoundOrdering) {
                CompoundOrdering other = (CompoundOrdering) object;
                // Element-wise comparison, so the same comparators in the other order make a
                // different ordering; hashCode below uses the same array and stays consistent with
                // this.
                return Arrays.equals(this.comparators, other.comparators);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        Comparator[] comparators = this.comparators;
        return Arrays.hashCode(comparators);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        return ViewAndMathUtils.appendTwoStrings(builder.append("Ordering.compound("), Arrays.toString(this.comparators), ")");
    }

}
