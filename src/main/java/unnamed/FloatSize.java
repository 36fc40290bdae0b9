/*
 * Wraps one float with value equality: Float.compare makes NaN equal to itself and keeps 0.0f
 * apart from -0.0f, and Float.hashCode keeps the hash consistent with equals.
 */
package unnamed;

public final class FloatSize extends BaseAuthHandler {
    public final float value;

    public FloatSize(float value) {
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FloatSize)) {
            return false;
        }
        float f = ((FloatSize) other).value;
        return Float.compare(this.value, f) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.value);
    }
}
