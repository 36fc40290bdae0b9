/*
 * Holds one remote-config parameter as an ID, a name and a default value, plus an extras map.
 * Value equality covers those three strings only.
 */
package unnamed;

import java.util.HashMap;

public final class RemoteConfigParam {
    public String paramID;
    public String paramName;
    public String defaultValue;
    /**
     * Not read by toString, hashCode or equals, so two params that differ only in extras are equal
     * and hash alike.
     */
    public HashMap extras;

    @Override
    public final String toString() {
        String paramID = this.paramID;
        String paramName = this.paramName;
        String defaultValue = this.defaultValue;
        return ViewAndMathUtils.appendTwoStrings(ErrorMessages.buildStringQuint(
                "RemoteConfigParam(paramID=",
                paramID, ", paramName=",
                paramName, ", defaultValue="),
                defaultValue, ")");
    }

    @Override
    public final int hashCode() {
        // Dereferences paramID and defaultValue directly, so both must be non-null before this is
        // called. paramName goes through combineHash as an object.
        int combined = ViewAndMathUtils.combineHash(this.paramID.hashCode() * 31, 31, this.paramName);
        return this.defaultValue.hashCode() + combined;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RemoteConfigParam)) {
            return false;
        } else {
            RemoteConfigParam param = (RemoteConfigParam) other;
            // The fields are compared in the order ID, name, default value, and the first mismatch
            // returns false.
            if (!MediaUtils2.areEqual(this.paramID, param.paramID)) {
                return false;
            } else if (!MediaUtils2.areEqual(this.paramName, param.paramName)) {
                return false;
            } else {
                if (!MediaUtils2.areEqual(this.defaultValue, param.defaultValue)) {
                    return false;
                }

            }
            return true;
        }
    }
}
