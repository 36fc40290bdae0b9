/*
 * Records one screen visit for engagement reporting: the name is fixed at construction, while
 * network, carrier, orientation, battery, timing and window fields are set afterwards. json writes
 * them under fixed keys, and size measures that written text. getCount weighs the event by
 * multi-window mode, and type always reports SCREEN. Equality and hashing rest on the screen name
 * only, so two events for the same screen are equal whatever their other fields hold.
 */
package unnamed;

import org.json.JSONObject;

public final class ScreenEvent implements SerializableSeries {
    public final String screenName;
    public int networkStatus;
    public String serviceProvider;
    public int orientation;
    public int batteryIn;
    public int batteryOut;
    public long startTime;
    public long endTime;
    public long sessionStartTime;
    public boolean isMultiWindow;
    public String edge;

    @Override
    public final JSONObject json() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("screen", this.screenName);
            obj.put("networkstatus", this.networkStatus);
            // Bandwidth is always written as 0; isMultiWindow is never written.
            obj.put("networkbandwidth", 0);
            obj.put("serviceprovider", this.serviceProvider);
            obj.put("orientation", this.orientation);
            obj.put("batteryin", this.batteryIn);
            obj.put("batteryout", this.batteryOut);
            obj.put("edge", this.edge);
            obj.put("starttime", this.startTime);
            obj.put("endtime", this.endTime);
            obj.put("sessionstarttime", this.sessionStartTime);
            return obj;
        } catch (Throwable t) {
            // Any failure from put is rethrown unchanged, checked or not, without wrapping.
            throw rethrow(t);
        }
    }

    @Override
    public final EngagementType type() {
        return EngagementType.SCREEN;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final int getCount() {
        int i;
        // Multi-window events count as 2, all others as 1.
        if (this.isMultiWindow) {
            i = 2;
        } else {
            i = 1;
        }
        return i;
    }

    @Override
    public final int size() {
        // Builds the JSON again on each call, so the size follows the current field values rather
        // than a cached copy.
        String jsonStr = json().toString();
        int i;
        if (jsonStr != null) {
            i = jsonStr.length();
        } else {
            i = 0;
        }
        return i;
    }

    public ScreenEvent(String str) {
        // Throws NullPointerException if str is null.
        str.getClass();
        this.screenName = str;
        // Int fields start at -1 and strings at empty, so an unset value shows as -1 or "" in
        // json; the times and isMultiWindow keep Java defaults.
        this.networkStatus = -1;
        this.serviceProvider = "";
        this.orientation = -1;
        this.batteryIn = -1;
        this.batteryOut = -1;
        this.edge = "";
    }

    @Override
    public final int hashCode() {
        // Uses only screenName, matching equals.
        int ret = this.screenName.hashCode();
        return ret;
    }

    @Override
    public final String toString() {
        String sb = "Screen(screenName=" + this.screenName + ")";
        return sb;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this != obj) {
            if (obj instanceof ScreenEvent) {
                ScreenEvent other = (ScreenEvent) obj;
                // Only screenName is compared; every other field is ignored.
                boolean eq = AlbumData.areEqual(this.screenName, other.screenName);
                if (eq) {
                    z = true;
                    return z;
                }
            }
            z = false;
        } else {
            z = true;
        }
        return z;
    }
}
