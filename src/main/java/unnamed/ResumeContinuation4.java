/*
 * Continuation for a suspending EventChannel.process call: its fields keep locals across
 * suspension, and invokeSuspend stores the result and re-enters process with itself.
 */
package unnamed;

public final class ResumeContinuation4 extends ContinuationImpl2 {
   public EventChannel channel;

   public ChainSeed seed;

   public CoroutineScope3 scope;

   public SeekTracker tracker;
   public Object result;
   public int label;
   public final EventChannel owner;

   public ResumeContinuation4(EventChannel sp, Continuation var2) {
      super(var2);
      this.owner = sp;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // Setting the sign bit marks this call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return EventChannel.process(this.owner, null, this);
   }
}
