/*
 * Applies the source's current float to a ScalableView each time it is invoked. The kind chosen at
 * construction selects a case, and every case, 0 to 7 and the default, does the same work.
 */
package unnamed;

public final class FloatSupplierDrawAction implements UnaryFunction {
    public final int kind;
    public final FloatSupplierAdapter source;

    public FloatSupplierDrawAction(FloatSupplierAdapter floatSupplierAdapter, int i) {
        this.kind = i;
        this.source = floatSupplierAdapter;
    }

    /**
     * The argument must be a ScalableView: anything else throws ClassCastException, and null
     * throws NullPointerException at applyValue. The float is read from the source on every call
     * and not kept, so each invoke uses whatever the source returns at that moment. Every case
     * returns UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Scalable scalable = (Scalable) obj;
                ((ScalableView) scalable).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            case 1:
                Scalable scalable2 = (Scalable) obj;
                ((ScalableView) scalable2).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            case 2:
                Scalable scalable3 = (Scalable) obj;
                ((ScalableView) scalable3).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            case 3:
                Scalable scalable4 = (Scalable) obj;
                ((ScalableView) scalable4).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            case 4:
                Scalable scalable5 = (Scalable) obj;
                ((ScalableView) scalable5).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            case 5:
                Scalable scalable6 = (Scalable) obj;
                ((ScalableView) scalable6).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            case 6:
                Scalable scalable7 = (Scalable) obj;
                ((ScalableView) scalable7).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            case 7:
                Scalable scalable8 = (Scalable) obj;
                ((ScalableView) scalable8).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
            default:
                Scalable scalable9 = (Scalable) obj;
                ((ScalableView) scalable9).applyValue(this.source.invoke());
                return UnitValue.INSTANCE;
        }
    }
}
