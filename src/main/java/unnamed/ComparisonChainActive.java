/*
 * The undecided state of a comparison chain. Each compare method turns the sign of a standard
 * comparison into LESS, GREATER or ACTIVE, so an equal pair keeps the chain active for the next
 * comparison.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonChainActive extends ComparisonChain {

    public static ComparisonChain fromSign(int sign) {
        if (sign < 0) {
            return ComparisonChain.LESS;
        }
        if (sign > 0) {
            return ComparisonChain.GREATER;
        }
        return ComparisonChain.ACTIVE;
    }

    @Override
    public final ComparisonChain compareInt(int i, int i2) {
        return fromSign(Integer.compare(i, i2));
    }

    @Override
    public final ComparisonChain compareLong(long j, long j2) {
        return fromSign(Long.compare(j, j2));
    }

    @Override
    public final ComparisonChain compareWith(Object left, Object right, Comparator comparator) {
        return fromSign(comparator.compare(left, right));
    }

    @Override
    public final ComparisonChain compareBoolean(boolean left, boolean right) {
        return fromSign(Boolean.compare(left, right));
    }

    @Override
    public final ComparisonChain compareBooleanReversed(boolean left, boolean right) {
        // The arguments are swapped, so true orders before false. For left true and right false,
        // Boolean.compare(false, true) is -1, which gives LESS.
        return fromSign(Boolean.compare(right, left));
    }

    @Override
    public final int result() {
        // While still undecided, the chain reports equality as 0.
        return 0;
    }
}
