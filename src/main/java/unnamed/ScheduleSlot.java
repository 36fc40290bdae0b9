/*
 * Holds a start and end time with a source rect and a text direction policy; the constructor
 * stores them as given, without checking that end follows start.
 */
package unnamed;

public final class ScheduleSlot {

    public final ScrollCaptureRect source;
    public final long startTime;
    public final long endTime;
    public final TextDirection policy;

    public ScheduleSlot(final long startTime, final long endTime, final ScrollCaptureRect source, final TextDirection policy) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
        this.policy = policy;
    }
}
