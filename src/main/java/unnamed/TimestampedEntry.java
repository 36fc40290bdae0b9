/*
 * Adds a payload, a timestamp and a pinned flag to DragHelperFactory.
 */
package unnamed;

public final class TimestampedEntry extends DragHelperFactory {
    public EntryPayload payload;
    public long timestampMillis;
    public boolean pinned;

    public TimestampedEntry(int i) {
        super(i);
    }
}
