/*
 * Four kinds of parameter, with an entry list built from values().
 */
package unnamed;

public enum ParameterKind {
    INSTANCE,

    CONTEXT,

    EXTENSION_RECEIVER,

    VALUE;

    private static final EnumEntryList $ENTRIES = new EntryListImpl(values());
}
