/*
 * Wraps a UnaryFunction and a FormField as a UnaryFunction over a String. invoke checks that the
 * string is non-null, passes the stored FormField (not the string) to the callback when one is
 * set, and returns Unit. All five kind branches run the same steps, so kind does not change the
 * outcome.
 */
package unnamed;

public final class IndexedActionCallback implements UnaryFunction {
    public final int kind;
    public final UnaryFunction callback;

    public final FormField payload;

    public IndexedActionCallback(UnaryFunction unaryFunction, FormField formField, int kind) {
        this.kind = kind;
        this.callback = unaryFunction;
        this.payload = formField;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FormField formField = this.payload;
        UnaryFunction unaryFunction = this.callback;
        // A non-String argument fails here with a ClassCastException.
        String name = (String) obj;
        switch (kind) {
            case 0:
                // getClass throws a NullPointerException for a null name before the callback can
                // run.
                name.getClass();
                // A null callback is allowed; the call then does nothing but return Unit.
                if (unaryFunction != null) {
                    unaryFunction.invoke(formField);
                }
                break;
            case 1:
                name.getClass();
                if (unaryFunction != null) {
                    unaryFunction.invoke(formField);
                }
                break;
            case 2:
                name.getClass();
                if (unaryFunction != null) {
                    unaryFunction.invoke(formField);
                }
                break;
            case 3:
                name.getClass();
                if (unaryFunction != null) {
                    unaryFunction.invoke(formField);
                }
                break;
            default:
                name.getClass();
                if (unaryFunction != null) {
                    unaryFunction.invoke(formField);
                }
                break;
        }
        return unit;
    }
}
