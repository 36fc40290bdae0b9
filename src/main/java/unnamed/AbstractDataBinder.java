/*
 * Base class holding a data store, null-checked when constructed, and an unchecked listener.
 */
package unnamed;

public abstract class AbstractDataBinder {
    public final jb6 dataStore;
    public final ya1 listener;

    public AbstractDataBinder(jb6 dataStore, ya1 listener) {
        dataStore.getClass();
        this.dataStore = dataStore;
        this.listener = listener;
    }
}
