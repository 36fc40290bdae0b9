/*
 * Two-argument callback that renders the comments list through CommentsUi.renderCommentsList,
 * using the stored view model, modifier, capabilities and block with the Composer passed as the
 * first argument; both switch branches do the same and return Unit.
 */
package unnamed;

public final class ScopedBinaryInvoker implements TwoArgFunction {
    public final int mode;
    public final CommentsViewModel context;
    public final Modifier2 launcher;
    public final DeviceCapabilities listener;
    public final Function0 block;

    public ScopedBinaryInvoker(CommentsViewModel context, Modifier2 launcher, DeviceCapabilities listener, Function0 block, int i, int mode) {
        this.mode = mode;
        this.context = context;
        this.launcher = launcher;
        this.listener = listener;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int v0;
        switch (this.mode) {
            case 0:
                // Casting fails with ClassCastException if the first argument is not a Composer or
                // the second is not an Integer.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags passed on are always the constant 393 run through updateChangedFlags.
                v0 = ComposeUtils.updateChangedFlags(393);
                CommentsUi.renderCommentsList(this.context, this.launcher, this.listener, this.block, composer, v0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                v0 = ComposeUtils.updateChangedFlags(393);
                CommentsUi.renderCommentsList(this.context, this.launcher, this.listener, this.block, composer2, v0);
                return Unit.INSTANCE;
        }
    }
}
