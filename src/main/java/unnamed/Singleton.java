/*
 * Stateless final class whose one shared instance is held in INSTANCE.
 */
package unnamed;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
