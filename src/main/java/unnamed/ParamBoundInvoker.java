/*
 * Two-argument callback that takes a Composer and an Integer and calls owner.ErrorMessage with the
 * stored key, the stored block, and the stored flags with bit 0 set. Every mode value takes the
 * same path, and the result is always Unit.
 */
package unnamed;

public final class ParamBoundInvoker implements TwoArgFunction {
    public final int mode;
    public final AiCreationComponents owner;
    public final AiCreationResource key;
    public final Function0 block;
    public final int flags;

    /**
     * The int i is kept as flags; mode only selects a switch branch.
     */
    public ParamBoundInvoker(AiCreationComponents owner, AiCreationResource key, Function0 block, int i, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.key = key;
        this.block = block;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int v0;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 before updateChangedFlags turns flags 6 into 7, for example.
                v0 = ComposeUtils.updateChangedFlags(this.flags | 1);
                this.owner.ErrorMessage(this.key, this.block, composer, v0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                v0 = ComposeUtils.updateChangedFlags(this.flags | 1);
                this.owner.ErrorMessage(this.key, this.block, composer2, v0);
                return Unit.INSTANCE;
        }
    }
}
