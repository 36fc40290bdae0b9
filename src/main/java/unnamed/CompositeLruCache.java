/*
 * One LRU cache class with two behaviours picked by kind. Kind 0 keeps up to 25 prepared database
 * statements keyed by their SQL text, prepares one from the owner's database on a miss, and closes
 * each statement that leaves the cache. Kind 1 holds bitmap entries up to a caller-given maximum,
 * weighs each by its generation value, and reports each removed entry to the BitmapRecycler
 * reached through the owner. The rethrow helper lets entryRemoved pass any throwable upward
 * unchanged.
 */
package unnamed;

public final class CompositeLruCache extends BaseLruCache {
    /**
     * 0 for the statement cache and 1 for the bitmap cache; create, sizeOf and entryRemoved all
     * branch on it.
     */
    public final int kind;
    /**
     * Holds a StatementCacheOwner when kind is 0 and a MultiRoleHolder when kind is 1; the
     * branches cast it to match.
     */
    public final Object owner;

    public CompositeLruCache(int maxSize, MultiRoleHolder drawableLoader) {
        super(maxSize);
        this.kind = 1;
        this.owner = drawableLoader;
    }

    public CompositeLruCache(StatementCacheOwner getReleasesProgress) {
        super(25);
        this.kind = 0;
        this.owner = getReleasesProgress;
    }

    @Override
    public Object create(Object key) {
        switch (this.kind) {
            case 0: {
                String query = (String) key;

                // Runs on a cache miss, and the prepared statement is stored under the query
                // string.
                DatabaseStatement supportSqliteStatement = ((StatementCacheOwner) this.owner).database.prepareStatement(query);
                return supportSqliteStatement;
            }
            default: {
                return super.create(key);
            }
        }

    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (this.kind) {
            case 1: {
                ImageTransition imageKey = (ImageTransition) key;
                // Kind 1 weighs an entry by its generation value instead of the base class's size.
                int size = ((BitmapCacheEntry) value).generation;
                return size;
            }
            default: {
                return super.sizeOf(key, value);
            }
        }

    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        try {
            switch (this.kind) {
                case 0: {
                    String query = (String) key;
                    DatabaseStatement supportSqliteStatement = (DatabaseStatement) oldValue;
                    DatabaseStatement supportSqliteStatement2 = (DatabaseStatement) newValue;
                    // The old statement is closed whether it was evicted or replaced, so no caller
                    // may keep using a statement once it leaves the cache.
                    supportSqliteStatement.close();
                    super.entryRemoved(evicted, query, supportSqliteStatement, supportSqliteStatement2);
                    return;
                }
                default: {
                    ImageTransition imageKey = (ImageTransition) key;
                    BitmapCacheEntry removedVal = (BitmapCacheEntry) oldValue;
                    BitmapCacheEntry newVal = (BitmapCacheEntry) newValue;
                    ((BitmapRecycler) ((MultiRoleHolder) this.owner).owner).onRemoved(imageKey, removedVal.bitmap, removedVal.tags, removedVal.generation);
                    return;
                }
            }

        } catch (Throwable t) {
            // Checked throwables pass through without being wrapped.
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
