/*
 * assertEmpty returns quietly on an empty list and otherwise throws what
 * ToastUtil.unexpectedElement builds.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListGuard {
    public CopyOnWriteArrayList listeners;

    public static void assertEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw ToastUtil.unexpectedElement(it);
        }
    }
}
