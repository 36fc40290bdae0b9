/*
 * Value object holding a user-agent string and a list of used dates. It defines field-wise
 * equality, hashing and a readable string.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // A null userAgent is rejected. If the helper returns instead of throwing, throw null
        // still raises a NullPointerException.
        if (userAgent == null) {
            ErrorUtils.throwNullPointer("Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof HeartBeatResult) {
                HeartBeatResult other = (HeartBeatResult) o;
                if (userAgent.equals(other.userAgent) && usedDates.equals(other.usedDates)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies (userAgent hash XOR 0xf4243) by 1000003, then XORs in the usedDates hash.
        // Equal objects therefore hash equally, because equals compares the same two fields.
        int i = (userAgent.hashCode() ^ 0xf4243) * 1000003;
        return usedDates.hashCode() ^ i;
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
    }
}
