/*
 * Client-side binder proxy: deliverResult marshals its arguments into a parcel and sends them to
 * the remote service as a one-way transaction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Binder proxy that sends a one-way request to the remote split install service.
 */
public final class SplitInstallServiceProxy implements IResultReceiver, IInterface {
    public final IBinder binder;

    public SplitInstallServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void deliverResult(String requestId, ArrayList moduleNames, Bundle resultBundle, ResultBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.splitinstall.protocol.ISplitInstallService");
        data.writeString(requestId);
        data.writeTypedList(moduleNames);
        int flag = SplitConstants.FLAG;
        // Marker 1 says a non-null bundle follows; the write order must match what the remote side
        // reads.
        data.writeInt(1);
        resultBundle.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // Code 2 with no reply parcel and flag 1, which is IBinder.FLAG_ONEWAY, so the call
            // does not wait; finally recycles the parcel even if transact throws.
            this.binder.transact(2, data, null, 1);
        }
        finally {
            data.recycle();
        }
    }
}
