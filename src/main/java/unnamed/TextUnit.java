/*
 * Value class around a packed long text size; the static helpers read its unit index and float
 * value from the raw bits. describe turns those into Unspecified, the value followed by .sp or
 * .em, or Invalid. Instances compare, hash and print through the raw long alone.
 */
package unnamed;

public final class TextUnit {

    public static final TextUnitType[] UNIT_TYPES = {new TextUnitType(0L), new TextUnitType(4294967296L), new TextUnitType(8589934592L)};

    public static final long UNSPECIFIED = SyncUtils.pack(0L, Float.NaN);

    public final long rawValue;

    public TextUnit(long rawValue) {
        this.rawValue = rawValue;
    }

    public static final boolean rawEquals(long packedValue, long other) {
        return packedValue == other;
    }

    // The unit type is kept in the byte above the 32 value bits.
    public static final long getUnitType(long packedValue) {
        // UNIT_TYPES has three entries, so an index byte of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        return UNIT_TYPES[(int) ((packedValue & 0xff00000000L) >>> 32)].value;
    }

    // The value is stored as float bits in the low 32 bits.
    public static final float getValue(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
    }

    /**
     * Example: when getUnitType returns 4294967296L and the low bits hold 16.0f, the result is
     * "16.0.sp".
     */
    public static String describe(long packedValue) {
        long type = getUnitType(packedValue);
        if (rawEquals(type, 0L)) {
            return "Unspecified";
        }
        if (rawEquals(type, 4294967296L)) {
            return getValue(packedValue) + ".sp";
        }
        if (rawEquals(type, 8589934592L)) {
            return getValue(packedValue) + ".em";
        }
        // Reached only when the type value matches none of the three constants tested above.
        return "Invalid";
    }

    @Override
    public final boolean equals(Object other) {
        // Compares raw bits, so two NaN-valued units count as equal when their bits are identical.
        return other instanceof TextUnit && this.rawValue == ((TextUnit) other).rawValue;
    }

    @Override
    public final int hashCode() {
        long value = this.rawValue;
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        long v = this.rawValue;
        return describe(v);
    }
}
