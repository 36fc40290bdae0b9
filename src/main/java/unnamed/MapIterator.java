/*
 * Iterates the array inherited from PairArrayIterator two slots at a time; kind decides what each
 * step returns.
 */
package unnamed;

public final class MapIterator extends PairArrayIterator {
    public final int kind;

    public MapIterator(int kind) {
        super();
        this.kind = kind;
    }

    // keys and values are stored alternately in the array
    @Override
    public final Object next() {
        int i;
        switch (kind) {
            // Kind 0 returns an IndexedPair of the slot and its neighbour. Example: index 4
            // returns array[4] and array[5] and moves the index to 6.
            case 0:
                i = this.index;
                this.index = i + 2;
                Object[] values = this.array;
                return new IndexedPair(0, values[i], values[i + 1]);
            // Kind 1 returns only the even slot, and any other kind returns only the odd slot
            // after it.
            case 1:
                i = this.index;
                this.index = i + 2;
                Object[] keys = this.array;
                return keys[i];
            default:
                i = this.index;
                this.index = i + 2;
                Object[] values2 = this.array;
                return values2[i + 1];
        }
    }
}
