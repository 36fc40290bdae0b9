/*
 * Launches a coroutine in the given scope that runs a DelayedAction over block and payload, and
 * returns without waiting for it. Kind 0 passes 0 as the DelayedAction's last argument, and any
 * other kind passes 1.
 */
package unnamed;

public final class ScopedLaunchAction implements Function0 {
    public final int kind;
    public final CoroutineScope2 scope;
    public final UnaryFunction block;
    public final CommentItem payload;

    public ScopedLaunchAction(CoroutineScope2 scope, UnaryFunction block, CommentItem payload, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.block = block;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        CommentItem payload = this.payload;
        UnaryFunction block = this.block;
        CoroutineScope2 scope = this.scope;
        switch (kind) {
            case 0:
                // The two nulls and the 3 are the same in both branches; only the DelayedAction's
                // last argument differs.
                CoroutineLauncher.launch(scope, null, null, new DelayedAction(block, payload, null, 0), 3);
                return unitValue;
            default:
                CoroutineLauncher.launch(scope, null, null, new DelayedAction(block, payload, null, 1), 3);
                return unitValue;
        }
    }
}
