/*
 * Receives a status and a pending intent from the FIDO callback. It passes both, with the stored
 * sink, to CompatUtils3.completeTask.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;

public final class PendingIntentCallback extends zzq {
   public final ErrorSink callback;

   public PendingIntentCallback(ErrorSink callback) {
      this.callback = callback;
   }

   @Override
   public final void zzb(Status status, PendingIntent intent) {
      CompatUtils3.completeTask(status, intent, this.callback);
   }
}
