/*
 * Immutable pair of a PendingState config and a stream configuration map, with equality, hashing
 * and text built from both fields.
 */
package unnamed;

import java.util.Map;

public final class CameraGraphCreationResult {

    public final PendingState config;

    public final Map streamConfigMap;

    public CameraGraphCreationResult(PendingState config, Map streamConfigMap) {
        this.config = config;
        this.streamConfigMap = streamConfigMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CameraGraphCreationResult)) {
            return false;
        }
        CameraGraphCreationResult other = (CameraGraphCreationResult) obj;
        // Both fields are dereferenced, so a null config or map makes equals and hashCode throw
        // NullPointerException.
        return this.config.equals(other.config) && this.streamConfigMap.equals(other.streamConfigMap);
    }

    @Override
    public final int hashCode() {
        int result = this.config.hashCode();
        // Combines the two hashes as 31 * config + map. For hashes 2 and 5 that gives 67, so equal
        // pairs hash alike.
        int hash = result * 31;
        return hash + this.streamConfigMap.hashCode();
    }

    @Override
    public final String toString() {
        return "CameraGraphCreationResult(config=" + this.config + ", streamConfigMap=" + this.streamConfigMap + ")";
    }
}
