/*
 * Lists five function kinds and keeps their values in an entry list alongside a companion object.
 */
package unnamed;

public enum FunctionKind {
    Function,
    SuspendFunction,
    KFunction,
    KSuspendFunction,
    UNKNOWN;

    private static final ObservableList $ENTRIES = new EntryListImpl(values());

    public static final FunctionKindCompanion Companion = new FunctionKindCompanion();
}
