/*
 * Deferred call that passes the stored message to the stored callback and returns the unit value.
 * Every kind, including unknown ones, does the same thing, so kind does not change the behavior.
 */
package unnamed;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final UnaryFunction callback;
    public final String message;

    /**
     * Parameter order is kind, message, callback, unlike the field order.
     */
    public StringCallbackAction(int i, String str, UnaryFunction unaryFunction) {
        this.kind = i;
        this.callback = unaryFunction;
        this.message = str;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        String str = this.message;
        UnaryFunction unaryFunction = this.callback;
        switch (kind) {
            case 0:
                unaryFunction.invoke(str);
                return unit;
            case 1:
                unaryFunction.invoke(str);
                return unit;
            case 2:
                unaryFunction.invoke(str);
                return unit;
            default:
                unaryFunction.invoke(str);
                return unit;
        }
    }
}
