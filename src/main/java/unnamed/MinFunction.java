/*
 * Function object for the minimum of two ints, shared through the MIN instance and applied through
 * invoke.
 */
package unnamed;

public final class MinFunction extends FunctionReference2 implements TwoArgFunction {
    public static final MinFunction MIN;

    static {
        MIN = new MinFunction(2, 1, DiffCallbackBase.class, "min", "min(II)I");
    }

    public MinFunction(int i, int i2, Class owner, String str, String str2) {
        super(i, i2, owner, str, str2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be Numbers and are narrowed with intValue first; invoke(3, 7)
        // returns 3.
        return Math.min(((Number) obj).intValue(), ((Number) obj2).intValue());
    }
}
