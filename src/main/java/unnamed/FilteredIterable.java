/*
 * Couples a source IterableSource with a predicate and a boolean flag. Each iterator() call passes
 * this object to a new FilteredIterator, so every iteration starts afresh.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements IterableSource {
    public final IterableSource source;
    public final boolean inverted;
    public final UnaryFunction predicate;

    public FilteredIterable(IterableSource iterableSource, boolean z, UnaryFunction function1) {
        this.source = iterableSource;
        this.inverted = z;
        this.predicate = function1;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
