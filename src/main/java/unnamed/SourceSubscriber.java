/*
 * A node that is not retained and observes its subscription's queue while attached: attach adds it
 * as an observer, and detach removes it again.
 */
package unnamed;

public final class SourceSubscriber extends ModifierNode {
    public ListIterationRunner subscription;

    @Override
    public final boolean isRetained() {
        return false;
    }

    // Re-registers this node with the subscription's queue, if there is one.
    @Override
    public final void attachToSource() {
        ListIterationRunner runner = subscription;
        if (runner != null) {
            // The removal comes before the add, so calling attach again does not simply repeat the
            // add.
            runner.queue.removeObserver(this);
        }
        if (runner != null) {
            runner.queue.addObserver(this);
        }
        subscription = runner;
    }

    @Override
    public final void detachFromSource() {
        // The subscription is kept after detach, so a later attach registers with the same queue
        // again.
        ListIterationRunner runner = subscription;
        if (runner != null) {
            runner.queue.removeObserver(this);
        }
    }
}
