/*
 * Callback that receives a scalable view and sets its alpha to 0.3 when dimmed or to 1 otherwise,
 * then returns the unit value.
 */
package unnamed;

public final class DimAnimationAction implements UnaryFunction {
    public final int mode;
    public final boolean isDimmed;

    public DimAnimationAction(boolean z, int i) {
        mode = i;
        isDimmed = z;
    }

    @Override
    public final Object invoke(Object native_) {
            int mode = this.mode;
            UnitValue unit = UnitValue.INSTANCE;
            boolean isDimmed = this.isDimmed;
            Scalable scale = (Scalable) native_;
            // Both branches perform the same alpha update, so every mode value gives the same
            // result.
            switch (mode) {
                case 0:
                    // Calling getClass on a null argument throws NullPointerException here, before
                    // the cast.
                    scale.getClass();
                    ScalableView view = ((ScalableView) scale);
                    float lh = 1;
                    if (isDimmed) {
                        lh = ((float) 0.3);
                    }

                    view.setAlpha(lh);
                    return unit;
                default:
                    scale.getClass();
                 view = ((ScalableView) scale);
                 lh = 1;
                if (isDimmed) {
                    lh = ((float) 0.3);
                }

                view.setAlpha(lh);
                return unit;

            }

    }
}
