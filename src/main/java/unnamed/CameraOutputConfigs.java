/*
 * Value holder for a camera session's output configuration: the full output list, a map of
 * deferred outputs, an optional postview output and a map from outputs to surfaces. Equality and
 * hashing cover all four fields by content, and only postviewOutput is allowed to be null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class CameraOutputConfigs {
    public final ArrayList allOutputs;
    public final LinkedHashMap deferredOutputs;
    /**
     * May be null; equals and hashCode handle that case, while the other three fields must be
     * non-null or both methods throw.
     */
    public final CameraConfig postviewOutput;
    public final LinkedHashMap outputSurfaceMap;

    public CameraOutputConfigs(ArrayList allOutputs, LinkedHashMap deferredOutputs, CameraConfig postviewOutput, LinkedHashMap outputSurfaceMap) {
        this.allOutputs = allOutputs;
        this.deferredOutputs = deferredOutputs;
        this.postviewOutput = postviewOutput;
        this.outputSurfaceMap = outputSurfaceMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CameraOutputConfigs)) {
                return false;
            }
            CameraOutputConfigs other = (CameraOutputConfigs) obj;
            // The list and maps are compared with equals, so two instances built from equal
            // collections are equal.
            if (!this.allOutputs.equals(other.allOutputs) || !this.deferredOutputs.equals(other.deferredOutputs) || !MediaUtils2.areEqual(this.postviewOutput, other.postviewOutput) || !this.outputSurfaceMap.equals(other.outputSurfaceMap)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.allOutputs.hashCode() * 31;
        int hashCode2 = this.deferredOutputs.hashCode() + hashCode;
        CameraConfig postview = this.postviewOutput;
        // Computes ((allHash*31 + deferredHash)*31 + postviewHash)*31 + surfaceMapHash, where a
        // null postview contributes 0.
        return this.outputSurfaceMap.hashCode() + (((hashCode2 * 31) + (postview == null ? 0 : postview.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "OutputConfigurations(all=" + allOutputs + ", deferred=" + this.deferredOutputs + ", postviewOutput=" + this.postviewOutput + ", outputSurfaceMap=" + this.outputSurfaceMap + ')';
    }
}
