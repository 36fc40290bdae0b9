/*
 * Shared set with weakly held members, so members that are garbage-collected drop out of it.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {
    public final static Set instances =
            Collections.newSetFromMap(new WeakHashMap<>());
}
