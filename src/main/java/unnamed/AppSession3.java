/*
 * Records one app session as a serializable engagement item. Start time and entry battery level
 * are fixed at construction, the remaining fields are filled in later, and toJson flattens them
 * into one JSON object. equals, hashCode and toString use only startTime and batteryIn, so two
 * sessions with the same start and battery compare equal whatever their end time or device
 * details. size reports the JSON text length.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSession3 implements SerializableSeries {
    public boolean firstSession;
    public final long startTime;
    public long endTime;
    public int networkStatus;
    public int bandwidth;
    public int batteryOut;
    public String serviceProvider;
    public int orientation;
    public String edge;
    public String ram;
    public String rom;
    public final int batteryIn;

    public AppSession3(long startTime, int batteryIn) {
        this.startTime = startTime;
        this.batteryIn = batteryIn;
        // -1 marks network status, battery-out and orientation as not yet recorded; the string
        // fields start empty rather than null.
        this.networkStatus = -1;
        this.batteryOut = -1;
        this.serviceProvider = "";
        this.orientation = -1;
        this.edge = "";
        this.ram = "";
        this.rom = "";
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Session(startTime=");
        sb2.append(this.startTime);
        sb2.append(", batteryIn=");
        sb2.append(this.batteryIn);
        sb2.append(')');
        return sb2.toString();
    }

    @Override
    public final int hashCode() {
        // Example: startTime 2 and batteryIn 50 give 2 * 31 + 50 = 112.
        return Integer.hashCode(this.batteryIn) + (Long.hashCode(this.startTime) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppSession3)) {
            return false;
        }
        AppSession3 that = (AppSession3) other;
        if (this.startTime != that.startTime) {
            return false;
        }
        if (this.batteryIn != that.batteryIn) {
            return false;
        }
        return true;
    }

    @Override
    public final JSONObject toJson() {
        try {
            // A session is written only once both start and end are nonzero; otherwise null is
            // returned and size() reports 0.
            if (this.startTime != 0 && this.endTime != 0) {
                JSONObject json = new JSONObject();
                json.put("firstsession", this.firstSession);
                json.put("starttime", this.startTime);
                json.put("endtime", this.endTime);
                json.put("networkstatus", this.networkStatus);
                json.put("networkbandwidth", this.bandwidth);
                json.put("orientation", this.orientation);
                json.put("edge", this.edge);
                json.put("ram", this.ram);
                json.put("rom", this.rom);
                json.put("serviceprovider", this.serviceProvider);
                json.put("batteryin", this.batteryIn);
                json.put("batteryout", this.batteryOut);
                return json;
            }
            return null;
        } catch (JSONException e) {
            // The JSONException is rethrown unchanged and undeclared rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final int size() {
        // The whole JSON object is rebuilt on every call just to measure its text length.
        JSONObject json = toJson();
        if (json != null) {
            String jsonString = json.toString();
            if (jsonString != null) {
                return jsonString.length();
            }
        }
        return 0;
    }

    @Override
    public final EngagementType type() {
        return EngagementType.SESSION;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
