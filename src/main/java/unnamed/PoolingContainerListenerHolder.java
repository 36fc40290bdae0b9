/*
 * Holds one mutable list, created empty with each instance.
 */
package unnamed;

import java.util.ArrayList;

public final class PoolingContainerListenerHolder {
    public final ArrayList items = new ArrayList();
}
