/*
 * Holds one shared instance of a ListUtils4 subclass that declares nothing else.
 */
package unnamed;

public final class EmptyTagHolder extends ListUtils4 {
    public static final EmptyTagHolder instance = new EmptyTagHolder();
}
