/*
 * Continuation frame for AuthHeaderResolver.resolve: on resume it stores the result, sets the sign
 * bit of stateLabel and calls resolve again with null and itself. The OR keeps the lower bits of
 * stateLabel; e.g. a label of 2 becomes Integer.MIN_VALUE + 2.
 */
package unnamed;

import java.util.Iterator;

public final class RenderSuspendContinuation extends ContinuationImpl2 {
    public final AuthHeaderResolver owner;
    public String activityName;
    public ItemWrapper2 activeApp;
    public ItemWrapper2 appInfo;
    public Iterator recipientRepository;
    public Object result;
    public ItemWrapper2 recipient;
    public ResolveOperation operator;
    public ResolveStep step;
    public int stateLabel;

    public RenderSuspendContinuation(AuthHeaderResolver owner, ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
