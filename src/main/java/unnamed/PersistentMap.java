/*
 * A hash-trie map from PersistentKey to PersistentValue. put inserts into the root TrieNode and
 * returns this map when the insert reports no change, or else a new map around the returned node
 * with the size moved by the reported delta. The Object-typed queries answer false, null or the
 * caller's default for arguments of other types instead of casting them. entries and keys both
 * return a PersistentSetImpl owned by this map.
 */
package unnamed;

public final class PersistentMap extends BasePersistentMap implements DefaultsHolder2, ContextProvider {
    /**
     * Shared empty instance: the empty trie node with size 0.
     */
    public static final PersistentMap EMPTY = new PersistentMap(TrieNode.EMPTY, 0);

    @Override
    public final Object getValue(PersistentKey persistentKey) {
        return ErrorDataHolder.lookup(this, persistentKey);
    }

    @Override
    public final PersistentSet entries() {
        PersistentSetImpl persistentSetImpl = new PersistentSetImpl(this);
        persistentSetImpl.owner = this;
        return persistentSetImpl;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return !(obj instanceof PersistentKey) ? false : super.containsKey((PersistentKey) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return !(obj instanceof PersistentValue) ? false : super.containsValue((PersistentValue) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof PersistentKey)) {
            return null;
        }
        return (PersistentValue) super.get((PersistentKey) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        return !(obj instanceof PersistentKey) ? obj2 : (PersistentValue) super.getOrDefault((PersistentKey) obj, (PersistentValue) obj2);
    }

    @Override
    public final PersistentSet keys() {
        PersistentSetImpl persistentSetImpl = new PersistentSetImpl(this);
        persistentSetImpl.owner = this;
        return persistentSetImpl;
    }

    public final PersistentMap put(PersistentKey persistentKey, PersistentValue persistentValue) {
        int hashCode = persistentKey.hashCode();
        AnimatorTargetHolder insert = this.root.insert(hashCode, persistentKey, persistentValue, 0);
        // A null insert result returns this same instance; otherwise size 3 with delta 1 gives a
        // new map of size 4.
        return insert == null ? this : new PersistentMap((TrieNode) insert.node, this.size + insert.sizeDelta);
    }

    public PersistentMap(TrieNode trieNode, int i) {
        super(trieNode, i);
    }
}
