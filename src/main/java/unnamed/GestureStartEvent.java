/*
 * An immutable record of a gesture start: screen, pointer position, timestamps, battery and
 * network readings, edge, service provider and background flag. equals compares all ten fields.
 * hashCode folds the same fields in declaration order through shared mixing helpers with factor
 * 31, so equal events give equal hashes. toString prints them in a fixed GestureStart(...) layout.
 */
package unnamed;

public final class GestureStartEvent {
    public final String screen;
    public final float pointerX;
    public final float pointerY;
    public final long time;
    public final int batteryIn;
    public final int networkStatus;
    public final String edge;
    public final String serviceProvider;
    public final long sessionStartTime;
    public final boolean isBackground;

    /**
     * equals and hashCode call methods on screen, edge and serviceProvider, so a null in any of
     * these leads to a NullPointerException there rather than here.
     */
    public GestureStartEvent(String screen, float pointerX, float pointerY, long time, int batteryIn, int networkStatus, String edge, String serviceProvider, long sessionStartTime, boolean isBackground) {
        this.screen = screen;
        this.pointerX = pointerX;
        this.pointerY = pointerY;
        this.time = time;
        this.batteryIn = batteryIn;
        this.networkStatus = networkStatus;
        this.edge = edge;
        this.serviceProvider = serviceProvider;
        this.sessionStartTime = sessionStartTime;
        this.isBackground = isBackground;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (other instanceof GestureStartEvent) {
            GestureStartEvent converted = (GestureStartEvent) other;
            // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from
            // -0.0f. The equality check therefore stays consistent for every float value.
            if (this.screen.equals(converted.screen) && Float.compare(this.pointerX, converted.pointerX) == 0 && Float.compare(this.pointerY, converted.pointerY) == 0 && this.time == converted.time && this.batteryIn == converted.batteryIn && this.networkStatus == converted.networkStatus && this.edge.equals(converted.edge) && this.serviceProvider.equals(converted.serviceProvider) && this.sessionStartTime == converted.sessionStartTime && this.isBackground == converted.isBackground) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // The chain starts from the screen hash times 31 and feeds pointerX, pointerY and then
        // time through the helpers, each step using factor 31.
        int timeHash = ToastUtil.hashMixLong(ViewAndMathUtils.hashMixFloat(ViewAndMathUtils.hashMixFloat(this.screen.hashCode() * 31, this.pointerX, 31), this.pointerY, 31), 31, this.time);
        int batteryHash = ListUtil.hashMixInt(this.batteryIn, timeHash, 31);
        // The chain continues with networkStatus, edge, serviceProvider and sessionStartTime, in
        // the same order as equals checks them.
        int sessionHash = ToastUtil.hashMixLong(ViewAndMathUtils.hashMixString(ViewAndMathUtils.hashMixString(ListUtil.hashMixInt(this.networkStatus, batteryHash, 31), 31, this.edge), 31, this.serviceProvider), 31, this.sessionStartTime);
        // The background flag is added last, with no further multiplication.
        return Boolean.hashCode(this.isBackground) + sessionHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GestureStart(screen=");
        builder.append(this.screen);
        builder.append(", x=");
        builder.append(this.pointerX);
        builder.append(", y=");
        builder.append(this.pointerY);
        builder.append(", time=");
        builder.append(this.time);
        ToastUtil.appendIntPair(this.batteryIn, this.networkStatus, ", batteryIn=", ", networkStatus=", builder);
        ListUtil.appendStringFields(builder, ", edge=", this.edge, ", serviceProvider=", this.serviceProvider);
        builder.append(", sessionStartTime=");
        builder.append(this.sessionStartTime);
        builder.append(", isBackground=");
        // The helper appends the flag and the closing parenthesis, then returns the finished
        // string.
        return ToastUtil.appendBooleanAndSuffix(")", builder, this.isBackground);
    }
}
