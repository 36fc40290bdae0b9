/*
 * Continuation for a suspended PendingTask.run: on resumption it stores the result, sets the sign
 * bit of state and calls run again with itself.
 */
package unnamed;

public final class CoroutineResumer extends ContinuationImpl2 {
   public Object result;
   public int state;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return PendingTask.run(null, this);
   }

   public CoroutineResumer(Continuation completion) {
      super(completion);
   }
}
