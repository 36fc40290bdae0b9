/*
 * Runs task requests against a LocalDatabase. Each call wraps the request in a TaskRunnable7 and
 * passes it to DbCalls.perform with the same flags. The mode given to TaskRunnable7 separates the
 * calls: 0 for run, 1 for an int result, 2 for a long result. runSuper gives outside code the
 * parent's run.
 */
package unnamed;

public final class SuspendingTaskAdapter extends AbstractSuspendTask {

   public final LocalDatabase scope;
   public final LruCache3 bufferPool;
   public final UpdateStatementAdapter taskCounter;

   public SuspendingTaskAdapter(LocalDatabase database) {
      this.scope = database;
      this.bufferPool = new LruCache3(16);
      this.taskCounter = new UpdateStatementAdapter(29);
   }

   /**
    * Null-checks only the context, then sends the request to the inherited run rather than this
    * class's override.
    */
   public static void runSuper(SuspendingTaskAdapter adapter, TaskRequest request, CallContext context) {
      context.getClass();
      adapter.superRun(request);
   }

   @Override
   public final long computeLong(Object item) {
      TaskRequest request = (TaskRequest)item;
      request.getClass();
      TaskRunnable7 task = new TaskRunnable7(this, request, 2);
      // The performed result must be a non-null Number, or the cast or unboxing throws.
      return ((Number)DbCalls.perform(this.scope, false, true, task)).longValue();
   }

   /**
    * Unlike the other two calls, this one does not null-check the request before wrapping it.
    */
   @Override
   public final void run(Object item) {
      TaskRequest request = (TaskRequest)item;
      TaskRunnable7 task = new TaskRunnable7(this, request, 0);
      DbCalls.perform(this.scope, false, true, task);
   }

   @Override
   public final int computeInt(Object item) {
      TaskRequest request = (TaskRequest)item;
      request.getClass();
      TaskRunnable7 task = new TaskRunnable7(this, request, 1);
      return ((Number)DbCalls.perform(this.scope, false, true, task)).intValue();
   }

   // Lets the static helper reach the inherited implementation, bypassing this class's override.
   private void superRun(Object item) {
      super.run(item);
   }
}
