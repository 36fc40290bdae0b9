/*
 * Pairs a StateSource with a MultiTableInsertionAdapter built with 24; both are fixed at
 * construction.
 */
package unnamed;

public final class StateCache {
    public final StateSource source;
    public final MultiTableInsertionAdapter cache;

    public StateCache(StateSource stateSource) {
        this.source = stateSource;
        this.cache = new MultiTableInsertionAdapter(24);
    }
}
