/*
 * Runnable that calls update(false) on its target when id is 0, and flush for any other id.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int id;
    public final DeferredTarget target;

    public DeferredRunnable(DeferredTarget target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.target.update(false);
                break;
            default:
                this.target.flush();
        }

    }
}
