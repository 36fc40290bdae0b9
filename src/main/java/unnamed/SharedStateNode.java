/*
 * A record holding a persistent set and a revision counter; it can copy both from another record,
 * or create a new record for a given id that starts with the same set.
 */
package unnamed;

public final class SharedStateNode extends CacheNode2 {
    public PersistentSet sharedState;
    public int revision;

    public SharedStateNode(long j, PersistentSet persistentSet) {
        super(j);
        this.sharedState = persistentSet;
    }

    @Override
    public final void assign(CacheNode2 cacheNode2) {
        // The copy happens under SnapshotSync.lock so the set and the revision are taken together;
        // the argument must be a SharedStateNode.
        synchronized (SnapshotSync.lock) {
            cacheNode2.getClass();
            this.sharedState = ((SharedStateNode) cacheNode2).sharedState;
            this.revision = ((SharedStateNode) cacheNode2).revision;
        }
    }

    @Override
    public final CacheNode2 create(long j) {
        return new SharedStateNode(j, this.sharedState);
    }
}
