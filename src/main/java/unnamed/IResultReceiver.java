package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * A Binder interface that delivers a URI, pairs and a result Bundle to a callback.
 */
public interface IResultReceiver extends IInterface {
    void deliverResult(String uri, ArrayList pairs, Bundle result, ResultCallback callback) throws RemoteException;
}
