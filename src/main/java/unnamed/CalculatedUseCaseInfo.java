/*
 * Value holder with final fields for one use-case calculation. It holds the app's use cases, the
 * camera's use cases split into those to attach, keep and detach, stream-sharing and placeholder
 * state, per-use-case configs, and primary and secondary stream spec results. equals, hashCode and
 * toString each cover all ten fields, so two results built from equal inputs compare equal and
 * hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class CalculatedUseCaseInfo {
    public final LinkedHashSet appUseCases;
    public final ArrayList cameraUseCases;
    public final ArrayList cameraUseCasesToAttach;
    public final ArrayList cameraUseCasesToKeep;
    public final ArrayList cameraUseCasesToDetach;
    public final SharedStreamCase streamSharing;
    public final ChangeEvent placeholderForExtensions;
    public final HashMap useCaseConfigs;
    public final StreamSpecResult primaryStreamSpecResult;
    public final StreamSpecResult secondaryStreamSpecResult;

    /**
     * Stores the given collections by reference, so later changes to them show through this
     * object, its equals and its hashCode.
     */
    public CalculatedUseCaseInfo(LinkedHashSet appUseCases, ArrayList cameraUseCases, ArrayList cameraUseCasesToAttach, ArrayList cameraUseCasesToKeep, ArrayList cameraUseCasesToDetach, SharedStreamCase streamSharing, ChangeEvent changeEvent, HashMap useCaseConfigs, StreamSpecResult primaryStreamSpecResult, StreamSpecResult secondaryStreamSpecResult) {
        this.appUseCases = appUseCases;
        this.cameraUseCases = cameraUseCases;
        this.cameraUseCasesToAttach = cameraUseCasesToAttach;
        this.cameraUseCasesToKeep = cameraUseCasesToKeep;
        this.cameraUseCasesToDetach = cameraUseCasesToDetach;
        this.streamSharing = streamSharing;
        this.placeholderForExtensions = changeEvent;
        this.useCaseConfigs = useCaseConfigs;
        this.primaryStreamSpecResult = primaryStreamSpecResult;
        this.secondaryStreamSpecResult = secondaryStreamSpecResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CalculatedUseCaseInfo) {
            CalculatedUseCaseInfo calculatedUseCaseInfo = (CalculatedUseCaseInfo) obj;
            // The set, list and map fields use their own equals, so element order matters for the
            // four lists but not for appUseCases. The five other object fields are compared
            // through MediaUtils2.areEqual.
            if (this.appUseCases.equals(calculatedUseCaseInfo.appUseCases) && this.cameraUseCases.equals(calculatedUseCaseInfo.cameraUseCases) && this.cameraUseCasesToAttach.equals(calculatedUseCaseInfo.cameraUseCasesToAttach) && this.cameraUseCasesToKeep.equals(calculatedUseCaseInfo.cameraUseCasesToKeep) && this.cameraUseCasesToDetach.equals(calculatedUseCaseInfo.cameraUseCasesToDetach) && MediaUtils2.areEqual(this.streamSharing, calculatedUseCaseInfo.streamSharing) && MediaUtils2.areEqual(this.placeholderForExtensions, calculatedUseCaseInfo.placeholderForExtensions) && this.useCaseConfigs.equals(calculatedUseCaseInfo.useCaseConfigs) && MediaUtils2.areEqual(this.primaryStreamSpecResult, calculatedUseCaseInfo.primaryStreamSpecResult) && MediaUtils2.areEqual(this.secondaryStreamSpecResult, calculatedUseCaseInfo.secondaryStreamSpecResult)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the fields in declaration order: with appUseCases hashing to
        // 1 and cameraUseCases to 2, the first step gives 1 * 31 + 2 = 33, which is multiplied by
        // 31 before the next field is added.
        int iHashCode = ((((((((this.appUseCases.hashCode() * 31) + this.cameraUseCases.hashCode()) * 31) + this.cameraUseCasesToAttach.hashCode()) * 31) + this.cameraUseCasesToKeep.hashCode()) * 31) + this.cameraUseCasesToDetach.hashCode()) * 31;
        SharedStreamCase streamSharing = this.streamSharing;
        // A null streamSharing, placeholderForExtensions or secondaryStreamSpecResult adds 0 in
        // its slot instead of throwing.
        int iHashCode2 = (iHashCode + (streamSharing == null ? 0 : streamSharing.hashCode())) * 31;
        ChangeEvent changeEvent = this.placeholderForExtensions;
        int iHashCode3 = (((((iHashCode2 + (changeEvent == null ? 0 : changeEvent.hashCode())) * 31) + this.useCaseConfigs.hashCode()) * 31) + this.primaryStreamSpecResult.hashCode()) * 31;
        StreamSpecResult secondary = this.secondaryStreamSpecResult;
        return iHashCode3 + (secondary != null ? secondary.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order.
        return "CalculatedUseCaseInfo(appUseCases=" + this.appUseCases + ", cameraUseCases=" + this.cameraUseCases + ", cameraUseCasesToAttach=" + this.cameraUseCasesToAttach + ", cameraUseCasesToKeep=" + this.cameraUseCasesToKeep + ", cameraUseCasesToDetach=" + this.cameraUseCasesToDetach + ", streamSharing=" + this.streamSharing + ", placeholderForExtensions=" + this.placeholderForExtensions + ", useCaseConfigs=" + this.useCaseConfigs + ", primaryStreamSpecResult=" + this.primaryStreamSpecResult + ", secondaryStreamSpecResult=" + this.secondaryStreamSpecResult + ")";
    }
}
