/*
 * Holds an index and timestamp together with an item descriptor and a list of items. The
 * constructor stores them in final fields, and the class has no other behavior.
 */
package unnamed;

import java.util.List;

public final class ScheduledItems {
    public final int index;
    public final long timestamp;
    public final ItemDescriptor descriptor;

    public final List items;

    public ScheduledItems(final int index, final long timestamp, final ItemDescriptor descriptor, final List items) {
        super();
        this.index = index;
        this.descriptor = descriptor;
        this.items = items;
        this.timestamp = timestamp;
    }
}
