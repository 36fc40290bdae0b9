/*
 * Runnable that calls exactly one DispatchTarget callback, selected by an integer kind, so the
 * call can be posted to run later.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final DispatchTarget target;

    public DispatchRunnable(DispatchTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A kind of 0 finishes and 1 cancels; any other value falls through to onReset.
        switch (kind) {
            case 0:
                target.onFinish();
                return;
            case 1:
                target.onCancel();
                return;
            default:
                target.onReset();
        }
    }
}
