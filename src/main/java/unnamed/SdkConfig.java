/*
 * Immutable configuration snapshot holding a next-check time, an optional timezone, per-module
 * enabled flags, optional quartz settings and a fetch time. toJson writes it as a JSON object, and
 * equals, hashCode and toString cover the same five fields.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfig {
    public final long fetchedAt;
    /**
     * Keys must be Numbers and values Booleans; toJson casts each entry and fails with
     * ClassCastException on other types.
     */
    public final LinkedHashMap moduleStatus;
    public final long nextCheckAfter;
    public final QuartzConfig quartz;
    public final String timezone;

    public SdkConfig(long nextCheckAfter, String timezone, LinkedHashMap moduleStatus, QuartzConfig quartz, long fetchedAt) {
        this.nextCheckAfter = nextCheckAfter;
        this.timezone = timezone;
        this.moduleStatus = moduleStatus;
        this.quartz = quartz;
        this.fetchedAt = fetchedAt;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("next_check_after", this.nextCheckAfter);
        String timezone = this.timezone;
        // A null timezone leaves the key out instead of writing a null.
        if (timezone != null) {
            json.put("timezone", timezone);
        }
        JSONObject trackingStatus = new JSONObject();
        // Each entry becomes a nested object under its key as a decimal string; an entry 3 to true
        // gives "3": {"enabled": true}.
        for (Map.Entry entry : (Set<Map.Entry>) this.moduleStatus.entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            boolean booleanValue = ((Boolean) entry.getValue()).booleanValue();
            trackingStatus.put(String.valueOf(intValue), new JSONObject().put("enabled", booleanValue));
        }
        json.put("tracking_status", trackingStatus);
        QuartzConfig quartzConfig = this.quartz;
        // Quartz settings are written as one nested object only when present; a null quartz omits
        // the key.
        if (quartzConfig != null) {
            json.put("quartz", new JSONObject().put("quartz_enabled", quartzConfig.enabled).put("quartz_workspace", quartzConfig.workspace).put("quartz_department", quartzConfig.department).put("quartz_domain", quartzConfig.domain));
        }
        json.put("fetched_at", this.fetchedAt);
        return json;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SdkConfig) {
                SdkConfig other = (SdkConfig) obj;
                // moduleStatus is compared with Map equality, so insertion order does not matter;
                // timezone and quartz may both be null.
                if (this.nextCheckAfter != other.nextCheckAfter || !MediaUtils2.areEqual(this.timezone, other.timezone) || !this.moduleStatus.equals(other.moduleStatus) || !MediaUtils2.areEqual(this.quartz, other.quartz) || this.fetchedAt != other.fetchedAt) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in declaration order with a factor of 31, and a null timezone or
        // quartz contributes 0.
        int hash = Long.hashCode(this.nextCheckAfter) * 31;
        String timezone = this.timezone;
        int moduleHash = (this.moduleStatus.hashCode() + ((hash + (timezone == null ? 0 : timezone.hashCode())) * 31)) * 31;
        QuartzConfig quartzConfig = this.quartz;
        return Long.hashCode(this.fetchedAt) + ((moduleHash + (quartzConfig != null ? quartzConfig.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "SdkConfig(nextCheckAfter=" + this.nextCheckAfter + ", timezone=" + this.timezone + ", moduleStatus=" + this.moduleStatus + ", quartz=" + this.quartz + ", fetchedAt=" + this.fetchedAt + ")";
    }
}
