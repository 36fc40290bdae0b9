/*
 * Exposes the IBinder stored in its public field through asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderWrapper implements RemoteBinderInterface {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
