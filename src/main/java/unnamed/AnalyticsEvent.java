/*
 * Represents one analytics event keyed by event name and group name, and serializes it as a JSON
 * object. equals and hashCode use only the two final names, so events that differ only in screen,
 * timing or properties compare equal. size measures the length of the serialized JSON text, and
 * getCount weights a priority event as two.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsEvent implements SerializableSeries {
    public final String eventName;
    public final String groupName;
    public String screenName;
    public long startTime;
    public long sessionStartTime;
    public int networkStatus;
    public String edge;
    public boolean isPriority;
    public JSONObject customProperties;

    public AnalyticsEvent(String name, String group) {
        this.eventName = name;
        this.groupName = group;
        this.screenName = "";
        // -1 marks the network status as not yet set, and screen and edge start as empty strings
        // rather than null.
        this.networkStatus = -1;
        this.edge = "";
    }

    @Override
    public int getCount() {
        if (this.isPriority) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", this.eventName);
            json.put("group", this.groupName);
            json.put("screen", this.screenName);
            json.put("starttime", this.startTime);
            // End time and bandwidth are written as constant zeros; only the start times come from
            // fields.
            json.put("endtime", 0L);
            json.put("sessionstarttime", this.sessionStartTime);
            json.put("networkstatus", this.networkStatus);
            json.put("networkbandwidth", 0);
            json.put("edge", this.edge);
            JSONObject properties = this.customProperties;
            // The customproperties key is left out entirely when no properties are set.
            if (properties != null) {
                json.put("customproperties", properties);
            }
        } catch (JSONException e) {
            // A failed put therefore escapes as the original JSONException.
            throw sneakyThrow(e);
        }
        return json;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent event = (AnalyticsEvent) obj;
        if (!this.eventName.equals(event.eventName) || !this.groupName.equals(event.groupName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.eventName.hashCode() * 31) + this.groupName.hashCode();
    }

    @Override
    public int size() {
        // Rebuilds the whole JSON object on every call and returns the character count of its
        // string form, not a byte count.
        return toJson().toString().length();
    }

    public String toString() {
        return "Event(eventName=" + this.eventName + ", groupName=" + this.groupName + ")";
    }

    @Override
    public EngagementType type() {
        return EngagementType.EVENT;
    }

    // Rethrows the checked exception unchanged, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
