/*
 * Task that forwards one stored string to its target, choosing the callback by mode.
 */
package unnamed;

public final class StringDispatchTask implements Dispatchable {
    public final int mode;
    public final DispatchTarget target;
    public final String value;

    public StringDispatchTask(DispatchTarget target, String value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Mode 0 calls onPrimary and 1 calls onSecondary; every other value, negatives included,
        // calls onDefault.
        switch (this.mode) {
            case 0:
                this.target.onPrimary(this.value);
                return;
            case 1:
                this.target.onSecondary(this.value);
                return;
            default:
                this.target.onDefault(this.value);
        }
    }
}
