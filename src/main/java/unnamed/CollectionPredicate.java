/*
 * Boolean predicate against a fixed collection. Modes 0 and 1 both report whether the argument is
 * an element of it. Any other mode treats the argument as a List, removes its elements that are
 * not in the collection, and reports whether that changed the list.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionPredicate implements UnaryFunction {

    public final int matchMode;
    public final Collection targetCollection;

    public CollectionPredicate(int matchMode, Collection targetCollection) {
        this.matchMode = matchMode;
        this.targetCollection = targetCollection;
    }

    @Override
    public final Object invoke(Object arg) {
        int matchMode = this.matchMode;
        Collection targetCollection = this.targetCollection;

        boolean ret;
        switch (matchMode) {
            case 0: {
                ret = targetCollection.contains(arg);
                break;
            }
            case 1: {
                ret = targetCollection.contains(arg);
                break;
            }
            default: {
                ret = ((List)arg).retainAll(targetCollection);
            }
        }

        return Boolean.valueOf(ret);
    }
}
