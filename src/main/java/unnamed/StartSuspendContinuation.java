/*
 * A continuation that resumes a SuspendChoiceFunction by calling it again with itself as the
 * continuation.
 */
package unnamed;

public final class StartSuspendContinuation
  extends ContinuationImpl2
{
  public StartSuspendContinuation(SuspendChoiceFunction function, CoroutineContinuation continuation)
  {
    super(continuation);
    this.source = function;
  }
  
  /**
   * Saves the resumed result where the function can read it, then re-enters the function with a
   * null first argument and returns whatever it returns.
   */
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    // Marks the continuation as resumed before re-entering the function
    this.label |= 0x80000000;
    return this.source.invoke(null, this);
  }
  
  public Object result;
  public int label;
  public final SuspendChoiceFunction source;
}
