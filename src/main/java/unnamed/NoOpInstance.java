/*
 * One shared instance of a stateless Marker11 implementation.
 */
package unnamed;

public final class NoOpInstance implements Marker11 {

    public static final NoOpInstance INSTANCE = new NoOpInstance();
}
