/*
 * Keeps only the StateStore; the config, scope and observer are null-checked with getClass and
 * then not stored.
 */
package unnamed;

public final class StateHolder13 {
    public final StateStore store;

    public StateHolder13(StateStore stateStore, StateConfig stateConfig, StateScope stateScope, StateObserver stateObserver) {
        stateStore.getClass();
        stateConfig.getClass();
        stateScope.getClass();
        stateObserver.getClass();
        this.store = stateStore;
    }
}
