/*
 * Enumeration that hands out one HashMap per call, four in total, and tracks its progress in
 * index. With kind 0 each map indexes one group of CodeTable.entryGroups by entry name; any other
 * kind yields empty maps.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;

public final class HashMapEnumeration implements Enumeration {

    public final int kind;
    public int index;

    public HashMapEnumeration(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasMoreElements() {
        switch (this.kind) {
            case 0: {
                int position = this.index;
                IndexedRange[] entries = CodeTable.entries;
                // The bound is fixed at four whatever the kind, so indexes 0 through 3 are
                // produced.
                return position < 4;
            }
            default: {
                int position = this.index;
                IndexedRange[] entries = CodeTable.entries;
                return position < 4;
            }
        }
    }

    @Override
    public Object nextElement() {
        switch (this.kind) {
            case 0: {
                HashMap map = new HashMap();
                for (IndexedRange entry : CodeTable.entryGroups[this.index]) {
                    // Entries that share a name overwrite earlier ones, so the last entry with a
                    // given name wins.
                    map.put(entry.name, entry);
                }
                this.index = this.index + 1;
                return map;
            }
            default: {
                this.index = this.index + 1;
                return new HashMap();
            }
        }
    }
}
