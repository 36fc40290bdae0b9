/*
 * Two execution modes; entries is built from values(), which keeps declaration order.
 */
package unnamed;

public enum ExecutionMode {
    Immediately,
    OnIterationFinish;

    private static final ObservableList entries = new EntryListImpl(values());
}
