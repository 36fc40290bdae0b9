/*
 * One SharedState, created at class load and shared statically.
 */
package unnamed;

public abstract class SharedInstances
{
    public static final SharedState shared = new SharedState();
}
