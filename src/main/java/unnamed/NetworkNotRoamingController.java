/*
 * Network constraint controller for work that needs a network that is not roaming: hasConstraint
 * matches specs whose network type is NOT_ROAMING, and isConstrained treats a state as blocking
 * unless it is connected, not roaming and not blocked. Priority is always 7.
 */
package unnamed;

public final class NetworkNotRoamingController extends NetworkController {

    public final int priority;

    static {
        Logger3.tag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(final ConnectivityNetworkState connectivityNetworkState) {
        super(connectivityNetworkState);
        this.priority = 7;
    }

    @Override
    public final boolean isConstrained(final Object o) {
        final NetworkState state = (NetworkState)o;
        state.getClass();
        return !state.isConnected || !state.isNotRoaming || state.isBlocked;
    }

    @Override
    public final boolean hasConstraint(final FormSpec formSpec) {
        formSpec.getClass();
        return formSpec.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }
}
