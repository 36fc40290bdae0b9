/*
 * Runnable whose run() throws NullPointerException on every call; the constructor keeps the index
 * and ignores the runner.
 */
package unnamed;

public final class ThrowingTask implements Runnable {
    public final int index;

    public ThrowingTask(TaskOwner runner, int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        throw null;
    }
}
