/*
 * Immutable padding description made of a unit string, four side values, an isEven flag and a
 * value string. The constructor keeps each argument only when its presence bit is set, and
 * otherwise defaults it to null or false. equals, hashCode and toString all cover the same seven
 * fields, so instances with equal fields compare equal and hash alike.
 */
package unnamed;

@SerializedAnnotation
public final class PaddingValues2 {
    public static final Companion Companion = new Companion();
    public static final int DEFAULT_GAP;
    public final String unit;
    public final ThemeConstants top;
    public final ThemeConstants left;
    public final ThemeConstants bottom;
    public final ThemeConstants right;
    public final boolean isEven;
    public final String value;

    static {
        ThemeConstantsCompanion themeConstantsCompanion = ThemeConstants.Companion;
        DEFAULT_GAP = 8;
    }

    // each bit of i marks whether the matching field was present
    public PaddingValues2(int i, String str, ThemeConstants themeConstants, ThemeConstants themeConstants2, ThemeConstants themeConstants3, ThemeConstants themeConstants4, boolean z, String str2) {
        // Bit mapping: 1 unit, 2 top, 4 left, 8 bottom, 16 right, 32 isEven, 64 value. For
        // example, mask 3 keeps unit and top and sets the other five fields to their defaults,
        // even when the matching arguments are non-null.
        if ((i & 1) == 0) {
            this.unit = null;
        } else {
            this.unit = str;
        }
        if ((i & 2) == 0) {
            this.top = null;
        } else {
            this.top = themeConstants;
        }
        if ((i & 4) == 0) {
            this.left = null;
        } else {
            this.left = themeConstants2;
        }
        if ((i & 8) == 0) {
            this.bottom = null;
        } else {
            this.bottom = themeConstants3;
        }
        if ((i & 16) == 0) {
            this.right = null;
        } else {
            this.right = themeConstants4;
        }
        // When bit 32 is clear, isEven is false regardless of z.
        if ((i & 32) == 0) {
            this.isEven = false;
        } else {
            this.isEven = z;
        }
        if ((i & 64) == 0) {
            this.value = null;
        } else {
            this.value = str2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaddingValues2)) {
            return false;
        }
        PaddingValues2 other = (PaddingValues2) obj;
        // Fields are compared in declaration order. areEqual handles both the strings and the
        // ThemeConstants values, and the boolean is compared directly.
        if (!ThemeConstantsOperations.areEqual(this.unit, other.unit) || !ThemeConstantsOperations.areEqual(this.top, other.top) || !ThemeConstantsOperations.areEqual(this.left, other.left) || !ThemeConstantsOperations.areEqual(this.bottom, other.bottom) || !ThemeConstantsOperations.areEqual(this.right, other.right) || this.isEven != other.isEven || !ThemeConstantsOperations.areEqual(this.value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String unit = this.unit;
        // Folds the fields in declaration order with a multiplier of 31, and a null field
        // contributes 0.
        int hashCode = (unit == null ? 0 : unit.hashCode()) * 31;
        ThemeConstants themeConstants = this.top;
        int hashCode2 = (hashCode + (themeConstants == null ? 0 : themeConstants.hashCode())) * 31;
        ThemeConstants themeConstants2 = this.left;
        hashCode2 = (hashCode2 + (themeConstants2 == null ? 0 : themeConstants2.hashCode())) * 31;
        ThemeConstants themeConstants3 = this.bottom;
        hashCode2 = (hashCode2 + (themeConstants3 == null ? 0 : themeConstants3.hashCode())) * 31;
        ThemeConstants themeConstants4 = this.right;
        // HashHelpers.hashBoolean folds isEven into the running hash. The value string is then
        // added last, with no further multiply.
        int hashCode3 = HashHelpers.hashBoolean((hashCode2 + (themeConstants4 == null ? 0 : themeConstants4.hashCode())) * 31, 31, this.isEven);
        String value = this.value;
        return hashCode3 + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text starts with "Padding(", and the value plus the closing ")" are passed on to
        // HashHelpers.appendAndClose.
        return HashHelpers.appendAndClose(new StringBuilder("Padding(unit=").append(this.unit).append(", top=").append(this.top).append(", left=").append(this.left)
                .append(", bottom=").append(this.bottom).append(", right=").append(this.right).append(", isEven=").append(this.isEven)
                .append(", value="), this.value, ")");
    }
}
