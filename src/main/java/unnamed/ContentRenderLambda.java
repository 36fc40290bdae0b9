/*
 * When invoked with a Composer, re-runs WidgetRenderers.renderChip with the captured chain, two
 * long values and flags. The second argument is unboxed but unused, the flags get bit 1 set
 * through ComposeUtils.updateChangedFlags, and the result is UnitValue.INSTANCE.
 */
package unnamed;

public final class ContentRenderLambda implements TwoArgFunction {
    public final ModifierChain state;
    public final long fromSize;
    public final long toSize;
    public final int flags;

    public ContentRenderLambda(ModifierChain modifierChain, long j, long j2, int i) {
        this.state = modifierChain;
        this.fromSize = j;
        this.toSize = j2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        WidgetRenderers.renderChip(this.state, this.fromSize, this.toSize, composer, iUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
