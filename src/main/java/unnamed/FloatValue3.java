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
        // Compares with primitive ==, so NaN never equals itself and 0.0f equals -0.0f, unlike
        // Float.hashCode below.
        return this.value == otherValue;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }
}
