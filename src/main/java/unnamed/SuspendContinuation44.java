/*
 * Continuation state for a suspended awaitFirstValue call: invokeSuspend saves the resumed result,
 * sets the label's sign bit to mark a resumption, and re-enters the call with itself.
 */
package unnamed;

public final class SuspendContinuation44 extends ContinuationImpl2 {

  public ActionColorSet colorSet;
  public UserInfo userInfo;
  public Object result;
  public int label;

  public SuspendContinuation44(ContinuationHandle continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return ComposeUtilsKt2.awaitFirstValue(null, null, this);
  }
}
