/*
 * Runnable that hands value to the target's deliver once its pendingCount is zero; kind 0 only
 * checks the counter, other kinds decrement it first.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object value;
    public final UserList target;

    public CallbackRunnable(UserList target, Object value, int i) {
        this.kind = i;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.target.pendingCount == 0) {
                    this.target.deliver(this.value);
                    break;
                }
                break;
            default:
                // With pendingCount 2, the first run leaves 1 and skips; the second reaches 0 and
                // delivers.
                if (--this.target.pendingCount == 0) {
                    this.target.deliver(this.value);
                    break;
                }
                break;
        }
    }
}
