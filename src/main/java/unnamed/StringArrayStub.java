/*
 * Binder stub that receives a string array over IPC and forwards it, together with its soa client,
 * to hli.S. onTransact handles transaction code 1 itself, answers the descriptor query and passes
 * every other code to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StringArrayStub extends Binder implements wv7 {
    public final soa client;

    public StringArrayStub(soa client) {
        super();
        this.client = client;
        attachInterface(this, wv7.g);
    }

    @Override
    public final void a(String[] names) {
        names.getClass();
        soa client = this.client;
        // The names, the client and the code 17 go into a th7, which hli.S receives along with the
        // client's d.
        hli.S(client.d, null, null, new th7(names, client, null, 17), 3);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = wv7.g;
        // For codes in this range, enforceInterface throws unless the caller first wrote the
        // descriptor wv7.g.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // This code is answered only with the descriptor string written to reply.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        a(data.createStringArray());
        return true;
    }
}
