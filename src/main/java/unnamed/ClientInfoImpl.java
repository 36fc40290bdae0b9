/*
 * Value object pairing a push provider type with Android client details, with equality, hashing
 * and text all built from both fields.
 */
package unnamed;

public final class ClientInfoImpl extends ClientInfo {
    public final PushProviderType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfoImpl(PushProviderType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof ClientInfo) {
            ClientInfo that = (ClientInfo) obj;
            // clientType may be null, and then it matches only a null clientType.
            // androidClientInfo is compared with equals directly, so it must be non-null on this
            // object.
            if (this.clientType == null ? ((ClientInfoImpl) that).clientType == null : this.clientType.equals(((ClientInfoImpl) that).clientType)) {
                return this.androidClientInfo.equals(((ClientInfoImpl) that).androidClientInfo);
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: a null clientType gives (0 ^ 1000003) * 1000003, which wraps in int arithmetic
        // to -721379959 before the XOR with androidClientInfo's hash.
        int h = ((this.clientType == null ? 0 : this.clientType.hashCode()) ^ 1000003) * 1000003;
        return h ^ this.androidClientInfo.hashCode();
    }

    @Override
    public String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
