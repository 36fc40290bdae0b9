/*
 * An Action implementation whose run method does nothing at all.
 */
package unnamed;

public final class NoOpRunnable implements Action {
    @Override
    public final void run() {
    }
}
