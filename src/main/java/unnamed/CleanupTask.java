/*
 * Disposable that stops its Animatable3 owner and then releases the owner's controller; both
 * values of kind run the same two steps, stopping before release.
 */
package unnamed;

public final class CleanupTask implements Disposable2 {
    public final int kind;
    public final Animatable3 owner;

    public CleanupTask(Animatable3 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        int i = this.kind;
        Animatable3 owner = this.owner;
        switch (i) {
            case 0:
                owner.stop();
                owner.controller.release();
                break;
            default:
                owner.stop();
                owner.controller.release();
                break;
        }
    }
}
