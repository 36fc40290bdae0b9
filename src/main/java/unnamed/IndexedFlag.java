/*
 * Immutable count and isLast flag; the constructor's first int argument is discarded.
 */
package unnamed;

public final class IndexedFlag {
    public final int count;
    public final boolean isLast;

    public IndexedFlag(int i, int count, boolean isLast) {
        this.count = count;
        this.isLast = isLast;
    }
}
