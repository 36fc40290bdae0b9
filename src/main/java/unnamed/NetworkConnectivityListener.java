/*
 * A lifecycle hook that adds its NetworkChangeListener to the FontInfo instance obtained for the
 * application context on start, and removes it on stop. Adding a listener while the registry is
 * unregistered registers the registry's default-network callback with ConnectivityManager.
 * Removing the last listener while registered unregisters that callback, so one system callback
 * serves all listeners. Both paths lock the FontInfo instance, so the listener set and the
 * registered flag change together.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashSet;

public final class NetworkConnectivityListener implements LifecycleListener2 {
    public final Context appContext;
    public final NetworkChangeListener listener;

    public NetworkConnectivityListener(Context context, NetworkChangeListener listener) {
        // Holding the application context rather than the given one keeps this object from
        // retaining an Activity context.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        FontInfo info = FontInfo.getInstance(this.appContext);
        NetworkChangeListener listener = this.listener;
        synchronized (info) {
            ((HashSet) info.listeners).add(listener);
            if (!info.registered && !((HashSet) info.listeners).isEmpty()) {
                TaggedHolder2 holder = (TaggedHolder2) info.holder;
                ConnectivityManagerProvider provider = (ConnectivityManagerProvider) holder.target;
                Network activeNetwork = ((ConnectivityManager) provider.get()).getActiveNetwork();
                boolean registered = false;
                // pending records whether a network was already active when registration was
                // attempted.
                holder.pending = activeNetwork != null;
                try {
                    ((ConnectivityManager) provider.get()).registerDefaultNetworkCallback((NetworkStateCallback) holder.extra);
                    registered = true;
                } catch (RuntimeException e) {
                    // Registration failed; stays unregistered.
                }
                // If registration threw, registered stays false, so a later onStart retries as
                // long as listeners remain.
                info.registered = registered;
            }
        }
    }

    @Override
    public final void onStop() {
        FontInfo info = FontInfo.getInstance(this.appContext);
        NetworkChangeListener listener = this.listener;
        synchronized (info) {
            ((HashSet) info.listeners).remove(listener);
            // Listeners are kept in a HashSet, so a listener added twice is removed by a single
            // onStop.
            if (info.registered && ((HashSet) info.listeners).isEmpty()) {
                TaggedHolder2 holder = (TaggedHolder2) info.holder;
                ((ConnectivityManager) ((ConnectivityManagerProvider) holder.target).get()).unregisterNetworkCallback((NetworkStateCallback) holder.extra);
                info.registered = false;
            }
        }
    }
}
