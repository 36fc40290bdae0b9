/*
 * Holds one shared instance of itself in INSTANCE, created at class load.
 */
package unnamed;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

}
