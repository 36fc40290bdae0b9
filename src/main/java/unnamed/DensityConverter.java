/*
 * Converts values between dp, px and sp using the density and font scale the implementer supplies.
 * Packed sizes hold two floats as raw bits, x in the high 32 bits and y in the low 32 bits. Sp
 * conversions first check that the value's unit type is sp. At a font scale of 1.03 or more they
 * use a nonlinear curve from FontScaleCurves when one exists for that scale, and otherwise they
 * scale linearly.
 */
package unnamed;

public interface DensityConverter {
    default long toPxSize(long j) {
        // the unspecified-size marker passes through unchanged
        if (j == 9205357640488583168L) {
            return 9205357640488583168L;
        }
        // Each axis is scaled separately and then repacked. The y bits are masked to the low 32
        // bits so that sign extension of the int cannot overwrite the x half.
        return (((long) Float.floatToRawIntBits(dpToPx(PointUtil.getX(j)))) << 32) | (((long) Float.floatToRawIntBits(dpToPx(PointUtil.getY(j)))) & 4294967295L);
    }

    default int roundDpToPx(float f) {
        float dpToPx = dpToPx(f);
        // Both positive and negative infinity are clamped to Integer.MAX_VALUE. A finite value is
        // rounded, so 2.5 dp at density 3 gives 7.5 and then 8.
        if (Float.isInfinite(dpToPx)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(dpToPx);
    }

    default float spToPx(long j) {
        // 4294967296L is the packed unit type for sp
        if (!UnitTypes.isSame(TextUnitOps.getRawType(j), 4294967296L)) {
            Failures.failIllegalState("Only Sp can convert to Px");
        }
        return dpToPx(spToDp(j));
    }

    default long pxToSp(float f) {
        float[] curves = FontScaleCurves.curves;
        // Below 1.03 the mapping is linear: an input of 20 at scale 1.0 gives 20 sp. Above that
        // threshold the curve's forward mapping is used, or division by the scale when no curve
        // exists.
        if (getFontScale() >= 1.03F) {
            FloatCurve floatCurve = FontScaleCurves.forScale(getFontScale());
            return TextUnitFactory.create(4294967296L, floatCurve != null ? floatCurve.forward(f) : f / getFontScale());
        }
        return TextUnitFactory.create(4294967296L, f / getFontScale());
    }

    float getDensity();

    float getFontScale();

    default long toDpSize(long j) {
        if (j == 9205357640488583168L) {
            return 9205357640488583168L;
        }
        // Reads the high and low halves back as floats, divides each by the density and packs the
        // pair again.
        return FloatPairPacker.pack(pxToDp(Float.intBitsToFloat((int) (j >> 32))), pxToDp(Float.intBitsToFloat((int) (j & 4294967295L))));
    }

    default float pxIntToDp(int i) {
        // Example: 30 px at density 3 gives 10 dp.
        return i / getDensity();
    }

    default float pxToDp(float f) {
        return f / getDensity();
    }

    default float dpToPx(float f) {
        return getDensity() * f;
    }

    default float spToDp(long j) {
        if (!UnitTypes.isSame(TextUnitOps.getRawType(j), 4294967296L)) {
            Failures.failIllegalState("Only Sp can convert to Px");
        }
        float[] curves = FontScaleCurves.curves;
        // Example: 10 sp at scale 1.0 gives 10 dp. At or above 1.03 the curve's inverse is applied
        // to the raw value instead, unless no curve is available for that scale.
        if (getFontScale() >= 1.03F) {
            FloatCurve floatCurve = FontScaleCurves.forScale(getFontScale());
            if (floatCurve == null) {
                float value = TextUnitOps.getValue(j);
                return getFontScale() * value;
            }
            return floatCurve.inverse(TextUnitOps.getValue(j));
        }
        float value = TextUnitOps.getValue(j);
        return getFontScale() * value;
    }

    /**
     * The argument is first divided by the density and then passed through the same sp path as
     * pxToSp.
     */
    default long dpToSp(float f) {
        return pxToSp(pxToDp(f));
    }

    /**
     * Rounds after the full sp-to-dp-to-px conversion, so it fails in the same way as spToPx when
     * the unit is not sp.
     */
    default int roundSpToPx(long j) {
        return Math.round(spToPx(j));
    }
}
