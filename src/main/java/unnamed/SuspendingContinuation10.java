/*
 * Holds the suspended state for FormFieldManager.fetchHeaders. On resume, invokeSuspend stores the
 * incoming result, sets the sign bit of state and re-enters fetchHeaders with null and this
 * continuation.
 */
package unnamed;

import java.util.HashMap;

public final class SuspendingContinuation10 extends ContinuationImpl2 {
    public HashMap cache;
    public final FormFieldManager this$0;
    public Object result;
    public int state;

    public SuspendingContinuation10(FormFieldManager formFieldManager, ContinuationImpl2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = formFieldManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The OR sets only bit 31 and leaves the lower state bits intact.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchHeaders(null, this);
    }
}
