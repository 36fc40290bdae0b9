/*
 * Two-argument function that returns the smaller of two numbers as an Integer; one shared instance
 * is kept in MIN_INT.
 */
package unnamed;

public final class MinIntFunction extends FunctionReference2 implements
        TwoArgFunction {

    public MinIntFunction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke(Object left, Object right) {
        // Both arguments are cut down by intValue before comparing, so 2.9 and 3 give 2.
        int intValue = ((Number) left).intValue();
        Number number = (Number) right;
        return Integer.valueOf(Math.min(intValue, number.intValue()));
    }

    public static final MinIntFunction MIN_INT;

    static {
        // Built once when the class loads, as a two-argument function named min with signature
        // min(II)I.
        MinIntFunction instance = new MinIntFunction(2, 1, DiffCallbackBase.class, "min", "min(II)I");
        MIN_INT = instance;
    }


}
