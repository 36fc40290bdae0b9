/*
 * When invoked, hands a new ColorScriptAction to hli.S on the stored scope. The action carries the
 * host, time and state captured at construction, and kind picks its last int argument. invoke
 * always returns vlg.a.
 */
package unnamed;

public final class LaunchAction implements a27 {
    public final int kind;
    public final long time;
    public final EditorHost host;
    public final rsa state;
    public final CoroutineScope2 scope;

    public LaunchAction(CoroutineScope2 scope, EditorHost host, long time, rsa state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.host = host;
        this.time = time;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // kind 0 launches the action in mode 1, every other kind in mode 0
        switch (this.kind) {
            case 0:
                // A new action object is built on every invoke, so repeated calls pass repeated
                // actions.
                hli.S(this.scope, null, null, new ColorScriptAction(this.host, this.time, this.state, null, 1), 3);
                return vlg.a;
            default:
                hli.S(this.scope, null, null, new ColorScriptAction(this.host, this.time, this.state, null, 0), 3);
                return vlg.a;
        }
    }
}
