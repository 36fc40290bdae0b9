/*
 * Adapts a UnaryFunction to DoubleUnaryOperator by boxing the input and unboxing the returned
 * Number. Both mode branches behave the same, and a result that is not a Number throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final UnaryFunction function;
    public final int mode;

    public DoubleFunctionAdapter(int mode, UnaryFunction function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        switch (mode) {
            case 0:
                return ((Number) function.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) function.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
