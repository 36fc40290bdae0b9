/*
 * Adds nothing to p3f beyond the shared INSTANCE.
 */
package unnamed;

public final class EmptyInstance extends p3f {
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
