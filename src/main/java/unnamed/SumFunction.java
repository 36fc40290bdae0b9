/*
 * Adds two Integer arguments; unboxing throws NullPointerException if either is null.
 */
package unnamed;

import java.util.function.BiFunction;

public final class SumFunction implements BiFunction {
    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        return Integer.sum((Integer) first, (Integer) second);
    }
}
