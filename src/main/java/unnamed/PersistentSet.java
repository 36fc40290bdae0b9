/*
 * An insertion-ordered set stored as a HashTrieMap from each element to a LinkEntry holding its
 * previous and next element. Membership and size come from the map; order comes from the links.
 * first and last mark the two ends, and EndMarker.INSTANCE means none, as in EMPTY. plus appends
 * at the end and minus unlinks an element. Both return a new PersistentSet, since all fields are
 * final, or this when nothing changes; iteration starts from first.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class PersistentSet extends AbstractSetBase implements ExtendedSet, Collection, KotlinCollection {
    public static final PersistentSet EMPTY;
    public final Object first;
    public final Object last;
    public final HashTrieMap map;

    static {
        EndMarker emptyPlaceholder = EndMarker.INSTANCE;
        PersistentSet emptySet = new PersistentSet(emptyPlaceholder, emptyPlaceholder, HashTrieMap.EMPTY);
        EMPTY = emptySet;
    }

    public PersistentSet(Object firstElement, Object lastElement, HashTrieMap map) {
        this.first = firstElement;
        this.last = lastElement;
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final int getSize() {
        return this.map.count;
    }

    /**
     * A duplicate returns this. Adding c to [a, b] rewrites b's entry to (a, c) and adds c with
     * previous b; first stays a and last becomes c.
     */
    public final PersistentSet plus(Object obj) {
        HashTrieMap currentMap = this.map;
        if (currentMap.containsKey(obj)) {
            return this;
        }
        // The first element added has no neighbours, so it becomes both first and last.
        if (isEmpty()) {
            HashTrieMap newMap = this.map;
            return new PersistentSet(obj, obj, newMap.put(obj, new LinkEntry()));
        }
        Object lastKey = this.last;
        Object lastEntryObj = currentMap.get(lastKey);
        // The current last element must be in the map, and getClass fails at once if it is not.
        lastEntryObj.getClass();
        LinkEntry lastEntry = (LinkEntry) lastEntryObj;
        HashTrieMap mapWithUpdatedLast = currentMap.put(lastKey, new LinkEntry(lastEntry.previous, obj));
        HashTrieMap newMap = mapWithUpdatedLast.put(obj, new LinkEntry(lastKey));
        return new PersistentSet(this.first, obj, newMap);
    }

    /**
     * An absent element returns this. Removing b from [a, b, c] points a's next at c and c's
     * previous at a. Removing a instead makes b the new first, because a's previous is EndMarker.
     */
    public final PersistentSet minus(Object obj) {
        HashTrieMap currentMap = this.map;
        Object entryObj = currentMap.get(obj);
        LinkEntry entry = (LinkEntry) entryObj;
        if (entry == null) {
            return this;
        }

        Object prevObj = entry.previous;
        Object nextObj = entry.next;

        TrieNode root = currentMap.root;
        // A null element hashes as 0 for the trie removal.
        int hash = obj != null ? obj.hashCode() : 0;
        TrieNode newRoot = root.remove(hash, 0, obj);

        // An unchanged root means the trie removed nothing, so the old map and its count are kept.
        // A null root means the set is now empty.
        if (root != newRoot) {
            if (newRoot == null) {
                currentMap = HashTrieMap.EMPTY;
            } else {
                currentMap = new HashTrieMap(newRoot, currentMap.count - 1);
            }
        }

        // The neighbours' entries are rewritten in the reduced map, so each new entry replaces the
        // old one.
        EndMarker placeholder = EndMarker.INSTANCE;
        if (prevObj != placeholder) {
            Object prevEntryObj = currentMap.get(prevObj);
            prevEntryObj.getClass();
            LinkEntry prevEntry = (LinkEntry) prevEntryObj;
            currentMap = currentMap.put(prevObj, new LinkEntry(prevEntry.previous, nextObj));
        }
        if (nextObj != placeholder) {
            Object nextEntryObj = currentMap.get(nextObj);
            nextEntryObj.getClass();
            LinkEntry nextEntry = (LinkEntry) nextEntryObj;
            currentMap = currentMap.put(nextObj, new LinkEntry(prevObj, nextEntry.next));
        }

        // first or last moves only when the removed element sat at that end.
        Object newFirst = this.first;
        if (prevObj == placeholder) {
            newFirst = nextObj;
        }
        Object newLast = this.last;
        if (nextObj == placeholder) {
            newLast = prevObj;
        }

        return new PersistentSet(newFirst, newLast, currentMap);
    }

    @Override
    public final Iterator iterator() {
        return new LinkedIterator(this.map, this.first);
    }
}
