/*
 * Holds a constraint's enabled flag, unit and value, built from a presence mask so that absent
 * properties fall back to false, "" and "", with equals, hashCode and toString over the three
 * fields.
 */
package unnamed;

@SchemaSerializable
public final class Constraint {
    public static final ConstraintCompanion Companion = new ConstraintCompanion();
    public final boolean isEnabled;
    public final String unit;
    public final String value;

    // Bits of seen1 mark which properties were present; absent ones take their defaults.
    public Constraint(int seen1, String unit2, String value2, boolean isEnabled2) {
        // Bit 1 is isEnabled, bit 2 is unit and bit 4 is value. For example, seen1 = 5 keeps
        // isEnabled2 and value2 and sets unit to "" whatever unit2 holds.
        int i = seen1;
        if ((i & 1) == 0) {
            isEnabled = false;
        } else {
            isEnabled = isEnabled2;
        }
        if ((i & 2) == 0) {
            unit = "";
        } else {
            unit = unit2;
        }
        if ((i & 4) == 0) {
            value = "";
        } else {
            value = value2;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Constraint)) {
            return false;
        }
        if (this.isEnabled != ((Constraint) other).isEnabled) {
            return false;
        }
        if (!StringUtils3.areEqual(this.unit, ((Constraint) other).unit)) {
            return false;
        }
        if (StringUtils3.areEqual(this.value, ((Constraint) other).value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order isEnabled, unit, value, the same three fields that
        // equals compares.
        int hash = BuilderUtil.hashField(Boolean.hashCode(this.isEnabled) * 31, 31, this.unit);
        return this.value.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return BuilderUtil.finish(new StringBuilder("Constraint(isEnabled=").append(this.isEnabled).append(", unit=").append(this.unit).append(", value="),
                this.value, ")");
    }
}
