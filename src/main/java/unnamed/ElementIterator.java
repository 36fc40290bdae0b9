/*
 * Iterator over a BackingMap's slots that returns entries, keys or values depending on kind. Each
 * call checks the map's modCount against the snapshot taken at construction, reads the slot at
 * index and records it in lastIndex. It then calls initNext before returning.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator extends MapIteratorBase implements Iterator, KotlinCollection {
    public final int kind;

    /**
     * lastIndex -1 means no element has been returned yet. expectedModCount records the map's
     * modCount at this moment, and initNext is called once before the first next().
     */
    public ElementIterator(BackingMap backingMap, int i) {
        super(0);
        this.kind = i;
        backingMap.getClass();
        this.map = backingMap;
        this.lastIndex = -1;
        this.expectedModCount = backingMap.modCount;
        initNext();
    }

    @Override 
    public final Object next() {
        Object element = null;
        // kind 0 yields entries, 1 yields keys, anything else yields values
        switch (this.kind) {
            // An entry is a MapEntry that refers to the map and slot i rather than copies of the
            // key and value.
            case 0:
                // The check comes before any read, so a map changed outside this iterator makes
                // next() fail rather than return stale data.
                checkForComodification();
                int i = this.index;
                BackingMap backingMap = (BackingMap) this.map;
                // When index has reached length, for example index 5 with length 5,
                // throwEmptyNoSuchElement runs and no element is returned.
                if (i < backingMap.length) {
                    this.index = i + 1;
                    this.lastIndex = i;
                    element = new MapEntry(backingMap, i);
                    initNext();
                } else {
                    ThrowingFactory.throwEmptyNoSuchElement();
                }
                return element;
            case 1:
                checkForComodification();
                int i2 = this.index;
                BackingMap backingMap2 = (BackingMap) this.map;
                if (i2 < backingMap2.length) {
                    this.index = i2 + 1;
                    this.lastIndex = i2;
                    element = backingMap2.keysArray[i2];
                    initNext();
                } else {
                    ThrowingFactory.throwEmptyNoSuchElement();
                }
                return element;
            default:
                checkForComodification();
                int i3 = this.index;
                BackingMap backingMap3 = (BackingMap) this.map;
                if (i3 < backingMap3.length) {
                    this.index = i3 + 1;
                    this.lastIndex = i3;
                    Object[] values = backingMap3.valuesArray;
                    values.getClass();
                    // lastIndex was just set to i3, so this reads the same slot as the other
                    // branches.
                    element = values[this.lastIndex];
                    initNext();
                } else {
                    ThrowingFactory.throwEmptyNoSuchElement();
                }
                return element;
        }
    }
}
