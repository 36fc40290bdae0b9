/*
 * Number node whose float value may be read lazily from its text. NaN marks a value that has not
 * been read yet, so the getters parse the text when there is any and cache the result in
 * floatValue.
 */
package unnamed;

public final class FloatNumberValue extends TextNode {
    public float floatValue;

    public FloatNumberValue(float value) {
        super(null);
        floatValue = value;
    }

    @Override
    public final float getFloatValue() {
        // Parses only when the value is NaN and at least one char is present, then stores the
        // result so the text is not parsed again.
        if (Float.isNaN(floatValue) && chars != null && chars.length >= 1) {
            floatValue = Float.parseFloat(getText());
        }
        return floatValue;
    }

    @Override
    public final int getIntValue() {
        if (Float.isNaN(floatValue) && chars != null && chars.length >= 1) {
            // The text is parsed as an int and stored as a float, so "12" caches 12.0f and returns
            // 12.
            floatValue = Integer.parseInt(getText());
        }
        return (int) floatValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof FloatNumberValue) {
            float thisValue = getFloatValue();
            float otherValue = ((FloatNumberValue) other).getFloatValue();
            // Two NaN values count as equal here, which plain == would not allow.
            if (Float.isNaN(thisValue) && Float.isNaN(otherValue)) return true;
            return thisValue == otherValue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Reads the field directly, not the getter, so an unparsed value hashes as NaN. Both 0.0f
        // and -0.0f fail the != 0.0f test and add 0.
        result = 31 * result + (floatValue != 0.0f ? Float.floatToIntBits(floatValue) : 0);
        return result;
    }
}
