/*
 * Enumerates exactly two layout modes, BLOCK and INLINE.
 */
package unnamed;

public enum LayoutMode {
    BLOCK,
    INLINE
}
