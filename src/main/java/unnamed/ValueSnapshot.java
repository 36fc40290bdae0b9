/*
 * Copies the timestamp, magnitude and duration of a SensorReading as primitives when built, so
 * later changes to the reading do not affect it. Snapshots are equal exactly when all three values
 * match.
 */
package unnamed;

import java.util.Objects;

public final class ValueSnapshot {
    public final long timestamp;
    public final float magnitude;
    public final long duration;

    public ValueSnapshot(SensorReading sensorReading) {
        this.timestamp = sensorReading.timestamp;
        this.magnitude = sensorReading.magnitude;
        this.duration = sensorReading.duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueSnapshot)) {
            return false;
        }
        ValueSnapshot other = (ValueSnapshot) obj;
        // magnitude is compared with primitive ==, so a NaN magnitude makes two distinct snapshots
        // unequal.
        if (this.timestamp == other.timestamp && this.magnitude == other.magnitude && this.duration == other.duration) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Long.valueOf(this.timestamp), Float.valueOf(this.magnitude), Long.valueOf(this.duration)});
    }
}
