/*
 * Holds a camera's list of IDs plus an optional compat ID and gives the pair value semantics:
 * equals and hashCode combine both fields, and toString joins the IDs with commas.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Identifies a camera by one or more camera IDs, optionally together with a compat ID.
 */
public final class CameraIdentifier {
    public final ArrayList<String> cameraIds;
    public final CameraCompatId compatId;

    public CameraIdentifier(ArrayList<String> cameraIds, CameraCompatId baseCameraId) {
        this.cameraIds = cameraIds;
        this.compatId = baseCameraId;

        // The fields are assigned first, then an empty ID list fails the argument check; a null
        // compat ID is allowed.
        ColorResources.checkArgument("Camera ID set cannot be empty.", !cameraIds.isEmpty());
    }

    /**
     * Returns the camera ID backing this camera; only valid for single-camera identifiers.
     */
    public final String getInternalId() {
        // Only a list of exactly one ID passes; for ["0","1"] the state check fails before single
        // is reached.
        ColorResources.checkState("getInternalId() is only available for single-camera identifiers.", cameraIds.size() == 1);
        return (String) ListUtils3.single(cameraIds);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraIdentifier)) {
            return false;
        }
        CameraIdentifier that = (CameraIdentifier) o;
        // List equality is order-sensitive, so ["0","1"] and ["1","0"] are different identifiers.
        return cameraIds.equals(that.cameraIds) && MediaUtils2.areEqual(compatId, that.compatId);
    }

    @Override
    public final int hashCode() {
        int result = cameraIds.hashCode();
        // A null compat ID contributes 0 to the hash instead of throwing.
        result = 31 * result + (compatId != null ? compatId.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CameraIdentifier{cameraIds=")
                .append(ListUtils3.joinToString(cameraIds, ",", null, null, null, 62));
        return StringBuilderUtils.appendAndBuild(sb, compatId != null ? ", compatId=" + compatId : "", '}');
    }
}
