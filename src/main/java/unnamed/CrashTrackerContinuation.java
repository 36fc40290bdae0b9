/*
 * Holds the suspended state of CrashTrackerDeps.process: the JSON array, item list, payload, two
 * result holders and loop index. It resumes that work by calling the static method again.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public final class CrashTrackerContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public CrashTrackerDeps owner;
   public Object pending;
   public Object current;
   public JSONArray jsonArray;
   public ArrayList items;
   public Serializable payload;
   public ResultHolder2 firstResult;
   public ResultHolder2 secondResult;
   public int index;
   public final CrashTrackerDeps host;

   public CrashTrackerContinuation(CrashTrackerDeps $receiver, ContinuationImpl2 $completion) {
      super($completion);
      this.host = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit marks this continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      // Passes the host first and this object second, and returns process's result unchanged.
      return CrashTrackerDeps.process(this.host, this);
   }
}
