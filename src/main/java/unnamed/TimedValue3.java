/*
 * Holds a MediaValue with a start time and an end time as longs, all fixed at construction.
 */
package unnamed;

public final class TimedValue3 {
    public final long startTime;
    public final long endTime;
    public final MediaValue value;

    public TimedValue3(MediaValue value, long startTime, long endTime) {
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
