/*
 * Keeps the aqd store together with a MultiTableInsertionAdapter built with the argument 2.
 */
package unnamed;

public final class StoreHolder {
    public final aqd store;
    public final MultiTableInsertionAdapter counter;

    public StoreHolder(aqd store) {
        this.store = store;
        this.counter = new MultiTableInsertionAdapter(2);
    }
}
