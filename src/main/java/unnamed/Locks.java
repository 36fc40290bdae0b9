/*
 * Holds two shared constants built alike but kept as separate objects.
 */
package unnamed;

public abstract class Locks {
    public static final AdapterMoveState READ_LOCK = new AdapterMoveState(2);
    public static final AdapterMoveState WRITE_LOCK = new AdapterMoveState(2);
}
