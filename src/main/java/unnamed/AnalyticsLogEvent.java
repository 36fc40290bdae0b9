/*
 * A value holder for one analytics log event: wall-clock and uptime timestamps, an optional event
 * code, compliance and network data, a source extension as raw bytes and as a JSON string, and a
 * timezone offset. The constructor stores each argument as given. equals, hashCode and toString
 * all read the same eight fields, so two events are equal only when every field matches, with the
 * byte array compared by content.
 */
package unnamed;

import java.util.Arrays;

public final class AnalyticsLogEvent extends fo9 {
    public final Integer eventCode;
    public final long eventTimeMs;
    public final long eventUptimeMs;
    public final of3 complianceData;
    public final o0b networkConnectionInfo;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;

    /**
     * The parameter order differs from the field order: event time comes first and uptime fourth.
     * The byte array is stored by reference, so later changes to the caller's array show up in
     * this event.
     */
    public AnalyticsLogEvent(long eventTimeMs, Integer eventCode, of3 complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, o0b networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof fo9)) {
            return false;
        }
        fo9 eventBase = (fo9) obj;
        AnalyticsLogEvent other = (AnalyticsLogEvent) eventBase;
        if (this.eventTimeMs != other.eventTimeMs) {
            return false;
        }
        Integer code = this.eventCode;
        // Null-aware comparison: two null codes match, and a null code never matches a non-null
        // one.
        if (code != null ? !code.equals(other.eventCode) : other.eventCode != null) {
            return false;
        }
        of3 complianceData = this.complianceData;
        // When compliance data differs, this branch is skipped and control falls to the final
        // return false.
        if (complianceData != null ? complianceData.equals(other.complianceData) : other.complianceData == null) {
            if (this.eventUptimeMs != other.eventUptimeMs) {
                return false;
            }
            // Arrays.equals compares element by element, so two events holding distinct arrays
            // with equal bytes are still equal.
            if (!Arrays.equals(this.sourceExtension, eventBase instanceof AnalyticsLogEvent ? ((AnalyticsLogEvent) eventBase).sourceExtension : other.sourceExtension)) {
                return false;
            }
            String json = this.sourceExtensionJsonProto3;
            if (!((json == null ? other.sourceExtensionJsonProto3 == null : json.equals(other.sourceExtensionJsonProto3)) && this.timezoneOffsetSeconds == other.timezoneOffsetSeconds)) {
                return false;
            }
            o0b info = this.networkConnectionInfo;
            return info == null ? other.networkConnectionInfo == null : info.equals(other.networkConnectionInfo);
        }
        return false;
    }

    public final int hashCode() {
        long timeMs = this.eventTimeMs;
        Integer code = this.eventCode;
        // Each field is XORed into the running value, which is then multiplied by 1000003. Longs
        // are folded to int by XOR of their high and low halves, and null contributes 0. For
        // example, eventTimeMs 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, and the int cast
        // keeps 3.
        int codeHash = ((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003 ^ (code == null ? 0 : code.hashCode())) * 1000003;
        of3 complianceData = this.complianceData;
        int complianceHash = (codeHash ^ (complianceData == null ? 0 : complianceData.hashCode())) * 1000003;
        long uptimeMs = this.eventUptimeMs;
        // The array is hashed by content with Arrays.hashCode, which keeps hashCode consistent
        // with the Arrays.equals check in equals.
        int extensionHash = (((complianceHash ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003;
        String json = this.sourceExtensionJsonProto3;
        int jsonHash = (extensionHash ^ (json == null ? 0 : json.hashCode())) * 1000003;
        long offsetSeconds = this.timezoneOffsetSeconds;
        int offsetHash = (jsonHash ^ ((int) (offsetSeconds ^ (offsetSeconds >>> 32)))) * 1000003;
        o0b networkConnectionInfo = this.networkConnectionInfo;
        return offsetHash ^ (networkConnectionInfo != null ? networkConnectionInfo.hashCode() : 0);
    }

    public final String toString() {
        // The label is "LogEvent", and the bytes are printed element by element through
        // Arrays.toString.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", complianceData=" + this.complianceData + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }
}
