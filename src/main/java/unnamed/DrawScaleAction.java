/*
 * Function applied either to a Scalable view or to a DrawScope2, chosen by which constructor built
 * it. It reads two ValueSource values at call time and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DrawScaleAction implements UnaryFunction
{
    public final int mode;
    /**
     * Mode 0 passes this to setDuration. The drawing mode passes it to fillRect in the position
     * where the first fill passes baseColor.
     */
    public final long duration;
    public final ValueSource startScale;
    public final ValueSource endScale;
    
    public DrawScaleAction(final long duration, final ValueState startScale, final ValueState endScale) {
        this.mode = 0;
        this.duration = duration;
        this.startScale = startScale;
        this.endScale = endScale;
    }
    
    public DrawScaleAction(final ValueSource startScale, final ValueSource endScale, final long duration) {
        this.mode = 1;
        this.startScale = startScale;
        this.endScale = endScale;
        this.duration = duration;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.mode) {
            default: {
                final DrawScope2 drawScope2 = (DrawScope2)o;
                drawScope2.getClass();
                final float floatValue = ((Number)this.startScale.getValue()).floatValue();
                final long centerOffset = drawScope2.getCenterOffset();
                final ThemeWrapper densityScope = drawScope2.getDensityScope();
                final long savedSize = densityScope.getSize();
                densityScope.getHolder().save();
                try {
                    ((DrawTransform)densityScope.transform).scale(centerOffset, floatValue, floatValue);
                    ComposableGroupI.fillRect(drawScope2, ComposableGroupI.baseColor, drawScope2.getSize());
                    if (((Number)this.endScale.getValue()).floatValue() > 0.0f) {
                        final float n = Float.intBitsToFloat((int)(drawScope2.getSize() >> 32)) * ((Number)this.endScale.getValue()).floatValue();
                        final float n2 = Float.intBitsToFloat((int)(drawScope2.getSize() & 0xFFFFFFFFL));
                        final ThemeWrapper densityScope2 = drawScope2.getDensityScope();
                        final long savedSize2 = densityScope2.getSize();
                        densityScope2.getHolder().save();
                        try {
                            ((DrawTransform)densityScope2.transform).clipRect(0.0f, 0.0f, n, n2, 1);
                            ComposableGroupI.fillRect(drawScope2, this.duration, drawScope2.getSize());
                        }
                        finally {
                            densityScope2.getHolder().restore();
                            densityScope2.setSize(savedSize2);
                        }
                    }
                }
                finally {
                    ObjectUtils.resetAndSeek(densityScope, savedSize);
                }
                return UnitValue.INSTANCE;
            }
            case 0: {
                // Mode 0 copies startScale into both scaleX and scaleY, then passes on endScale
                // and duration.
                final Scalable scalable = (Scalable)o;
                scalable.getClass();
                final float floatValue2 = ((Number)this.startScale.getValue()).floatValue();
                ((ScalableView)scalable).setScaleX(floatValue2);
                ((ScalableView)scalable).setScaleY(((Number)this.startScale.getValue()).floatValue());
                ((ScalableView)scalable).setEndScale(((Number)this.endScale.getValue()).floatValue());
                ((ScalableView)scalable).setDuration(this.duration);
                return UnitValue.INSTANCE;
            }
        }
    }
}
