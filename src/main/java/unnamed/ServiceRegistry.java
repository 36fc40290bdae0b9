/*
 * Static holder of an AutomationIds built from 27 and a settable handler.
 */
package unnamed;

public abstract class ServiceRegistry {
    public static final AutomationIds defaultSettings = new AutomationIds(27);
    public static SingletonHolder currentHandler;
}
