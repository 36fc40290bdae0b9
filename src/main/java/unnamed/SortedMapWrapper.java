/*
 * Wraps a SortedMap so that ordering queries go straight to the delegate, while every derived
 * view, including range maps and the key set, stays tied to the same SortedMapOwner. Range views
 * are wrapped again, so a submap of a submap keeps the owner link.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends MapWrapper implements SortedMap {
    public final SortedMapOwner owner;
    public SortedSet sortedKeySet;

    public SortedMapWrapper(SortedMapOwner owner, SortedMap m) {
        super(owner, m);
        this.owner = owner;
    }

    public SortedMap getSortedDelegate() {
        return (SortedMap) delegateMap;
    }

    public SortedSet createSortedKeySet() {
        SortedMapOwner sortedMapOwner = owner;
        SortedMap sortedDelegate = getSortedDelegate();
        return new NavigableMapKeySetBase(sortedMapOwner, sortedDelegate);
    }

    public SortedSet getSortedKeySet() {
        SortedSet sortedSet = sortedKeySet;
        // The key set view is built on first request and cached, so later calls return the same
        // instance.
        if (sortedSet == null) {
            sortedSet = createSortedKeySet();
            sortedKeySet = sortedSet;
        }

        return sortedSet;
    }

    public final Comparator comparator() {
        return getSortedDelegate().comparator();
    }

    public final Object firstKey() {
        // Forwarded unchanged, so on an empty map it throws as the SortedMap contract requires.
        return getSortedDelegate().firstKey();
    }

    public SortedMap headMap(Object toKey) {
        SortedMapOwner sortedMapOwner = owner;
        SortedMap headMap = getSortedDelegate().headMap(toKey);
        // The delegate's range view is wrapped with the same owner rather than returned bare.
        return new SortedMapWrapper(sortedMapOwner, headMap);
    }

    public Set keySet() {
        return getSortedKeySet();
    }

    public final Object lastKey() {
        return getSortedDelegate().lastKey();
    }

    public SortedMap subMap(Object fromKey, Object toKey) {
        SortedMapOwner sortedMapOwner = owner;
        SortedMap subMap = getSortedDelegate().subMap(fromKey, toKey);
        return new SortedMapWrapper(sortedMapOwner, subMap);
    }

    public SortedMap tailMap(Object fromKey) {
        SortedMapOwner sortedMapOwner = owner;
        SortedMap tailMap = getSortedDelegate().tailMap(fromKey);
        return new SortedMapWrapper(sortedMapOwner, tailMap);
    }
}
