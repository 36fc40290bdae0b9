/*
 * Network callback whose behavior is chosen by callbackType, each type driving a different target.
 * Type 0 reports constraint changes to a listener, type 1 keeps a network state object current,
 * type 2 forwards availability changes to a monitor, and type 3 posts a deferred task to the main
 * thread. Most overrides fall back to the platform's default for types they do not handle, so
 * which events matter depends on the type.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public static final int CALLBACK_ID = 0;
    public final int callbackType;
    public final Object target;

    /**
     * This constructor fixes the type at 0, so only capability and loss events reach the listener.
     */
    public NetworkStateCallback(SwitchLambda2 listener) {
        super();
        this.callbackType = 0;
        this.target = listener;
    }

    public NetworkStateCallback(Object obj, int i) {
        super();
        this.callbackType = i;
        this.target = obj;
    }

    @Override
    public void onAvailable(Network network) {
        int i = this.callbackType;
        Object obj = this.target;
        switch (i) {
            case 2:
                NetworkMonitor.onNetworkChanged((NetworkMonitor) obj, network, true);
                break;
            case 3:
                // Work for type 3 is moved onto the main thread; true marks availability, matching
                // the false posted from onLost.
                DeferredTask2 task = new DeferredTask2(this, true);
                AnimationSpecFactory.mainHandler().post(task);
                break;
            default:
                super.onAvailable(network);
                break;
        }
    }

    @Override
    public void onBlockedStatusChanged(Network network, boolean z) {
        switch (this.callbackType) {
            case 1:
                network.getClass();
                // Only changes for the currently active network are applied; others are ignored.
                if (network.equals(((ConnectivityNetworkState) this.target).connectivityManager.getActiveNetwork())) {
                    Logger3.get().getClass();
                    ConnectivityNetworkState tracker = (ConnectivityNetworkState) this.target;
                    // The current state is captured before the flag changes, read fresh when
                    // nothing is cached yet.
                    NetworkState state = (NetworkState) (tracker.cachedState == null ? tracker.readState() : tracker.cachedState);
                    ConnectivityNetworkState tracker2 = (ConnectivityNetworkState) this.target;
                    synchronized (tracker2.lock) {
                        // The flag is compared and set under the lock; an unchanged value returns
                        // without publishing a new state.
                        if (!(tracker2.isBlocked == z)) {
                            tracker2.isBlocked = z;
                        } else {
                            return;
                        }
                    }
                    StateTracker tracker3 = (ConnectivityNetworkState) this.target;
                    boolean connected = state.isConnected;
                    boolean validated = state.isValidated;
                    boolean metered = state.isMetered;
                    boolean notRoaming = state.isNotRoaming;
                    // The new state copies the other four fields and carries the new blocked flag.
                    tracker3.setState(new NetworkState(connected, validated, metered, notRoaming, z));
                    return;
                }
                return;
            default:
                super.onBlockedStatusChanged(network, z);
                return;
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        int i = this.callbackType;
        Object obj = this.target;
        switch (i) {
            case 0:
                network.getClass();
                networkCapabilities.getClass();
                Logger3.get().getClass();
                ((SwitchLambda2) obj).invoke(ConstraintsSatisfied.INSTANCE);
                break;
            case 1:
                network.getClass();
                networkCapabilities.getClass();
                Logger3.get().getClass();
                networkCapabilities.toString();
                ConnectivityNetworkState tracker = (ConnectivityNetworkState) obj;
                // The state is rebuilt from the connectivity manager, keeping the current blocked
                // flag.
                tracker.setState(NetworkStateUtils.getNetworkState(tracker.connectivityManager, tracker.isBlocked));
                break;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                break;
        }
    }

    @Override
    public final void onLost(Network network) {
        int i = this.callbackType;
        Object obj = this.target;
        switch (i) {
            case 0:
                network.getClass();
                Logger3.get().getClass();
                ((SwitchLambda2) obj).invoke(new ConstraintsUnsatisfied(7));
                break;
            case 1:
                network.getClass();
                Logger3.get().getClass();
                ((ConnectivityNetworkState) obj).setState(new NetworkState(false, false, false, false, false));
                break;
            case 2:
                NetworkMonitor.onNetworkChanged((NetworkMonitor) obj, network, false);
                break;
            default:
                DeferredTask2 task = new DeferredTask2(this, false);
                AnimationSpecFactory.mainHandler().post(task);
                break;
        }
    }
}
