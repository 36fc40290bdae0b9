/*
 * Base client builder whose main buildClient throws UnsupportedOperationException unless a
 * subclass overrides it. The deprecated overload casts its listener arguments and forwards to that
 * method. Non-null listeners must therefore implement ConnectionCallbackHandler and
 * ConnectionFailureHandler, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class RequestInfo extends ClientBuilderBase {
    public SignInClient buildClient(Context context, Looper looper, SetBackedConfig clientSettings,
            Object optionsObject, ConnectionCallbackHandler connectionCallbacks,
            ConnectionFailureHandler onConnectionFailedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    @Deprecated
    public SignInClient buildClient(Context context, Looper looper, SetBackedConfig clientSettings,
            Object optionsObject, SlotContentProvider connectedListener, NamedEntity connectionFailedListener) {
        return this.buildClient(context, looper, clientSettings, optionsObject,
                (ConnectionCallbackHandler) connectedListener,
                (ConnectionFailureHandler) connectionFailedListener);
    }
}
