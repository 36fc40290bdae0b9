/*
 * No-argument callback that hands target.value to the stored action and returns Unit; both mode
 * branches do the same.
 */
package unnamed;

public final class ScopedNoArgInvoker implements Function0 {
    public final int mode;
    public final UnaryFunction action;
    public final Target target;

    public ScopedNoArgInvoker(UnaryFunction action, Target target, int i) {
        this.mode = i;
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The value is read at call time, so it reflects the target's state then, not at
                // construction.
                this.action.invoke((Object) this.target.value);
                return Unit.INSTANCE;
            default:
                this.action.invoke((Object) this.target.value);
                return Unit.INSTANCE;
        }
    }
}
