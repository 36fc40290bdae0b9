/*
 * Continuation state for holder.fetchLayout. invokeSuspend stores the resumed result and sets the
 * top bit of label. It then re-enters fetchLayout with null arguments, passing this object so
 * fetchLayout can pick up its saved fields.
 */
package unnamed;

public final class SuspendingContinuation17 extends ContinuationImpl2 {
    public String firstArg;
    public String secondArg;
    public String thirdArg;
    public Object result;
    public int label;
    public final ServiceHolder holder;

    public SuspendingContinuation17(ServiceHolder servicesHolder, ContinuationImpl2 continuation) {
        super(continuation);
        this.holder = servicesHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.holder.fetchLayout(null, null, null, this);
    }
}
