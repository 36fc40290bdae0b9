/*
 * Holds the local state of FetchRepository.fetch across suspension points, namely the pending
 * names array, the current name, index, phase, count and pending item, so fetch can continue where
 * it stopped. Resuming stores the result, sets the sign bit of label, and calls fetch again with
 * null and 0 for its other arguments.
 */
package unnamed;

// Continuation state for FetchRepository.fetch.
public final class ResumableFetchContinuation extends ContinuationImpl2 {
   public Object result;
   public final FetchRepository repository;
   public String[] pendingNames;
   public String pendingName;
   public int index;
   public int phase;
   public int count;
   public int label;
   public SuspendInvoker pendingItem;

   public ResumableFetchContinuation(FetchRepository repository, ContinuationImpl2 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return FetchRepository.fetch(this.repository, null, 0, this);
   }
}
