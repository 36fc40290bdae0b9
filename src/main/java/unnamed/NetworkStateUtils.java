/*
 * Builds an l1b snapshot of the active network from ConnectivityManager: connected, validated,
 * metered and not-roaming flags, plus the caller's blocked flag.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateUtils {
    public static final String TAG = Logger3.tagWithPrefix("NetworkStateTracker");

    public static final l1b getActiveNetworkState(ConnectivityManager connectivityManager, boolean isBlocked) {
        String tag = TAG;
        connectivityManager.getClass();
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            boolean validated;
            // The validation lookup has its own catch, so a SecurityException here only marks the
            // network unvalidated and keeps the other values.
            try {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // 16: NET_CAPABILITY_VALIDATED
                validated = capabilities != null && capabilities.hasCapability(16);
            } catch (SecurityException e) {
                Logger3.get().error(tag, "Unable to validate active network", e);
                validated = false;
            }
            boolean metered = connectivityManager.isActiveNetworkMetered();
            // With no active network info, this reports roaming, the opposite of the exception
            // fallback below.
            boolean notRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();
            return new l1b(connected, validated, metered, notRoaming, isBlocked);
        } catch (SecurityException e) {
            Logger3.get().error(tag, "Unable to get active network state", e);
            // Any other SecurityException yields disconnected, unvalidated and unmetered, with
            // not-roaming true and the blocked flag kept.
            return new l1b(false, false, false, true, isBlocked);
        }
    }

}
