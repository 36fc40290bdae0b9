/*
 * Holds a list of entries plus a capacity of 5, and start and end times that begin at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedEventBuffer {
    public final ArrayList entries = new ArrayList<>();
    public final int capacity;
    public long startTime;
    public long endTime;

    public TimedEventBuffer() {
        this.capacity = 5;
        this.startTime = 0L;
        this.endTime = 0L;
    }
}
