/*
 * Holds the single shared instance of a SingletonBase subclass that adds no members.
 */
package unnamed;

public final class CompanionHolder extends SingletonBase {
    public static final CompanionHolder INSTANCE = new CompanionHolder();
}
