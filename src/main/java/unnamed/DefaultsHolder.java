/*
 * Holds the shared default configuration, which is an empty persistent map.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final PersistentMap DEFAULT_CONFIG = PersistentMap.EMPTY;
}
