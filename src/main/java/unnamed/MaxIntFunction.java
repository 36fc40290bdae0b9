package unnamed;

public final class MaxIntFunction extends FunctionReference2 implements TwoArgFunction {
    public static final MaxIntFunction MAX_INSTANCE = new MaxIntFunction(2, 1, DiffCallbackBase.class, "max", "max(II)I");

    public MaxIntFunction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        // intValue truncates before comparing, so invoke(7.9, 7) returns 7; arguments that are not
        // Numbers throw ClassCastException.
        return Math.max(((Number) value1).intValue(), ((Number) value2).intValue());
    }
}
