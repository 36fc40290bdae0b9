/*
 * An immutable triple of minimum, maximum and interval whose equals, hashCode and toString each
 * cover all three floats.
 */
package unnamed;

public final class SliderConfig {
    public final float minValue;
    public final float maxValue;
    public final float interval;

    public SliderConfig(float minValue, float maxValue, float interval) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.interval = interval;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderConfig)) {
            return false;
        }
        SliderConfig sliderConfig = (SliderConfig) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.minValue, sliderConfig.minValue) != 0) {
            return false;
        }
        if (Float.compare(this.maxValue, sliderConfig.maxValue) != 0) {
            return false;
        }
        return Float.compare(this.interval, sliderConfig.interval) == 0;
    }

    @Override
    public final int hashCode() {
        // Order matters here: minValue's hash times 31 goes in first, maxValue and 31 are passed
        // alongside it, and interval's hash is added last.
        return Float.hashCode(this.interval) + ViewAndMathUtils.hashMixFloat(
                Float.hashCode(this.minValue) * 31, this.maxValue, 31);
    }

    @Override
    public final String toString() {
        StringBuilder buildFloatPairString = ObjectUtils.buildFloatPairString(
                "SliderConfig(minValue=", this.minValue, ", maxValue=", this.maxValue, ", interval=");
        return ObjectUtils.appendFloatAndString(this.interval, ")", buildFloatPairString);
    }
}
