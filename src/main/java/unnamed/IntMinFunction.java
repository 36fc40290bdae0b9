/*
 * Function reference to the two-int min, with arity 2. invoke unboxes both Numbers with intValue
 * and returns the boxed smaller one; for example, 3 and 7 give 3, and 2.9 truncates to 2 before
 * the comparison.
 */
package unnamed;

public final class IntMinFunction extends FunctionReference2 implements BinaryFunction {
    public static final IntMinFunction INSTANCE = new IntMinFunction(2, 1, MathFunctions.class, "min", "min(II)I");

    public IntMinFunction(int i, int i2, Class cls, String str, String str2) {
        super(i, i2, cls, str, str2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Math.min(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }
}
