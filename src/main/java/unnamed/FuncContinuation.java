/*
 * Continuation state for a suspending FunctionExecutor.execute call: resuming stores the value,
 * sets the sign bit of label and re-enters execute with this continuation.
 */
package unnamed;

public final class FuncContinuation extends ContinuationImpl2 {
  
  public WorkspaceInfo pendingState = null;
  
  public Object result;
  
  public int label;
  
  public final FunctionExecutor owner;
  
  public FuncContinuation(FunctionExecutor owner, ContinuationImpl2 completion) {
    super(completion);
    this.owner = owner;
  }
  
  public Object invokeSuspend(Object value) throws CreatorException {
    result = value;
    label |= Integer.MIN_VALUE;
    return owner.execute(null, this);
  }
}
