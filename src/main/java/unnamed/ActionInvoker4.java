/*
 * Restart callback that draws an EventEmitterThree again with the captured state and modifier. The
 * stored kind picks the drawing method: 0 calls render and any other value calls renderCompact.
 * The composer comes from the first argument, and invoke always returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ActionInvoker4 implements Callback2 {
    public final int kind;
    public final EventEmitterThree owner;
    public final ViewState state;
    public final Modifier2 modifier;

    public ActionInvoker4(EventEmitterThree owner, ViewState state, Modifier2 modifier, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result = UnitResult.INSTANCE;
        Modifier2 modifier = this.modifier;
        ViewState state = this.state;
        EventEmitterThree owner = this.owner;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Kind 0 is the only value that reaches render, so values such as 1 or -1 all take the
        // renderCompact branch.
        switch(this.kind) {
            case 0: {
                owner.render(state, modifier, composer, ChangedFlagsHelper.updateChangedFlags(0x1B1));
                break;
            }
            default: {
                owner.renderCompact(state, modifier, composer, ChangedFlagsHelper.updateChangedFlags(0x181));
            }
        }
        return result;
    }
}
