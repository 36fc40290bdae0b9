/*
 * Wraps an existing Iterator as an IterableSource. Every iterator() call returns that same object,
 * so a second pass continues where the first stopped.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorIterable implements IterableSource {
    public final int kind;
    public final Iterator source;

    public IteratorIterable(Iterator source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return source;
    }
}
