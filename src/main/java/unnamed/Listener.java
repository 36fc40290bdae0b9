package unnamed;

/**
 * Callback contract whose methods all default to doing nothing, so implementors override only the
 * events they need; DEFAULT holds a shared NoOpListener.
 */
public interface Listener {
    NoOpListener DEFAULT = new NoOpListener();

    default void onCancel() {}

    default void onEnter(ResultEvent resultEvent) {}

    default void onError(ErrorDetails errorDetails) {}

    default void onFinish() {}

    default void onReset() {}
}
