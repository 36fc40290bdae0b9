/*
 * Pairs a busy flag with an untyped ArrayDeque shared by its callers.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PendingQueue {
    public boolean isBusy;
    public final ArrayDeque queue = new ArrayDeque();
}
