/*
 * Every SdkConfig2 equals every other, and hashCode is one fixed constant, so equality and hashing
 * always agree.
 */
package unnamed;

public final class SdkConfig2 {
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SdkConfig2);
    }

    @Override
    public final int hashCode() {
        return (((Long.hashCode(60041003425L) * 31) - 743572196) * 31) + 2341;
    }

    @Override
    public final String toString() {
        return "Config(orgId=YOUR_ORG_ID, appId=YOUR_APP_ID, dataCenter=IN)";
    }
}
