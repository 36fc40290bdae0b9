/*
 * Value record for a list of events with a start and end time, compared and hashed over all three
 * fields. The end is mutable, so a group can be extended after it is created.
 */
package unnamed;

import java.util.ArrayList;

public final class CollisionGroup {
    public final ArrayList events;
    public final long start;
    /**
     * Because end takes part in equals and hashCode, changing it while the group sits in a
     * hash-based collection changes its bucket.
     */
    public long end;

    public CollisionGroup(ArrayList events, long start, long end) {
        this.events = events;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object b) {
        boolean z = false;
        if (this == b) {
            return true;
        }
        if (b instanceof CollisionGroup) {
            CollisionGroup collisionGroup = (CollisionGroup) b;
            if (this.events.equals(collisionGroup.events) && this.start == collisionGroup.start
                    && this.end == collisionGroup.end) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines the list hash, the start and the end, so groups with equal events but different
        // ranges usually hash differently.
        return Long.hashCode(this.end) + HashCodes.mixLong(this.events.hashCode() * 31, 31, this.start);
    }

    @Override
    public final String toString() {
        return "CollisionGroup(events=" + this.events + ", start=" + this.start + ", end=" + this.end + ")";
    }
}
