/*
 * Binder interface for sending invalidation broadcasts and registering or unregistering callbacks;
 * DESCRIPTOR becomes "androidx.room.IMultiInstanceInvalidationService" once each '$' is replaced.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void broadcastInvalidation(int i, String[] strArr) throws RemoteException;

    int registerCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str) throws RemoteException;

    void unregisterCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, int i) throws RemoteException;
}
