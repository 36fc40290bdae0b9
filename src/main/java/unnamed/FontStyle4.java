/*
 * Lists the four combinations of bold and italic font style.
 */
package unnamed;

public enum FontStyle4 {
    REGULAR,
    BOLD,
    ITALIC,
    BOLD_ITALIC;

    FontStyle4() {
    }
}
