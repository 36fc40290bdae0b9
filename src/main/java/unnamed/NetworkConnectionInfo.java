/*
 * Immutable pair of a network type and a mobile subtype, either of which may be null, with
 * equality, hashing and the text form all computed from both fields.
 */
package unnamed;

public final class NetworkConnectionInfo extends AbstractNetworkConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    /**
     * Two instances are equal when both fields match by equals, and a null field matches only a
     * null field.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractNetworkConnectionInfo) {
            AbstractNetworkConnectionInfo other = (AbstractNetworkConnectionInfo) o;
            NetworkType networkType = this.networkType;
            if (networkType == null ? ((NetworkConnectionInfo) other).networkType == null : networkType.equals(((NetworkConnectionInfo) other).networkType)) {
                MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null ? ((NetworkConnectionInfo) other).mobileSubtype == null : mobileSubtype.equals(((NetworkConnectionInfo) other).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mixes the two field hashes with a fixed constant and the multiplier 1000003, using 0 for a
     * null field; with both fields null the result is (0 ^ 0xf4243) * 1000003.
     */
    @Override
    public final int hashCode() {
        NetworkType networkType = this.networkType;
        int i = ((networkType == null ? 0 : networkType.hashCode()) ^ 0xf4243) * 1000003;
        MobileSubtype mobileSubtype = this.mobileSubtype;
        return i ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + networkType + ", mobileSubtype=" + mobileSubtype + "}";
    }
}
