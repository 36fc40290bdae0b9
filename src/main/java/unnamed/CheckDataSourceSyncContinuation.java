package unnamed;

/**
 * Continuation frame for checkDataSourceSync; it keeps the resumed result and label so the call
 * can pick up where it suspended.
 */
public final class CheckDataSourceSyncContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final CreatorApiClient owner;

   public CheckDataSourceSyncContinuation(CreatorApiClient owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the frame as resumed before re-entering the suspend call
      this.label |= Integer.MIN_VALUE;
      // Re-enters with null arguments; the state needed to continue is held in this frame.
      return this.owner.checkDataSourceSync(null, null, this);
   }
}
