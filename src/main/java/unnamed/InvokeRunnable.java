/*
 * Runnable that calls invoke() on the held GoogleMapHandle when it runs.
 */
package unnamed;

public final class InvokeRunnable implements Runnable {
   public final GoogleMapHandle action;
   /**
    * Every kind value runs the same call.
    */
   public final int kind;

   public InvokeRunnable(GoogleMapHandle action, int kind) {
      super();
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final void run() {
      GoogleMapHandle target;
      switch(this.kind) {
      case 0:
         target = this.action;
         target.invoke();
         return;
      default:
         target = this.action;
         target.invoke();
      }
   }
}
