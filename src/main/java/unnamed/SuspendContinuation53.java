/*
 * Keeps the request, cursor and offset for ApiRequestHandler.generateUseCasesFromApp across a
 * suspension. On resume, it stores the result and re-enters that method with two nulls and itself.
 */
package unnamed;

public final class SuspendContinuation53 extends ContinuationImpl2 {
    public FormatReader request;
    public NamedAttributes cursor;
    public long offset;
    public Object result;
    public int state;
    public final ApiRequestHandler owner;

    public SuspendContinuation53(ApiRequestHandler apiRequestHandler, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = apiRequestHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of `state` and keeps the lower bits for the re-entered call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.generateUseCasesFromApp(null, null, this);
    }
}
