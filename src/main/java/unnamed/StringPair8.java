/*
 * Immutable holder for two strings, set once in the constructor.
 */
package unnamed;

public final class StringPair8 {
    public final String first;
    public final String second;

    public StringPair8(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
