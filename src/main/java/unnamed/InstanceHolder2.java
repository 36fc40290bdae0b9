/*
 * Stateless class that exposes only a shared singleton instance.
 */
package unnamed;

public final class InstanceHolder2 {

    public static final InstanceHolder2 INSTANCE = new InstanceHolder2();
}
