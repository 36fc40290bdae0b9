/*
 * Continuation state for a suspending CrashTrackerDeps call: it stores the resumed value and
 * re-enters the owner's handle method with itself.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationImpl2 {
  public Object result;
  
  public int label;
  
  public final CrashTrackerDeps owner;
  
  public CoroutineContinuation(CrashTrackerDeps owner, ContinuationImpl2 completion) {
    super(completion);
    this.owner = owner;
  }
  
  public Object invokeSuspend(Object value) {
    result = value;
    label |= Integer.MIN_VALUE;
    return CrashTrackerDeps.handle(owner, null, null, this);
  }
}
