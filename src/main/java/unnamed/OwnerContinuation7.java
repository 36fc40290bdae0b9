/*
 * Continuation for AsyncOwner.execute. invokeSuspend saves the resumed token in lastResult, sets
 * the sign bit of labelBits and re-enters owner.execute with this object, returning whatever
 * execute returns.
 */
package unnamed;

public final class OwnerContinuation7 extends ContinuationImpl2 {
  public ScratchState scratch;

  public ChannelIteratorImpl pending;

  public Object lastResult;

  public int labelBits;

  public final AsyncOwner owner;

  public OwnerContinuation7(AsyncOwner owner, ContinuationImpl2 resultContinuation) {
    super(resultContinuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object token) {
    this.lastResult = token;
    this.labelBits |= Integer.MIN_VALUE;
    return this.owner.execute(this);
  }
}
