/*
 * Holds a settable static instance and a static helper created once at class load.
 */
package unnamed;

public final class SingletonHolder extends ServiceRegistry {

    public static SingletonHolder instance;

    public static final SsoApiHelper cache = new SsoApiHelper(26);
}
