/*
 * Single network callback that caches the latest capabilities and blocked status in static fields
 * guarded by lock, and tells each registered function whether its NetworkRequest is currently met.
 * Capability and blocked-status changes update the cache and then call notifyCallbacks, which does
 * nothing until both have been reported at least once. onLost clears the capabilities and sends
 * every registered function an unavailable status directly, while it still holds the lock.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class NetworkStateMonitor extends ConnectivityManager.NetworkCallback {
    public static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    public static final Object lock = new Object();
    public static NetworkCapabilities capabilities;
    public static boolean capabilitiesKnown;
    public static Boolean blocked;
    /**
     * Maps each status function to the NetworkRequest it is checked against; the shown code reads
     * and iterates it only under lock.
     */
    public static final LinkedHashMap callbacks = new LinkedHashMap();

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onBlockedStatusChanged(Network network, boolean isBlocked) {
        network.getClass();
        Logger3 logger = Logger3.getInstance();
        int level = SubscriptionFactory.logLevel;
        logger.getClass();
        synchronized (lock) {
            // A repeated blocked value returns early, so an unchanged status triggers no
            // notification.
            if (MediaUtils2.areEqual(blocked, Boolean.valueOf(isBlocked))) {
                return;
            }
            blocked = Boolean.valueOf(isBlocked);
        }
        notifyCallbacks();
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        network.getClass();
        networkCapabilities.getClass();
        Logger3 logger = Logger3.getInstance();
        int level = SubscriptionFactory.logLevel;
        logger.getClass();
        synchronized (lock) {
            capabilities = networkCapabilities;
            capabilitiesKnown = true;
        }
        notifyCallbacks();
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        network.getClass();
        Logger3 logger = Logger3.getInstance();
        int level = SubscriptionFactory.logLevel;
        logger.getClass();
        synchronized (lock) {
            capabilities = null;
            for (UnaryFunction callback : (Set<UnaryFunction>) callbacks.keySet()) {
                callback.invoke(new ConnectivityUnavailable(7));
            }
        }
    }

    /**
     * True only when the network isn't blocked and the request can be satisfied by the
     * capabilities; it unboxes blocked, so callers must make sure it is set first, as
     * notifyCallbacks does.
     */
    public static boolean isSatisfied(NetworkRequest networkRequest, NetworkCapabilities networkCapabilities) {
        Boolean bool = blocked;
        bool.getClass();
        if (!bool.booleanValue() && networkRequest.canBeSatisfiedBy(networkCapabilities)) {
            return true;
        }
        return false;
    }

    public static void notifyCallbacks() {
        // Statuses are worked out under the lock into this list and delivered afterwards, so no
        // function runs while lock is held.
        ArrayList<Pair3> arrayList = new ArrayList<>();
        synchronized (lock) {
            if (capabilitiesKnown && blocked != null) {
                for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
                    UnaryFunction unaryFunction = (UnaryFunction) entry.getKey();
                    NetworkRequest networkRequest = (NetworkRequest) entry.getValue();
                    NetworkStateMonitor networkStateMonitor = INSTANCE;
                    NetworkCapabilities networkCapabilities = capabilities;
                    networkStateMonitor.getClass();
                    ConnectivityStatus status;
                    // Example: blocked false and capabilities that satisfy the request give
                    // DefaultInstance2.INSTANCE; a blocked network or an unsatisfied request gives
                    // ConnectivityUnavailable(7).
                    if (isSatisfied(networkRequest, networkCapabilities)) {
                        status = DefaultInstance2.INSTANCE;
                    } else {
                        status = new ConnectivityUnavailable(7);
                    }
                    arrayList.add(new Pair3(unaryFunction, status));
                }
            } else {
                Logger3 logger = Logger3.getInstance();
                int level = SubscriptionFactory.logLevel;
                logger.getClass();
                return;
            }
        }
        // Callbacks run outside the lock
        for (Pair3 pair3 : arrayList) {
            ((UnaryFunction) pair3.first).invoke((ConnectivityStatus) pair3.second);
        }
    }
}
