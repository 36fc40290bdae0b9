/*
 * Holds resumption state for CreatorApiClient.fetchPaymentGateway. On resume it stores the result,
 * sets the top bit of label, and re-enters fetchPaymentGateway with itself as the continuation.
 */
package unnamed;

public final class FunctionContinuation2 extends ContinuationImpl2 {
  public int label;
  public Object result;
  public final CreatorApiClient owner;

  public FunctionContinuation2(final CreatorApiClient owner2, final ContinuationImpl2 continuationImpl) {
    super(continuationImpl);
    this.owner = owner2;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    this.label |= Integer.MIN_VALUE;
    return this.owner.fetchPaymentGateway(null, null, null, this);
  }
}
