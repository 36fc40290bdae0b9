/*
 * Immutable pair of two strings, exposed as a TupleLike.
 */
package unnamed;

public final class NamePair implements TupleLike {

    public final String first;

    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
