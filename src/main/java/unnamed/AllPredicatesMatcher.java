/*
 * Returns true only when every ValueMatcher in the list accepts the value, and stops at the first
 * one that rejects it. An empty list accepts any value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class AllPredicatesMatcher implements ValueMatcher {
    /**
     * Elements are cast to ValueMatcher during test, so any other element type fails there with
     * ClassCastException.
     */
    public final ArrayList predicates;
    public AllPredicatesMatcher(ArrayList predicates) {
        this.predicates = predicates;
    }

    @Override
    public final boolean test(Object recycledObject) {
        ArrayList shortPredicates = this.predicates;
        if (!shortPredicates.isEmpty()) {
            Iterator iterator = shortPredicates.iterator();
            while (iterator.hasNext()) {
                if (!((ValueMatcher) iterator.next()).test(recycledObject)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
