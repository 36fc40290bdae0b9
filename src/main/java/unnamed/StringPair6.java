/*
 * Immutable pair of two strings.
 */
package unnamed;

public final class StringPair6 {
    public final String first;
    public final String second;

    public StringPair6(String first, String second) {
        // getClass throws NullPointerException for a null first; second may be null.
        first.getClass();
        this.first = first;
        this.second = second;
    }
}
