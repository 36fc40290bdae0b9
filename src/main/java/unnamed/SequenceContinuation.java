/*
 * Stores uploadAllFiles' locals across suspension points and calls the method again with itself
 * when resumed.
 */
package unnamed;

import java.util.Iterator;

/**
 * Continuation holding the suspended state of FeedbackUploader.uploadAllFiles.
 */
public final class SequenceContinuation extends cv3 {
   /**
    * The value delivered on resumption, read by uploadAllFiles when it restarts.
    */
   public Object result;
   public int label;
   public final FeedbackUploader receiver;
   public FeedbackUploader owner;
   public Iterator iterator;
   public FeedbackEntity current;
   public FieldState pendingValue;

   public SequenceContinuation(FeedbackUploader receiver, cv3 completion) {
      super(completion);
      this.receiver = receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit of label follows the Kotlin coroutine convention that marks the call
      // as a resumption, not a fresh start.
      this.label |= Integer.MIN_VALUE;
      return this.receiver.uploadAllFiles(null, this);
   }
}
