/*
 * Record node holding a RecordHolder plus index and version counters. assign copies all three from
 * another MutableRecord while holding BaseAuthHandler.lock, and newRecord creates a record with a
 * new id that shares this record's holder.
 */
package unnamed;

public final class MutableRecord extends CacheNode2 {
    public int index;
    public int version;
    public RecordHolder holder;

    public MutableRecord(long id, RecordHolder state) {
        super(id);
        this.holder = state;
    }

    @Override
    public final void assign(CacheNode2 value) {
        synchronized (BaseAuthHandler.lock) {
            this.holder = ((MutableRecord) value).holder;
            this.index = ((MutableRecord) value).index;
            this.version = ((MutableRecord) value).version;
        }
    }

    @Override
    public final CacheNode2 newRecord(long id) {
        return new MutableRecord(id, this.holder);
    }
}
