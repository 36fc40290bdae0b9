/*
 * Exposes one shared instance through INSTANCE, created when the class initializes.
 */
package unnamed;

public final class SingletonHolderA {
    public static final SingletonHolderA INSTANCE = new SingletonHolderA();
}
