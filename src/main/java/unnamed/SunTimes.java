/*
 * Holds a sunrise time, a sunset time and a status. calculate overwrites all three from a latitude
 * and longitude in degrees and an epoch-millisecond time. current is a shared mutable slot, and
 * DEFAULT is a preset instance.
 */
package unnamed;

public final class SunTimes {
    public static SunTimes current;
    public static final SunTimes DEFAULT = new SunTimes(-3, -9223372036854775807L, -1);
    public long sunrise;
    public int status;
    public long sunset;

    public SunTimes(int status, long sunset, long sunrise) {
        this.status = status;
        this.sunset = sunset;
        this.sunrise = sunrise;
    }

    // Computes sunrise and sunset for the given location around the given time.
    // Status becomes 0 during the day and 1 at night; times count from 946728000000L (noon UTC, 1 January 2000).
    public void calculate(double latitude, double longitude, long time) {
        // Days since the reference instant, with 8.64E07 being the milliseconds in a day. Float
        // keeps only about seven significant digits.
        float days = (time - 946728000000L) / 8.64E07f;
        float meanAnomaly = 0.01720197f * days + 6.24006f;
        double anomaly = meanAnomaly;
        double center = TrigMath.sinScaleOffset(2.0f * meanAnomaly, 0.00034906598739326, TrigMath.sinScaleOffset(anomaly, 0.03341960161924362, anomaly));
        double solarLng = Math.sin(meanAnomaly * 3.0f) * 5.236000106378924e-06 + center + 1.796593063 + 3.141592653589793;
        // Longitude as a negated fraction of a turn, so 90 gives -0.25.
        double arcLongitude = -longitude / 360.0d;
        // Rounding picks the nearest whole day, so the transit lands on the cycle nearest time.
        double transitBase = TrigMath.sinScaleOffset(anomaly, 0.0053d, Math.round(days - 0.0009f - arcLongitude) + 0.0009f + arcLongitude);
        double solarTransit = Math.sin(2.0d * solarLng) * (-0.0069d) + transitBase;
        double sinLng = Math.sin(solarLng);
        double solarDec = Math.asin(Math.sin(0.4092797040939331d) * sinLng);
        double latRad = 0.01745329238474369d * latitude;
        double numerator = Math.sin(-0.10471975803375244d) - (Math.sin(solarDec) * Math.sin(latRad));
        double cosLat = Math.cos(latRad);
        double cosHourAngle = numerator / (Math.cos(solarDec) * cosLat);
        // A cosine at or above 1 means the threshold is never crossed. Status is 1 and both times
        // are -1. The check at or below -1 is the reverse, with status 0.
        if (cosHourAngle >= 1.0d) {
            this.status = 1;
            this.sunset = -1L;
            this.sunrise = -1L;
            return;
        }
        if (cosHourAngle <= -1.0d) {
            this.status = 0;
            this.sunset = -1L;
            this.sunrise = -1L;
            return;
        }
        // acos divided by 2π turns the angle into a fraction of a day. For a cosine of 0, acos is
        // π/2, which gives 0.25 day, or six hours either side of transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
        this.sunset = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        this.sunrise = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        // Status is 0 only when time falls strictly between sunrise and sunset, and 1 at or
        // outside either bound.
        if (this.sunrise < time && this.sunset > time) {
            this.status = 0;
            return;
        }
        this.status = 1;
    }

    public SunTimes() {
    }
}
