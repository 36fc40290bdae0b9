/*
 * Provides one shared, eagerly created BaseSession instance with no added behaviour.
 */
package unnamed;

public final class DefaultSession2 extends BaseSession {
    public static final DefaultSession2 instance = new DefaultSession2();
}
