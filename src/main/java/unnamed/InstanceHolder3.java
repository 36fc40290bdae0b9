/*
 * Exposes one shared instance of an empty class, created when the class loads.
 */
package unnamed;

public final class InstanceHolder3 {
    public static final InstanceHolder3 INSTANCE = new InstanceHolder3();
}
