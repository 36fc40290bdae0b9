/*
 * Serves one MultiInstanceInvalidationService over Binder. onTransact decodes codes 1, 2 and 3
 * into registerCallback, unregisterCallback and broadcastInvalidation, and each of these runs
 * while holding the lock of service.c. Registration hands out an integer id tied to a database
 * name. A broadcast from one id reaches every other registered callback whose id maps to the same
 * name.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

// This implements the binder stub that lets other processes talk to the shared invalidation server.
// It relays incoming registration calls and invalidation calls to the MultiInstanceInvalidationService.
public final class MultiInstanceInvalidationStub extends Binder implements InvalidationServiceApi
{
    /**
     * Returned when registration is refused. It equals the 0 returned for a null database name, so
     * callers see both cases as no id.
     */
    public static final int NULL_ID;
    public final MultiInstanceInvalidationService service;

    public MultiInstanceInvalidationStub(MultiInstanceInvalidationService service)
    {
        super();
        this.service = service;
        // Attaching this object under the descriptor lets queryLocalInterface in the same process
        // return it directly instead of a proxy.
        attachInterface(this, InvalidationServiceApi.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    @Override
    public final int registerCallback(MultiInstanceInvalidationCallback callback, String dbName)
    {
        callback.getClass();
        if (dbName == null)
        {
            return 0;
        }
        int cbId;
        MultiInstanceInvalidationService service = this.service;
        // All three operations lock service.c, so the id step and the updates to service.b and
        // service.c never interleave between clients.
        synchronized (service.c)
        {
            cbId = service.a + 1;
            service.a = cbId;
            if (service.c.register(callback, Integer.valueOf(cbId)))
            {
                service.b.put(cbId, dbName);
            }
            else
            {
                // If service.c refuses the callback, the id step is undone and NULL_ID is
                // returned, so the next successful caller gets that id. For example, with
                // service.a at 4, a refused call leaves it at 4 and returns 0.
                service.a--;
                cbId = NULL_ID;
            }
        }
        return cbId;
    }

    @Override
    public final void broadcastInvalidation(int clientId, String[] tables)
    {
        tables.getClass();
        MultiInstanceInvalidationService service = this.service;
        synchronized (service.c)
        {
            String clientDbName = (String) service.b.get(clientId);
            // A sender id missing from service.b, such as one already unregistered, sends nothing.
            if (clientDbName == null)
            {
                return;
            }
            int numCallbacks = service.c.beginBroadcast();
            try
            {
                for (int i = 0; i < numCallbacks; i++)
                {
                    Object cb = service.c.getBroadcastCookie(i);
                    cb.getClass();
                    int otherId = ((Integer) cb).intValue();
                    String otherDbName = (String) service.b.get(otherId);
                    // Example: ids 1 and 2 are registered for app.db and id 3 for other.db. A
                    // broadcast from 1 reaches only 2, because the sender and other names are
                    // skipped.
                    if (clientId != otherId && clientDbName.equals(otherDbName))
                    {
                        // A RemoteException from one callback is ignored, so the loop still
                        // reaches the remaining callbacks.
                        try
                        {
                            ((MultiInstanceInvalidationCallback) service.c.getBroadcastItem(i)).onInvalidation(tables);
                        }
                        catch (RemoteException ignored)
                        {
                        }
                    }
                }
            }
            finally
            {
                // Runs even if a callback throws something other than RemoteException, ending the
                // broadcast begun above.
                service.c.finishBroadcast();
            }
        }
    }

    @Override
    public final void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId)
    {
        callback.getClass();
        MultiInstanceInvalidationService service = this.service;
        synchronized (service.c)
        {
            service.c.unregister(callback);
            service.b.remove(Integer.valueOf(clientId));
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        MultiInstanceInvalidationCallback proxy = null;
        String descriptor = InvalidationServiceApi.DESCRIPTOR;
        // Call codes 1 to 0xFFFFFF must carry this interface's descriptor; enforceInterface throws
        // SecurityException when the token differs.
        if (code > 0 && code <= 0xFFFFFF)
        {
            data.enforceInterface(descriptor);
        }
        // This code lies outside the checked range and is answered with the descriptor alone.
        if (code == 0x5F4E5446)
        {
            reply.writeString(descriptor);
            return true;
        }

        if (code == 1)
        {
            IBinder b = data.readStrongBinder();
            if (b != null)
            {
                // A callback living in this process is used directly, and a remote one is wrapped
                // in a CallbackProxy holding its binder. A null binder leaves proxy null, which
                // registerCallback rejects with NullPointerException.
                IInterface iface = b.queryLocalInterface(MultiInstanceInvalidationCallback.DESCRIPTOR);
                if (iface != null && iface instanceof MultiInstanceInvalidationCallback)
                {
                    proxy = (MultiInstanceInvalidationCallback) iface;
                }
                else
                {
                    CallbackProxy callbackProxy = new CallbackProxy();
                    proxy = callbackProxy;
                    callbackProxy.remote = b;
                }
            }
            String dbName = data.readString();
            int cbId = registerCallback(proxy, dbName);
            reply.writeNoException();
            reply.writeInt(cbId);
            return true;
        }

        if (code == 2)
        {
            IBinder b = data.readStrongBinder();
            if (b != null)
            {
                IInterface iface = b.queryLocalInterface(MultiInstanceInvalidationCallback.DESCRIPTOR);
                if (iface != null && iface instanceof MultiInstanceInvalidationCallback)
                {
                    proxy = (MultiInstanceInvalidationCallback) iface;
                }
                else
                {
                    CallbackProxy callbackProxy = new CallbackProxy();
                    proxy = callbackProxy;
                    callbackProxy.remote = b;
                }
            }
            int cbId = data.readInt();
            unregisterCallback(proxy, cbId);
            reply.writeNoException();
            return true;
        }

        if (code == 3)
        {
            // No reply is written for a broadcast, unlike codes 1 and 2, which call
            // writeNoException first.
            int id = data.readInt();
            String[] tables = data.createStringArray();
            broadcastInvalidation(id, tables);
            return true;
        }

        return super.onTransact(code, data, reply, flags);
    }

    static
    {
        NULL_ID = 0;
    }
}
