/*
 * Forwards a connectivity change to each listener registered on the owner, after running
 * AnimationSpecFactory.ensureInitialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConnectivityListener implements ConnectivityCallback {
    public final FontInfo owner;

    public ConnectivityListener(FontInfo owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        AnimationSpecFactory.ensureInitialized();
        ArrayList listeners;
        // Copies the listener set under the owner's lock and runs the callbacks outside it, so a
        // callback may change the set without disturbing this loop.
        synchronized (this.owner) {
            listeners = new ArrayList<>((HashSet) this.owner.listeners);
        }
        for (ConnectivityCallback callback : (ArrayList<ConnectivityCallback>) listeners) {
            callback.onConnectivityChanged(isConnected);
        }
    }
}
