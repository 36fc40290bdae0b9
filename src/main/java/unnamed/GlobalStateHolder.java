/*
 * Keeps the process-wide GlobalState in a volatile static field. Class initialization registers a
 * Subscriber wrapping GlobalReducer(3) with StateStore under the default scope. getAll raises an
 * uninitialized-property error if the field is still null.
 */
package unnamed;

public abstract class GlobalStateHolder {
    public static volatile GlobalState all;

    static {
        StateStore stateStore = StateStore.INSTANCE;
        Scope globalScope = CursorUtils.getDefaultScope();
        Subscriber subscriber = new Subscriber(new GlobalReducer(3), 1);
        stateStore.registry.register(globalScope, subscriber);
    }

    public static final GlobalState getAll() {
        GlobalState globalState = GlobalStateHolder.all;
        if (globalState == null) {
            MediaUtils2.throwUninitializedProperty("all");
            throw null;
        }
        return globalState;
    }
}
