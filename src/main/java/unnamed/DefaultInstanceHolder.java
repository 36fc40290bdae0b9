/*
 * Holds one shared instance of an otherwise empty class.
 */
package unnamed;

public final class DefaultInstanceHolder {

    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
