/*
 * Two font style constants, normal and italic, in that ordinal order.
 */
package unnamed;

public enum FontStyle5 {
    NORMAL,
    ITALIC;

    FontStyle5() {
    }
}
