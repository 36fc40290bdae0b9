/*
 * Holds one queued item: its owning DispatchQueue, a key, a value and a mutable priority, plus a
 * handler set after construction.
 */
package unnamed;

public final class DispatchEntry {
    public ComposableLambda3 handler;
    public final DispatchQueue owner;
    public final Object key;
    public final Object value;

    public int priority;

    public DispatchEntry(DispatchQueue owner, int priority, Object key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.priority = priority;
    }

}
