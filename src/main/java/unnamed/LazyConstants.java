/*
 * Holds one shared static OnDemandValue, made by DragCallback.lazy from mainHandlerProvider.
 */
package unnamed;

public abstract class LazyConstants {

    public static final OnDemandValue lazyValue =
            DragCallback.lazy(LazyMode.NONE, DependencyProvider.mainHandlerProvider);
}
