/*
 * Runnable that applies one stored observer change to a lifecycle owner when run. Mode 0 attaches
 * the entry, and every other mode detaches it.
 */
package unnamed;

public final class DispatchTask3 implements Runnable {

    public final int mode;
    public final LifecycleOwnerRef target;
    public final ObserverEntry argument;

    public DispatchTask3(LifecycleOwnerRef target, ObserverEntry argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ObserverEntry argument = this.argument;
        LifecycleOwnerRef target = this.target;
        switch (mode) {
            case 0:
                target.attach(argument);
                return;
            // Any nonzero mode takes this path, not only 1.
            default:
                target.detach(argument);
                return;
        }
    }
}
