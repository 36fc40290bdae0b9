/*
 * Adapts ActionListener2 by passing each segment and int, unchanged, to the wrapped continuation's
 * handleAction.
 */
package unnamed;

public final class DelegatingCallback2 implements ActionListener2 {
    public final Continuation3 delegate;

    public DelegatingCallback2(Continuation3 continuation3) {
        this.delegate = continuation3;
    }

    @Override
    public final void onAction(Segment3 segment, int i) {
        this.delegate.handleAction(segment, i);
    }
}
