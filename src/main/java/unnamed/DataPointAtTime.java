/*
 * Value holder that pairs a long time with a float data point; equality, hashing and the text form
 * all use both fields.
 */
package unnamed;

public final class DataPointAtTime {
    public long time;
    public float dataPoint;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime point = (DataPointAtTime) other;
        if (this.time != point.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0F apart from -0.0F, unlike ==, so
        // equals agrees with Float.hashCode.
        return Float.compare(this.dataPoint, point.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.time) * 31;
        return Float.hashCode(this.dataPoint) + hash;
    }

    @Override
    public final String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ")";
    }
}
