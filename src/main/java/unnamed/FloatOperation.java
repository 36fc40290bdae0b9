/*
 * Applies one float amount in a way picked by mode. Mode 0 sets vertical scale from a ratio of two
 * lengths, and mode 2 sets uniform scale. Mode 1 and any other mode wrap the rounded amount,
 * placed in the low or the high 32 bits, in a LongValue.
 */
package unnamed;

public final class FloatOperation implements c27 {
    public final int mode;
    public final float amount;

    public FloatOperation(int mode, float amount) {
        this.mode = mode;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object payload) {
        int i = mode;
        vlg unit = vlg.a;
        float a = amount;
        switch (i) {
            case 0:
                Scalable s1 = (Scalable) payload;
                float num = ScaleSupport.scaledLength(s1, a);
                float den = ScaleSupport.baseLength(s1, a);
                // A zero base length falls back to scale 1 instead of dividing by zero; lengths 50
                // and 100 give 0.5.
                float scale = (den != 0.0f) ? (num / den) : 1.0f;
                ScalableView v1 = (ScalableView) s1;
                v1.setScaleY(scale); 
                v1.setOrigin(ScaleSupport.origin);
                return unit;
            case 1:
                ((DensityConverter)payload).getClass();
                // Masking keeps only the low 32 bits so a negative rounded value does not
                // sign-extend: a rounded -1 becomes 0xFFFFFFFF, not -1.
                long result = ((long)FloatRounding.round(a)) & 0xFFFFFFFFL;
                return new LongValue(result);
            case 2:
                Scalable s2 = (Scalable) payload;
                s2.getClass();
                ScalableView v2 = (ScalableView) s2;
                v2.setScaleX(a);
                v2.setScaleY(a);
                v2.setOrigin(FractionUtils.origin);
                return unit;
            default:
                ((DensityConverter)payload).getClass();
                // Moves the rounded value into the high 32 bits and leaves the low half zero; a
                // rounded 3 becomes 3 << 32.
                long resultValue = ((long)FloatRounding.round(a)) << 32;
                return new LongValue(resultValue);
        }
    }
}
