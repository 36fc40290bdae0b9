/*
 * Exposes one shared FileCacheBase instance, created when the class is loaded.
 */
package unnamed;

public final class SingletonFileCache extends FileCacheBase {

    public static final SingletonFileCache instance = new SingletonFileCache();
}
