/*
 * Pairs a view model with a callback adapter, and offers a recursive walk that passes only the
 * leaf items of a nested list to an action.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NodeWalker {

    public final ScopedViewModel primary;

    public final CallbackAdapter secondary;

    public NodeWalker(ScopedViewModel primary, CallbackAdapter secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** Calls the action for every item without children, descending into the children of the others. */
    public static void forEachLeaf(ArrayList list, TextLayoutAction action) {
        ArrayList items = (ArrayList) list;
        Iterator iterator = items.iterator();

        while (true) {
            while (iterator.hasNext()) {
                ChatAgentItem item = (ChatAgentItem) iterator.next();
                // children must be an ArrayList; leaves are visited depth-first in list order, and
                // the recursion depth grows with the nesting depth.
                if (((ArrayList) item.children).isEmpty()) {
                    action.invoke(item);
                } else {
                    forEachLeaf(item.children, action);
                }
            }

            return;
        }
    }
}
