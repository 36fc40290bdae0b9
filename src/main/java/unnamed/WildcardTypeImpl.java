/*
 * Implements reflection's WildcardType from at most one upper and one lower bound, where null
 * means no bound. The bound arrays are rebuilt on each call. equals and hashCode work on those
 * arrays, so this class equals any WildcardType with the same bounds.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl implements WildcardType, Type {
    public static final WildcardTypeImpl UNBOUNDED;
    public final Type upperBound;
    public final Type lowerBound;

    static {
        // With both bounds null, the upper bounds are [Object], the lower bounds are empty, and
        // the name is ?.
        WildcardTypeImpl wildcard = new WildcardTypeImpl(null, null);
        UNBOUNDED = wildcard;
    }

    public WildcardTypeImpl(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof WildcardType) {
            Type[] upper1 = this.getUpperBounds();
            WildcardType wildcardOther = (WildcardType) other;
            Type[] upper2 = wildcardOther.getUpperBounds();
            // Since a null upper bound reads as Object, an instance built with (null, null) equals
            // one built with Object.class as its upper bound.
            if (Arrays.equals(upper1, upper2)) {
                Type[] lower1 = this.getLowerBounds();
                Type[] lower2 = wildcardOther.getLowerBounds();
                if (Arrays.equals(lower1, lower2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Type[] getLowerBounds() {
        Type lowerBound = this.lowerBound;
        if (lowerBound == null) {
            return new Type[0];
        }
        return new Type[]{lowerBound};
    }

    @Override
    public final String getTypeName() {
        Type lowerBound = this.lowerBound;
        // A lower bound takes priority when naming. An upper bound of Object prints as a bare ?.
        if (lowerBound != null) {
            String typeName = CharMatcher.getTypeName(lowerBound);
            return "? super " + typeName;
        }
        Type upperBound = this.upperBound;
        if (upperBound != null && !MediaUtils2.areEqual(upperBound, Object.class)) {
            String typeName = CharMatcher.getTypeName(upperBound);
            return "? extends " + typeName;
        } else {
            return "?";
        }
    }

    @Override
    public final Type[] getUpperBounds() {
        Type upperBound = this.upperBound;
        if (upperBound == null) {
            upperBound = Object.class;
        }
        return new Type[]{upperBound};
    }

    @Override
    public final int hashCode() {
        int upperHash = Arrays.hashCode(getUpperBounds());
        int lowerHash = Arrays.hashCode(getLowerBounds());
        // XOR of the two array hashes, taken from the same arrays that equals compares.
        return upperHash ^ lowerHash;
    }

    @Override
    public final String toString() {
        return getTypeName();
    }
}
