/*
 * Runnable that picks its work by mode: 0 only touches the target, and any other mode calls
 * perform on it.
 */
package unnamed;

public final class RunnableTask2 implements Runnable {
    public final int mode;
    public final ScheduledWork target;

    public RunnableTask2(ScheduledWork work, int i) {
        this.mode = i;
        this.target = work;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // only checks that the target is set
                this.target.getClass();
                return;
            default:
                this.target.perform();
                return;
        }
    }
}
