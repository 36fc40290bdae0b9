/*
 * Wraps a raw long that names a text unit: 0 is Unspecified, 1<<32 is Sp, 2<<32 is Em, and any
 * other value is Invalid.
 */
package unnamed;

public final class TextUnitType
{
    public final long value;
    
    public TextUnitType(final long value) {
        this.value = value;
    }
    
    public static final boolean isSameValue(final long n, final long n2) {
        return n == n2;
    }
    
    public static String getUnitName(final long n) {
        String s;
        // Values are compared exactly, so 4294967297 is Invalid, and toString prints the same
        // names.
        if (isSameValue(n, 0L)) {
            s = "Unspecified";
        }
        else if (isSameValue(n, 4294967296L)) {
            s = "Sp";
        }
        else if (isSameValue(n, 8589934592L)) {
            s = "Em";
        }
        else {
            s = "Invalid";
        }
        return s;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two units are equal only when they hold the same raw long.
        return o instanceof TextUnitType && this.value == ((TextUnitType)o).value;
    }
    
    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }
    
    @Override
    public final String toString() {
        return getUnitName(this.value);
    }
}
