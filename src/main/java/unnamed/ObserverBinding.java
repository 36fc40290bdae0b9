/*
 * Keeps a registry and an observer together, registering the observer as soon as the binding is
 * built.
 */
package unnamed;

public final class ObserverBinding {
    public final LifecycleOwnerRef registry;
    public RequestHandler observer;

    public ObserverBinding(LifecycleOwnerRef registry, RequestHandler observer) {
        this.registry = registry;
        this.observer = observer;
        registry.register(observer);
    }
}
