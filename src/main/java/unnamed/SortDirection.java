/*
 * Two sort orders, with ASCENDING at ordinal 0 and DESCENDING at ordinal 1.
 */
package unnamed;

public enum SortDirection {
    ASCENDING,
    DESCENDING
}
