/*
 * Composable lambda that, when invoked with a composer, renders a loading indicator (mode 0) or
 * error content (any other mode) through the handler for the stored modifier. It returns the unit
 * value.
 */
package unnamed;

public final class BoundActionRunner implements TwoArgFunction {
    public final int mode;
    public final ComposeComponents handler;
    public final Modifier2 target;

    public BoundActionRunner(ComposeComponents handler, Modifier2 target, int unused, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlagsObject) {
        UnitValue result = UnitValue.INSTANCE;
        int mode = this.mode;
        Modifier2 target = this.target;
        ComposeComponents handler = this.handler;
        Composer2 composer = (Composer2) composerObject;
        int changedFlags = (int) changedFlagsObject;
        switch (mode) {
            case 0:
                // 1 | 54 evaluates to 55, which is passed as the changed flags in both branches.
                handler.LoadingIndicator(target, composer, ComposeUtils.updateChangedFlags(1 | 54));
                break;
            default:
                handler.ErrorContent(target, composer, ComposeUtils.updateChangedFlags(1 | 54));
                break;
        }
        return result;
    }
}
