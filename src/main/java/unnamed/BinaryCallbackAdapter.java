/*
 * Adapts a two-argument callback into one of three render calls on a stored CallbackOwner, passing
 * along the stored view and modifier together with the composer taken from the first argument. The
 * mode fixed at construction picks renderPrimary (0), renderSecondary (1) or renderDefault (any
 * other value), and every path returns UnitValue.INSTANCE.
 */
package unnamed;

public final class BinaryCallbackAdapter implements TwoArgFunction {
    public final int mode;
    public final CallbackOwner handler;
    public final ThemeWrapper view;
    public final Modifier2 extra;

    public BinaryCallbackAdapter(CallbackOwner handler, ThemeWrapper view, Modifier2 extra, int flags, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Modifier2 extra = this.extra;
        ThemeWrapper view = this.view;
        CallbackOwner handler = this.handler;
        ComposerHandle composer = (ComposerHandle) p1;
        ((Integer) p2).getClass();
        switch (this.mode) {
            case 0:
                // Every branch passes the same changedFlags(441) value, so the branches differ
                // only in which render method they call.
                handler.renderPrimary(view, extra, composer, (ComposeUtils.changedFlags(441)));
                break;
            case 1:
                handler.renderSecondary(view, extra, composer, (ComposeUtils.changedFlags(441)));
                break;
            default:
                handler.renderDefault(view, extra, composer, (ComposeUtils.changedFlags(441)));
        }
        return UnitValue.INSTANCE;
    }
}
