/*
 * Two-argument function object for min that takes the int value of each Number and returns the
 * smaller, so 2.9 and 3 give 2. MIN_INSTANCE is the shared instance.
 */
package unnamed;

public final class MinFunction extends FunctionReference2 implements TwoArgFunction {
    public static final MinFunction MIN_INSTANCE = new MinFunction(2, 1, DiffCallbackBase.class, "min", "min(II)I");

    @Override
    public final Object invoke(Object object, Object object2) {
        return Math.min(((Number) object).intValue(), ((Number) object2).intValue());
    }

    public MinFunction(int n, int n2, Class clazz, String string, String string2) {
        super(n, n2, clazz, string, string2);
    }
}
