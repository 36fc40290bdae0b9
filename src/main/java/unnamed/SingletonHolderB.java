/*
 * Provides a single eagerly built instance through INSTANCE, made at class load.
 */
package unnamed;

public final class SingletonHolderB {
    public static final SingletonHolderB INSTANCE = new SingletonHolderB();
}
