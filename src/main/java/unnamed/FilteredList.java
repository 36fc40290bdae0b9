/*
 * An ArrayList that also serves as a TypedCollection. Its four Object-taking lookup and removal
 * methods answer with the not-found value before searching when the argument is not a
 * TypeProjection.
 */
package unnamed;

import java.util.ArrayList;

// List whose lookups and removals only match TypeProjection elements
public final class FilteredList extends ArrayList implements TypedCollection {
    @Override
    public final boolean contains(final Object obj) {
        // null also fails instanceof, so contains(null) is false even if the list holds a null
        // element.
        if (!(obj instanceof TypeProjection)) {
            return false;
        } else {
            return super.contains((TypeProjection)obj);
        }
    }
    @Override
    public final int indexOf(final Object obj) {
        // Returns -1 for null or any non-TypeProjection argument, the same value as for no match.
        if (!(obj instanceof TypeProjection)) {
            return -1;
        } else {
            return super.indexOf((TypeProjection)obj);
        }
    }
    @Override
    public final int lastIndexOf(final Object obj) {
        if (!(obj instanceof TypeProjection)) {
            return -1;
        } else {
            return super.lastIndexOf((TypeProjection)obj);
        }
    }
    @Override
    public final boolean remove(final Object obj) {
        if (!(obj instanceof TypeProjection)) {
            return false;
        } else {
            return super.remove((TypeProjection)obj);
        }
    }
    /**
     * n is passed to ArrayList as the initial capacity.
     */
    public FilteredList(final int n) {
        super(n);
    }
}
