/*
 * Adapts a two-argument callback into a no-argument one that calls action with 1 and null, then
 * returns the unit value.
 */
package unnamed;

public final class ActionInvoker implements Function0 {
    public final TwoArgFunction action;
    public final int kind;

    public ActionInvoker(int kind, TwoArgFunction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every kind value takes the same call.
        switch (this.kind) {
            case 0:
                this.action.invoke(1, null);
                return UnitValue.INSTANCE;
            default:
                this.action.invoke(1, null);
                return UnitValue.INSTANCE;
        }
    }
}
