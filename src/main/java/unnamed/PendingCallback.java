/*
 * Holds a PendingIntent and an Executor in two final fields, both set once by the constructor; the
 * class has no behaviour of its own.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.concurrent.Executor;

public final class PendingCallback {
   public final PendingIntent pendingIntent;
   public final Executor executor;

   public PendingCallback(PendingIntent pendingIntent, Executor executor) {
      this.pendingIntent = pendingIntent;
      this.executor = executor;
   }
}
