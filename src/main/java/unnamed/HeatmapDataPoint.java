/*
 * Mutable record of one heatmap sample at an x and y coordinate on a named screen, with optional
 * device, session and display metadata. Identity rests only on the screen and the two coordinates.
 * equals, hashCode and toString read nothing else, so samples at the same spot compare equal
 * whatever their metadata.
 */
package unnamed;

public final class HeatmapDataPoint {
    public int screenWidth;
    public int screenHeight;
    public long timestamp;
    public boolean synced;
    public int count;
    public int orientation;
    public int batteryLevel;
    public float density;
    public int networkStatus;
    public double ratioX;
    public double ratioY;
    public int sessionNumber;
    public long sessionStartTime;
    public int viewWidth;
    public int viewHeight;
    public final String screen;
    public final int coordinateX;
    public final int coordinateY;
    public int screenId;
    public int sessionId;
    public String deviceName;
    public String osVersion;
    public int rawOrientation;
    public String appVersion;
    public String platform;
    public int networkType;
    public String deviceType;
    public int weight;

    /**
     * Text metadata starts as empty strings, the id and type fields as -1, and weight as 1; the
     * remaining fields keep Java's zero defaults. screen must not be null, because equals and
     * hashCode call methods on it.
     */
    public HeatmapDataPoint(String str, int i, int i2) {
        this.screen = str;
        this.coordinateX = i;
        this.coordinateY = i2;
        this.screenId = -1;
        this.sessionId = -1;
        this.deviceName = "";
        this.osVersion = "";
        this.rawOrientation = -1;
        this.appVersion = "";
        this.platform = "";
        this.networkType = -1;
        this.deviceType = "";
        this.weight = 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeatmapDataPoint)) {
            return false;
        }
        HeatmapDataPoint heatmapDataPoint = (HeatmapDataPoint) obj;
        return this.screen.equals(heatmapDataPoint.screen) && this.coordinateX == heatmapDataPoint.coordinateX && this.coordinateY == heatmapDataPoint.coordinateY;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, so equal points always share a
        // hash.
        return Integer.hashCode(this.coordinateY) + ListUtil.combine(this.coordinateX, this.screen.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = ObjectUtils.appendIntAndString(this.coordinateX, "HeatmapDataPoint(screen=", this.screen, ", coordinateX=", ", coordinateY=");
        return ObjectUtils.appendIntAndClose(this.coordinateY, ")", builder);
    }
}
