/*
 * Holds every argument of one host.ConfirmationDialog call and replays that call when invoked with
 * a composer and a changed value. It then returns UnitValue.INSTANCE.
 */
package unnamed;

public final class BoundInvoker implements TwoArgFunction {

    public final int kind;
    public final ChatInputComposables host;
    public final DialogState source;
    public final CallbackAdapter target;
    public final UnaryFunction first;
    public final UnaryFunction second;
    /**
     * Base value for the change flags; invoke sets its lowest bit before passing it on.
     */
    public final int index;

    public BoundInvoker(ChatInputComposables host, DialogState source, CallbackAdapter target, UnaryFunction first, UnaryFunction second, int index, int kind) {
        this.kind = kind;
        this.host = host;
        this.source = source;
        this.target = target;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object screen, Object changed) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ComposerHandle composer = (ComposerHandle) screen;
                ((Integer) changed).getClass();
                // For example, index 6 becomes 7 before updateChangedFlags, and an odd index stays
                // the same.
                int flags = ComposeUtils.updateChangedFlags(this.index | 1);
                this.host.ConfirmationDialog(this.source, this.target, this.first, this.second, composer, flags);
                return UnitValue.INSTANCE;
            }
            // Every kind other than 0 makes the same call as case 0.
            default: {
                ComposerHandle composer = (ComposerHandle) screen;
                ((Integer) changed).getClass();
                int flags = ComposeUtils.updateChangedFlags(this.index | 1);
                this.host.ConfirmationDialog(this.source, this.target, this.first, this.second, composer, flags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
