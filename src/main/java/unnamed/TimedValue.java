/*
 * Records an item list and a modification count per snapshot id, copied field by field and created
 * fresh for a new id.
 */
package unnamed;

public final class TimedValue extends CacheNode2 {
    public int modCount;
    public ImmutableItems items;

    public TimedValue(long snapshotId, ImmutableItems items) {
        super(snapshotId);
        this.items = items;
    }

    @Override
    public final void assign(CacheNode2 value) {
        TimedValue other = (TimedValue) value;
        // Both fields are copied under the shared ColorUtils3 lock, so code holding that lock sees
        // items and modCount as a matching pair.
        synchronized (ColorUtils3.lock) {
            this.items = other.items;
            this.modCount = other.modCount;
        }
    }

    @Override
    public final CacheNode2 create(long snapshotId) {
        // The new record shares this record's items and starts with modCount 0.
        return new TimedValue(snapshotId, this.items);
    }
}
