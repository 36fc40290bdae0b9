/*
 * Set view over an EntrySource; each iterator call returns a fresh EntryIterator over that source,
 * and the superclass gets 1 and the same source.
 */
package unnamed;

import java.util.Iterator;

public final class EntryListHolder extends MapViewSet {
    public final EntrySource source;

    public EntryListHolder(EntrySource source2) {
        super(1, source2);
        this.source = source2;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.source);
    }
}
