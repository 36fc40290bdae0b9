/*
 * Produces a DpValue from StyleResolver.lerp with fixed bounds 24 and 16 and the source's current
 * value as third argument. Both kinds compute the same thing, reading the source afresh on each
 * invoke.
 */
package unnamed;

public final class DpValueSupplier implements NoArgFunction {
    public final int kind;
    public final FloatSupplierAdapter source;

    public DpValueSupplier(FloatSupplierAdapter floatSupplierAdapter, int i) {
        this.kind = i;
        this.source = floatSupplierAdapter;
    }

    private Object invokeFirst() {
        return new DpValue(StyleResolver.lerp(24.0f, 16.0f, this.source.invoke()));
    }

    private Object invokeSecond() {
        return new DpValue(StyleResolver.lerp(24.0f, 16.0f, this.source.invoke()));
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return invokeFirst();
            default:
                return invokeSecond();
        }
    }
}
