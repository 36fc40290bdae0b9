/*
 * Immutable pair of two strings extending StringPairBase, set by the constructor.
 */
package unnamed;

public final class StringPair extends StringPairBase {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
