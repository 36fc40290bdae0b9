package unnamed;

import java.util.ArrayList;

// A time value plus a list of entries, ordered by the time value.
public final class SortableTimestampList implements Comparable {
    // Starts as the "unset" time marker
    public long timeUs;
    public final ArrayList entries;

    @Override
    public final int compareTo(Object other) {
        SortableTimestampList other2 = (SortableTimestampList) other;
        // Compares by timeUs alone; the entries do not affect ordering, so lists with equal times
        // compare as equal.
        return Long.compare(this.timeUs, other2.timeUs);
    }

    public SortableTimestampList() {
        // This is Long.MIN_VALUE + 1, so unset lists sort before every real time.
        this.timeUs = -9223372036854775807L;
        ArrayList entries = new ArrayList();

        this.entries = entries;
    }
}
