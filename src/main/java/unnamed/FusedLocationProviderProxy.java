/*
 * Binds a LocationCallback to an IBinder, handing the binder and its interface descriptor
 * unchanged to the zza superclass.
 */
package unnamed;

import android.os.IBinder;

public final class FusedLocationProviderProxy extends com.google.android.gms.internal.location.zza implements LocationCallback {
   // Not supported by this proxy; always fails.
   @Override
   public final void invokeCallback() {
      throw null;
   }

   public FusedLocationProviderProxy(IBinder binder, String descriptor) {
      super(binder, descriptor);
   }
}
