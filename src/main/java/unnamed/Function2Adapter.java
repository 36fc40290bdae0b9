/*
 * Adapts a two-argument callback so that calling it renders a change summary for a fixed HeaderMap
 * through an ActionOwner. The composer comes in as the first argument, and the call returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class Function2Adapter implements TwoArgFunction {
    public final int mode;
    public final ActionOwner owner;
    public final HeaderMap target;

    public Function2Adapter(ActionOwner actionOwner, HeaderMap headerMap, int ignored, int mode) {
        this.mode = mode;
        this.owner = actionOwner;
        this.target = headerMap;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                ComposeContext composer = (ComposeContext) first;
                ((Integer) second).getClass();
                this.owner.renderChangeSummary(this.target, composer, ComposeUtils.changedFlags(49));
                return UnitValue.INSTANCE;
            default:
                ComposeContext defaultComposer = (ComposeContext) first;
                ((Integer) second).getClass();
                this.owner.renderChangeSummary(this.target, defaultComposer, ComposeUtils.changedFlags(49));
                return UnitValue.INSTANCE;
        }
    }
}
