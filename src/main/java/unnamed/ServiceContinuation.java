/*
 * Resumption state for a suspending ServicesUseCase.execute call, holding its step label, saved
 * request fields and last result.
 */
package unnamed;

public final class ServiceContinuation extends ContinuationImpl2 {
    public int label;
    public final ServicesUseCase owner;
    public ServiceRequest request;
    public String requestSeq;
    public Object result;

    public ServiceContinuation(ServicesUseCase servicesUseCaseImpl, ContinuationImpl2 suspendLambda) {
        super(suspendLambda);
        this.owner = servicesUseCaseImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering execute with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
