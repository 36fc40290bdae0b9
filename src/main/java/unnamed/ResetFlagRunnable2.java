/*
 * Runnable that sets the holder's active flag to false on every run. The mode value is read but
 * has no effect.
 */
package unnamed;

public final class ResetFlagRunnable2 implements Runnable {
    public final int mode;
    public final StateHolder target;

    public ResetFlagRunnable2(StateHolder holder, int i) {
        this.mode = i;
        this.target = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int unused = this.mode;
        this.target.active = false;
    }
}
