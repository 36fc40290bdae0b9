/*
 * Holds an IBinder given at construction and returns it from asBinder, so the object can be used
 * wherever an IInterface is expected.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper2 implements RemoteInterface, IInterface {
    public final IBinder binder;

    public BinderWrapper2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
