/*
 * Keeps the state of a suspended FormSubmitter.submit call: an iterator, the current FieldValue2
 * and a FormTemplate. It resumes that call when invokeSuspend runs.
 */
package unnamed;

import java.util.Iterator;

public final class FormSubmitterContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public Iterator iterator;
   public FieldValue2 current;
   public FormTemplate state;
   public final FormSubmitter host;

   public FormSubmitterContinuation(FormSubmitter $receiver, ContinuationImpl2 $completion) {
      super($completion);
      this.host = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit marks this continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      // Re-enters submit with null for both leading parameters and this object as the
      // continuation.
      return this.host.submit(null, null, this);
   }
}
