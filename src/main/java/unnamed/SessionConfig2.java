/*
 * Immutable value object describing a camera capture session: session type, optional input
 * configurations, output configurations, the executor and callback for state events, a template
 * id, and session parameters. equals, hashCode and toString compare and print all seven fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class SessionConfig2 {
    public final int sessionType;
    public final List inputConfiguration;
    public final ArrayList outputConfigurations;
    public final Executor executor;
    public final SessionStateCallback stateCallback;
    public final int sessionTemplateId;
    public final Map sessionParameters;

    /**
     * executor, stateCallback and sessionParameters are null-checked through getClass; the input
     * configuration list may be null.
     */
    public SessionConfig2(int i, ArrayList arrayList, ArrayList arrayList2, Executor executor, CaptureCallback stateCallback, int i2, Map sessionParameters) {
        executor.getClass();
        stateCallback.getClass();
        sessionParameters.getClass();
        this.sessionType = i;
        this.inputConfiguration = arrayList;
        this.outputConfigurations = arrayList2;
        this.executor = executor;
        this.stateCallback = stateCallback;
        this.sessionTemplateId = i2;
        this.sessionParameters = sessionParameters;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SessionConfig2) {
                SessionConfig2 sessionConfig2 = (SessionConfig2) other;
                // The fields are compared in declaration order, and the outputs with plain equals
                // because that list is never null.
                if (this.sessionType == sessionConfig2.sessionType && Intrinsics.areEqual(this.inputConfiguration, sessionConfig2.inputConfiguration) && this.outputConfigurations.equals(sessionConfig2.outputConfigurations) && Intrinsics.areEqual(this.executor, sessionConfig2.executor) && Intrinsics.areEqual(this.stateCallback, sessionConfig2.stateCallback) && this.sessionTemplateId == sessionConfig2.sessionTemplateId && Intrinsics.areEqual(this.sessionParameters, sessionConfig2.sessionParameters)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field in turn is added and the total multiplied by 31. A null input list
        // contributes 0, so a null list and an empty list can still hash differently.
        int i = Integer.hashCode(this.sessionType) * 31;
        List inputConfiguration = this.inputConfiguration;
        int i1 = (i + (inputConfiguration == null ? 0 : inputConfiguration.hashCode())) * 31;
        int i2 = (this.outputConfigurations.hashCode() + i1) * 31;
        int i3 = (this.executor.hashCode() + i2) * 31;
        int i4 = (this.stateCallback.hashCode() + i3) * 31;
        int mixed = ListUtil.mixHash(this.sessionTemplateId, i4, 31);
        return (this.sessionParameters.hashCode() + mixed) * 31;
    }

    @Override
    public final String toString() {
        // The string always reports sessionColorSpace=null, because no such field is stored.
        return "SessionConfigData(sessionType=" + this.sessionType + ", inputConfiguration=" + this.inputConfiguration + ", outputConfigurations=" + this.outputConfigurations + ", executor=" + this.executor + ", stateCallback=" + this.stateCallback + ", sessionTemplateId=" + this.sessionTemplateId + ", sessionParameters=" + this.sessionParameters + ", sessionColorSpace=null)";
    }
}
