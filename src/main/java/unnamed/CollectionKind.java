/*
 * Four collection kinds; only VECTOR and PACKED_VECTOR are marked as lists.
 */
package unnamed;

public enum CollectionKind {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    private final boolean isList;

    CollectionKind(boolean isList) {
        this.isList = isList;
    }
}
