/*
 * Immutable float size whose equality, hash and text are all based on its single value.
 */
package unnamed;

public final class FixedSize extends ComposeUtils {
    public final float value;

    public FixedSize(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FixedSize)) return false;
        // Float.compare counts NaN as equal to NaN and tells 0.0 from -0.0, matching
        // Float.hashCode so that equal objects hash alike.
        return Float.compare(this.value, ((FixedSize) obj).value) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ToastUtil.concat("Fixed(value=", this.value, ")");
    }
}
