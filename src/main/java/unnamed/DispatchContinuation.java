/*
 * Resumable state for owner.dispatch: invokeSuspend stores the resumed result, sets the sign bit
 * of label, and re-enters dispatch with null arguments and this continuation.
 */
package unnamed;

import java.util.List;

public final class DispatchContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final ContinuationHost owner;
   public TaskScope scope;
   public List list;
   public String key;

   public DispatchContinuation(ContinuationHost owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.dispatch(null, null, null, null, this);
   }
}
