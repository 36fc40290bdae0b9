/*
 * Three nullability states; $ENTRIES is built from values(), in declaration order.
 */
package unnamed;

public enum NullabilityQualifier {
    FORCE_FLEXIBILITY,
    NULLABLE,
    NOT_NULL;

    private static final EntryList $ENTRIES = new EntryListImpl(values());
}
