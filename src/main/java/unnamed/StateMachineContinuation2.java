/*
 * Suspension frame for CommentsRepository.load. Its fields keep working values between
 * suspensions. When it resumes, it records the result and calls load again with this same frame.
 */
package unnamed;

import java.io.Serializable;

public final class StateMachineContinuation2 extends ContinuationImpl2 {
   public Object firstArg;
   public int labelCounter;
   public Object result;
   public int resultFlags;
   public Object secondArg;
   public Serializable savedKey;
   public ResultHolder2 savedOwner;
   public final CommentsRepository owner;
   public boolean needsRetry;

   public StateMachineContinuation2(CommentsRepository owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit, Integer.MIN_VALUE, in resultFlags and keeps the other bits.
      this.resultFlags |= Integer.MIN_VALUE;
      // Every resumption passes false as load's flag, whatever the first call passed.
      return CommentsRepository.load(this.owner, false, this);
   }
}
