/*
 * An immutable value made of a list of capture configurations, a capture mode, a flash type and a
 * result object, with value-style equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;

public final class CaptureRequest2 {
    public final ArrayList captureConfigs;
    public final int captureMode;
    public final int flashType;
    public final hf3 result;

    public CaptureRequest2(ArrayList captureConfigs, int captureMode, int flashType, hf3 result) {
        this.captureConfigs = captureConfigs;
        this.captureMode = captureMode;
        this.flashType = flashType;
        this.result = result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureRequest2)) {
            return false;
        }
        CaptureRequest2 other = (CaptureRequest2) obj;
        // The configs are compared element by element, but result is compared by reference. Two
        // requests holding equal yet distinct result objects are therefore unequal. captureConfigs
        // and result must be non-null here and in hashCode.
        return this.captureConfigs.equals(other.captureConfigs)
                && this.captureMode == other.captureMode
                && this.flashType == other.flashType
                && this.result == other.result;
    }

    @Override
    public int hashCode() {
        // Folds in the same four fields that equals checks, starting from the list hash times 31.
        // Identical result references hash alike, so the hash stays consistent with the identity
        // check in equals.
        int hash = captureConfigs.hashCode() * 31;
        hash = HashCodes.combine(captureMode, hash, 31);
        hash = HashCodes.combine(flashType, hash, 31);
        return result.hashCode() + hash;
    }

    @Override
    public String toString() {
        // The label reads "CaptureRequest", not the class's own name.
        StringBuilder captureRequest = new StringBuilder("CaptureRequest(");
        captureRequest.append("captureConfigs=").append(this.captureConfigs);
        captureRequest.append(", ");
        captureRequest.append("captureMode=").append(this.captureMode);
        captureRequest.append(", ");
        captureRequest.append("flashType=").append(this.flashType);
        captureRequest.append(", ");
        captureRequest.append("result=").append(this.result);
        captureRequest.append(')');
        return captureRequest.toString();
    }
}
