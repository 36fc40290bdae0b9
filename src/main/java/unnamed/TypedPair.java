/*
 * Mutable holder for one EmojiCompatHelper and one ServiceHelper, both null until they are
 * assigned.
 */
package unnamed;

public final class TypedPair {
    public EmojiCompatHelper first;
    public ServiceHelper second;
}
