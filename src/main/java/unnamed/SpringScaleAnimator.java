/*
 * Unary function whose kind picks one of five actions on the owner's config. Kind 0 only
 * null-checks its Float argument and returns the supplier's current value. Kinds 1 and 2 translate
 * a view by the amount the current offset is negative. Kind 3 stretches a view vertically by the
 * room left below the limit maximum, and kind 4 applies the inverse scale; both use a top-center
 * pivot.
 */
package unnamed;

public final class SpringScaleAnimator implements UnaryFunction {
    public final int kind;
    public final FlowConfig owner;

    public SpringScaleAnimator(FlowConfig flowConfig, int i) {
        this.kind = i;
        this.owner = flowConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        FlowConfig flowConfig = this.owner;
        switch (this.kind) {
            case 0:
                ((Float) obj).getClass();
                return Float.valueOf(((Number) flowConfig.valueSupplier.invoke()).floatValue());
            case 1:
                Scalable scalable = (Scalable) obj;
                scalable.getClass();
                float f = 0.0f;
                try {
                    // Any exception while reading the offset leaves it at 0, so no translation is
                    // applied.
                    f = flowConfig.config.currentOffset();
                } catch (Exception unused) {
                }
                // Only negative offsets move the view. An offset of -12 sets translation 12, and
                // zero or positive offsets leave translation as it was.
                if (f < 0.0f) {
                    ((ScalableView) scalable).setTranslationY(-f);
                }
                return unit;
            case 2:
                Scalable scalable2 = (Scalable) obj;
                scalable2.getClass();
                float f2 = 0.0f;
                try {
                    f2 = flowConfig.config.currentOffset();
                } catch (Exception unused2) {
                }
                if (f2 < 0.0f) {
                    ((ScalableView) scalable2).setTranslationY(-f2);
                }
                return unit;
            case 3:
                Scalable scalable3 = (Scalable) obj;
                Config2 config2 = flowConfig.config;
                float m = config2.position.value();
                float e = config2.limits().max();
                // The remaining room e is max minus position, and it is clamped to 0 once the
                // position reaches the max.
                if (m >= e) {
                    e = 0.0f;
                } else {
                    e -= m;
                }
                // With h as the float held in the low 32 bits of size, h 100 and e 20 give a scale
                // of 120/100 = 1.2. When e is 0 the scale is 1.
                float intBitsToFloat = e > 0.0f ? (Float.intBitsToFloat((int) (((ScalableView) scalable3).size & 4294967295L)) + e) / Float.intBitsToFloat((int) (((ScalableView) scalable3).size & 4294967295L)) : 1.0f;
                ScalableView scalableView = (ScalableView) scalable3;
                scalableView.setScaleY(intBitsToFloat);
                scalableView.setTransformOrigin(PivotUtils.origin(0.5f, 0.0f));
                return unit;
            default:
                Scalable scalable4 = (Scalable) obj;
                Config2 config22 = flowConfig.config;
                float m2 = config22.position.value();
                float e2 = config22.limits().max();
                if (m2 >= e2) {
                    e2 = 0.0f;
                } else {
                    e2 -= m2;
                }
                // Inverse of case 3: h 100 and e 20 give 1/1.2, about 0.833.
                float intBitsToFloat2 = e2 > 0.0f ? 1.0f / ((Float.intBitsToFloat((int) (((ScalableView) scalable4).size & 4294967295L)) + e2) / Float.intBitsToFloat((int) (4294967295L & ((ScalableView) scalable4).size))) : 1.0f;
                ScalableView scalableView2 = (ScalableView) scalable4;
                scalableView2.setScaleY(intBitsToFloat2);
                scalableView2.setTransformOrigin(PivotUtils.origin(0.5f, 0.0f));
                return unit;
        }
    }
}
