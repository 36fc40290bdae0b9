/*
 * Continuation for a suspending call on its owner. It carries two lists, the last result and a
 * label across suspension points.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendContinuation45
  extends ContinuationImpl2
{
  public ArrayList L$0;
  public ArrayList L$1;
  public Object result;
  public int label;
  public final ContinuationOwner owner;
  
  public SuspendContinuation45(ContinuationOwner paramContinuationOwner, ContinuationImpl2 paramContinuationImpl2)
  {
    super(paramContinuationImpl2);
    owner = paramContinuationOwner;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject)
  {
    result = paramObject;
    // Sets the sign bit of label while keeping its lower bits, then hands this same object back to
    // owner.runSuspending.
    label |= 0x80000000;
    return owner.runSuspending(this);
  }
}
