/*
 * Holds the suspended state of a resolveAppMenu call on owner; invokeSuspend stores the resumed
 * value, sets the label's sign bit and calls resolveAppMenu again with this continuation.
 */
package unnamed;

public final class OwnerContinuation4 extends ContinuationImpl2 {
  public int label;
  public final SpaceInfoResolver owner;
  public String sourceKey;
  public AppDetails sourceFlow;
  public int sourceIndex;
  public Object result;

  public OwnerContinuation4(
      SpaceInfoResolver owner,
      ContinuationImpl2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return owner.resolveAppMenu((ApplicationEntity)null, false, this);
  }
}
