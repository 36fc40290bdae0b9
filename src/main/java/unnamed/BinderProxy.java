/*
 * Hands a binder and a string to its superclass and types the result as a PlaceResult.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends com.google.android.gms.internal.common.zza implements PlaceResult {
    public BinderProxy(IBinder binder, String str) {
        super(binder, str);
    }
}
