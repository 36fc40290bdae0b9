/*
 * Empty final class exposing one eagerly created shared instance.
 */
package unnamed;

public final class Singletons {
    public static final Singletons INSTANCE = new Singletons();
}
