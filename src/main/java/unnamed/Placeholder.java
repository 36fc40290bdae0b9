/*
 * Stateless class whose single shared instance is created at class load.
 */
package unnamed;

public final class Placeholder {
    public static final Placeholder instance;

    static {
        instance = new Placeholder();
    }
}
