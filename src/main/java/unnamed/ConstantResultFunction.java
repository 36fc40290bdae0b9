/*
 * Four-argument function that ignores its inputs, beyond casting them and unboxing the fourth as a
 * Number, and always returns the shared unit value.
 */
package unnamed;

public final class ConstantResultFunction implements t27 {

    public static final ConstantResultFunction INSTANCE = new ConstantResultFunction();

    @Override
    public final Object f(Object obj, Object obj2, Object obj3, Object obj4) {
        ProgressScope scope = (ProgressScope) obj;
        FieldKey key = (FieldKey) obj2;
        RenderContext renderContext = (RenderContext) obj3;
        ((Number) obj4).intValue();
        return UnitValue.INSTANCE;
    }
}
