/*
 * Pairs a Runnable with a delay that is handed to DelayedBase. run delegates to the wrapped
 * action, and toString appends the action to the base text.
 */
package unnamed;

public final class DelayedRunnable2 extends DelayedBase {
    public final Runnable action;

    public DelayedRunnable2(Runnable runnable, long j) {
        super(j);
        this.action = runnable;
    }

    @Override
    public final void run() {
        this.action.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.action;
    }
}
