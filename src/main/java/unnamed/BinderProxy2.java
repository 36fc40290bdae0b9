/*
 * Binder proxy that passes its binder and interface descriptor straight to the inherited base
 * class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 extends com.google.android.gms.internal.base.zaa {
    public BinderProxy2(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
