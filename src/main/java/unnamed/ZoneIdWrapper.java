/*
 * Wraps a java.time ZoneId so that equality, hash code and the text form all follow the wrapped
 * zone.
 */
package unnamed;

import java.time.ZoneId;

public class ZoneIdWrapper {
    public final ZoneId zoneId;
    public static final int defaultFlag = 0;

    static {
        SerializableZoneOffset offset = SerializableZoneOffset.DEFAULT;
        ZoneId utc = ZoneId.of("UTC");
        new ZoneSpec(utc);
    }

    public ZoneIdWrapper(ZoneId zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoneIdWrapper)) {
            return false;
        }
        ZoneId zoneId = ((ZoneIdWrapper) other).zoneId;
        // Two wrappers are equal when their zones are equal by ZoneId.equals, which compares ids.
        return this.zoneId.equals(zoneId);
    }

    @Override
    public final int hashCode() {
        return this.zoneId.hashCode();
    }

    @Override
    public final String toString() {
        // Returns the bare zone id, so a wrapper of ZoneId.of("UTC") prints UTC.
        String zoneId = this.zoneId.toString();
        return zoneId;
    }
}
