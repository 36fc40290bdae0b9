/*
 * Tracks the device's default network through a ConnectivityManager callback. The constructor
 * fetches the connectivity system service and builds one callback bound to this tracker. register
 * and unregister add and remove that same callback instance. getState reads the active network
 * state through NetworkStates, passing the volatile registered flag. Failures from the platform
 * calls are logged, not thrown, so a failed register or unregister does not propagate to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityNetworkState extends BaseStateTracker {

    public final ConnectivityManager connectivityManager;
    public final NetworkStateCallback networkCallback;
    public final Object lock;
    public volatile boolean registered;

    public ConnectivityNetworkState(Context appContext, FeatureCoordinator taskExecutor) {
        super(appContext, taskExecutor);
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the getClass call below
        // throws NullPointerException during construction if no service comes back.
        Object systemService = this.appContext.getSystemService("connectivity");
        systemService.getClass();
        this.connectivityManager = (ConnectivityManager) systemService;
        this.lock = new Object();
        this.networkCallback = new NetworkStateCallback(this, 1);
    }

    @Override
    public final Object getState() {
        return NetworkStates.getActiveNetworkState(this.connectivityManager, this.registered);
    }

    @Override
    public final void register() {
        try {
            Logger3.get().getClass();
            ConnectivityManager connectivityManager = this.connectivityManager;
            NetworkStateCallback networkStateCallback = this.networkCallback;
            connectivityManager.getClass();
            networkStateCallback.getClass();
            connectivityManager.registerDefaultNetworkCallback(networkStateCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            Logger3.get().error(NetworkStates.TAG, "Received exception while registering network callback", e);
        }
    }

    @Override
    public final void unregister() {
        try {
            Logger3.get().getClass();
            // Must get the same callback instance that register passed, since the platform only
            // removes a callback it holds; an IllegalArgumentException from that call is logged
            // below.
            this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (IllegalArgumentException | SecurityException e) {
            Logger3.get().error(NetworkStates.TAG, "Received exception while unregistering network callback", e);
        }
    }
}
