package unnamed;

public abstract class LazyConstants {

    /**
     * Created on first use, with no locking between threads.
     */
    public static final LazyValue3 lazyValue =
            DragCallback.lazy(LazyMode.NONE, DependencyProvider.mainHandlerProvider);
}
