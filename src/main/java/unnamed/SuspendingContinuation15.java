/*
 * Suspend-function frame for DragHelperFactory.process: it holds the saved state, an iterator, the
 * latest result and a resume label between suspensions.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendingContinuation15 extends ContinuationImpl2 {
    public Serializable savedState;
    public Iterator iterator;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters process, passing only this frame.
        return DragHelperFactory.process(null, null, this);
    }

    public SuspendingContinuation15(ParentContinuation completion) {
        super(completion);
    }
}
