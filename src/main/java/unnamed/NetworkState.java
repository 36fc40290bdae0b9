/*
 * Holds five connection flags as a value object with final fields. equals compares all five in
 * constructor order, hashCode folds them with factor 31, and toString prints them as
 * NetworkState(isConnected=..., ..., isBlocked=...).
 */
package unnamed;

public final class NetworkState {
    public final boolean isBlocked;
    public final boolean isConnected;
    public final boolean isMetered;
    /**
     * Stored as given: a roaming network has false here.
     */
    public final boolean isNotRoaming;
    public final boolean isValidated;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) obj;
        if (this.isConnected != other.isConnected) {
            return false;
        }
        if (this.isValidated != other.isValidated) {
            return false;
        }
        if (this.isMetered != other.isMetered) {
            return false;
        }
        if (this.isNotRoaming != other.isNotRoaming) {
            return false;
        }
        return this.isBlocked == other.isBlocked;
    }

    @Override
    public final int hashCode() {
        // Starts from isConnected's hash times 31 and mixes in isValidated, isMetered and
        // isNotRoaming through HashUtil with factor 31, then adds isBlocked's hash last. Because
        // equals and hashCode read the same five fields, equal states always get equal hashes.
        return Boolean.hashCode(this.isBlocked) + HashUtil.hashMixBoolean(HashUtil.hashMixBoolean(HashUtil.hashMixBoolean(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered), 31, this.isNotRoaming);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(", isBlocked=");
        // The final flag and the closing ')' go through HashUtil.appendBooleanAndChar, whose
        // result is returned as the text.
        return HashUtil.appendBooleanAndChar(sb, this.isBlocked, ')');
    }
}
