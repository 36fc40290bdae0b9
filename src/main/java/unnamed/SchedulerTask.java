/*
 * Defers one scheduler action to whoever runs it: which 0 calls dispatch, and any other value
 * calls clear on the same scheduler.
 */
package unnamed;

public final class SchedulerTask implements Runnable {
   public final int which;
   public final Scheduler target;

   public SchedulerTask(Scheduler scheduler, int which) {
      this.which = which;
      this.target = scheduler;
   }

   @Override
   public final void run() {
      int which = this.which;
      Scheduler scheduler = this.target;
      switch (which) {
         case 0:
            scheduler.dispatch();
            break;
         default:
            scheduler.clear();
      }
   }
}
