/*
 * Runs a sheet action, chosen by kind, against the sheet state held in config. Most kinds launch a
 * SwitchedSuspendLambda variant in scope, and some hand callback to a listener on that coroutine's
 * completion. The first constructor always sets kind 0, and the other two differ only in argument
 * order. Every launch passes mask 3, so the first two optional launch arguments take their
 * defaults.
 */
package unnamed;

public final class SheetStateAction implements Function0 {
    public final int kind;
    public final FlowConfig config;
    public final Function0 callback;
    public final CoroutineScope2 scope;

    public SheetStateAction(FlowConfig config, Function0 callback, CoroutineScope2 scope) {
        this.kind = 0;
        this.config = config;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0: a partially expanded sheet launches variant 5, an expanded one runs callback
            // at once, and any other state launches variant 6.
            case 0: {
                SheetValue state = this.config.currentState();
                switch (state) {
                    case PartiallyExpanded:
                        CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 5), 3);
                        break;
                    case Expanded:
                        this.callback.invoke();
                        break;
                    default:
                        CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 6), 3);
                        break;
                }
                return UnitValue.INSTANCE;
            }
            // Kinds 1 and 4 act only if hideRequest accepts the Hidden value. Then variant 9 or 17
            // is launched, and a SheetStateListener built from config and callback is registered
            // for its completion.
            case 1:
                if ((Boolean) this.config.hideRequest.invoke(SheetValue.Hidden)) {
                    CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 9), 3).invokeOnCompletion(new SheetStateListener(this.config, this.callback, 1));
                }
                return UnitValue.INSTANCE;
            // Kinds 2 and 3 always launch, variants 10 and 13 respectively, and register a
            // ViewActionLambda wrapping callback for completion.
            case 2:
                CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 10), 3).invokeOnCompletion(new ViewActionLambda(5, this.callback));
                return UnitValue.INSTANCE;
            case 3:
                CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 13), 3).invokeOnCompletion(new ViewActionLambda(3, this.callback));
                return UnitValue.INSTANCE;
            case 4:
                if ((Boolean) this.config.hideRequest.invoke(SheetValue.Hidden)) {
                    CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 17), 3).invokeOnCompletion(new SheetStateListener(this.config, this.callback, 2));
                }
                return UnitValue.INSTANCE;
            // Any other kind: if the sheet is expanded and its states include PartiallyExpanded,
            // variant 18 runs without the callback. Otherwise variant 19 runs with callback
            // wrapped for completion, so a sheet that has no partial state always takes this
            // second path.
            default:
                if (this.config.currentState() == SheetValue.Expanded && this.config.stateSource.snapshot().contains(SheetValue.PartiallyExpanded)) {
                    CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 18), 3);
                } else {
                    CoroutineLauncher.launch$default(this.scope, null, null, new SwitchedSuspendLambda(this.config, null, 19), 3).invokeOnCompletion(new ViewActionLambda(17, this.callback));
                }
                return UnitValue.INSTANCE;
        }
    }

    public SheetStateAction(FlowConfig config, CoroutineScope2 scope, Function0 callback, int kind) {
        this.kind = kind;
        this.config = config;
        this.scope = scope;
        this.callback = callback;
    }

    public SheetStateAction(CoroutineScope2 scope, FlowConfig config, Function0 callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.config = config;
        this.callback = callback;
    }
}
