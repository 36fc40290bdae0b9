/*
 * Forwards a non-null string, paired with the stored owner, to an optional two-argument callback,
 * and always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class StringCallbackAdapter implements UnaryFunction {
    public final int mode;
    public final TwoArgFunction callback;
    public final CallbackSubject owner;

    public StringCallbackAdapter(TwoArgFunction callback, CallbackSubject owner, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object i) {
        String selection = (String) i;
        // Every mode forwards the string the same way.
        selection.getClass();
        TwoArgFunction callback = this.callback;
        // When no callback is set, the string is null-checked and then dropped.
        if (callback != null) {
            callback.invoke(owner, selection);
        }
        return UnitValue.INSTANCE;
    }
}
