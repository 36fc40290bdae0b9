/*
 * A Density whose sp values are produced and read back through a FloatCurve rather than a fixed
 * font scale; fontScale is only stored, reported and compared.
 */
package unnamed;

public final class DensityWithConverter implements Density {
    public final FloatCurve converter;
    public final float density;
    public final float fontScale;

    public DensityWithConverter(float density2, float fontScale2, FloatCurve converter2) {
        this.density = density2;
        this.fontScale = fontScale2;
        this.converter = converter2;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter density2 = (DensityWithConverter) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0; the
        // converters must also be equal.
        if (Float.compare(this.density, density2.density) == 0 && Float.compare(this.fontScale, density2.fontScale) == 0 && this.converter.equals(density2.converter)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines density, fontScale and converter with factor 31, covering the same fields that
        // equals compares.
        return this.converter.hashCode() + HashCodes.addFloat(Float.hashCode(this.density) * 31, this.fontScale, 31);
    }

    @Override
    public final long pxToSp(float value) {
        // 4294967296L is 1L << 32, the same unit type that spToDp accepts, so a value made here
        // converts back through inverse.
        return CoroutineUtils.packTextUnit(4294967296L, this.converter.forward(value));
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final float spToDp(long value) {
        if (TextUnitType.isSameValue(TextUnit.getUnitType(value), 4294967296L)) {
            return this.converter.inverse(TextUnit.getValue(value));
        }
        // Any other unit type logs a warning and yields 0.0f.
        Logger4.warn("Only Sp can convert to Px");
        return 0.0f;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityWithConverter(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        sb.append(this.fontScale);
        sb.append(", converter=");
        sb.append(this.converter);
        sb.append(")");
        return sb.toString();
    }
}
