package unnamed;

public final class FloatValue3 extends MediaUtils2 {
    public final float value;

    public FloatValue3(float v) {
        this.value = v;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FloatValue3)) return false;
        float otherValue = ((FloatValue3) other).value;
        // Compares bit patterns, so NaN equals itself and 0.0f differs from -0.0f, like
        // Float.hashCode below.
        return Float.floatToIntBits(this.value) == Float.floatToIntBits(otherValue);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }
}
