/*
 * Lifecycle owner whose getLifecycle always returns the shared GlobalLifecycle instance.
 */
package unnamed;

public final class StaticLifecycleOwner implements LifecycleOwner {
    @Override
    public final LifecycleOwnerRef getLifecycle() {
        return GlobalLifecycle.instance;
    }
}
