/*
 * Suspend frame for TextColorExtractor.dispatch. On resume it saves the result, sets the sign bit
 * of label and calls dispatch again, passing itself back along with its saved iterator.
 */
package unnamed;

import java.util.Iterator;

public final class DispatchContinuation2 extends ContinuationImpl2 {
    public Object result;
    public Iterator iterator;
    public int label;
    public final TextColorExtractor owner;

    public DispatchContinuation2(TextColorExtractor owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
