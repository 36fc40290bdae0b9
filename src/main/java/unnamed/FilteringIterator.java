/*
 * Lazily filters a source iterator in one of three modes fixed by the constructor: keep elements a
 * Predicate accepts, keep elements contained in an allowed Set, or drop elements equal to a
 * NotEqualFilter's excluded value. hasNext advances the source until it finds a kept element,
 * caches it in nextValue and sets READY, or sets DONE when the source runs out. next takes the
 * cached value and sets NOT_READY, so the following hasNext searches again.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class FilteringIterator extends UnmodifiableIterator {
    public Object nextValue;
    public IteratorState state = IteratorState.NOT_READY;
    /**
     * Must agree with the type stored in filter, because hasNext casts filter according to this
     * value: 0 for Predicate, 1 for Set, anything else for NotEqualFilter.
     */
    public int mode;
    public Iterator iterator;
    public Object filter;

    public FilteringIterator(Set source, Set allowed) {
        this();
        this.mode = 1;
        this.filter = allowed;
        this.iterator = source.iterator();
    }

    @Override
    public final boolean hasNext() {
        IteratorState currentState = this.state;
        IteratorState failed = IteratorState.FAILED;
        // checkState rejects a call made while the state is FAILED.
        ColorUtils3.checkState(currentState != failed);
        int ordinal = this.state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                // The state becomes FAILED before the search starts. If the source or the filter
                // throws, the iterator is left FAILED and the next hasNext fails the check above.
                this.state = failed;
                int mode = this.mode;
                Object found = null;
                Object filter = this.filter;
                Iterator iterator = this.iterator;
                Object candidate;
                // mode 0 keeps predicate matches, 1 keeps elements of a set, 2 skips one excluded value
                search: switch (mode) {
                    case 0:
                        do {
                            if (!iterator.hasNext()) {
                                this.state = IteratorState.DONE;
                                break search;
                            }
                            candidate = iterator.next();
                        } while (!((Predicate) filter).apply(candidate));
                        found = candidate;
                        break;
                    case 1:
                        do {
                            if (!iterator.hasNext()) {
                                this.state = IteratorState.DONE;
                                break search;
                            }
                            candidate = iterator.next();
                        } while (!((Set) filter).contains(candidate));
                        found = candidate;
                        break;
                    default:
                        do {
                            if (!iterator.hasNext()) {
                                this.state = IteratorState.DONE;
                                break search;
                            }
                            candidate = iterator.next();
                        } while (((NotEqualFilter) filter).excluded.equals(candidate));
                        found = candidate;
                        break;
                }
                // found stays null when the source runs out, so the cached value is cleared in
                // that case too.
                this.nextValue = found;
                if (this.state != IteratorState.DONE) {
                    this.state = IteratorState.READY;
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        // next calls hasNext itself, so calling next without a prior hasNext still runs the
        // search.
        if (hasNext()) {
            state = IteratorState.NOT_READY;
            Object value = this.nextValue;
            // Clearing the cache drops the iterator's reference to the element just returned.
            this.nextValue = null;
            return value;
        }
        // Reached when no kept element remains in the source.
        IteratorErrors.noSuchElement();
        return null;
    }

    public FilteringIterator(Iterator iterator, Predicate predicate) {
        this();
        this.mode = 0;
        this.iterator = iterator;
        this.filter = predicate;
    }

    /**
     * Leaves mode at 0 and the source and filter null; each other constructor calls it first and
     * then fills them in.
     */
    public FilteringIterator() {}

    public FilteringIterator(Set source, NotEqualFilter excludedFilter) {
        this();
        this.mode = 2;
        this.filter = excludedFilter;
        this.iterator = source.iterator();
    }
}
