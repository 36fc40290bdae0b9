/*
 * Holds a class's name, a lock object, and a volatile Logger field that starts null and is not set
 * here.
 */
package unnamed;

import java.util.logging.Logger;

public final class LoggerHolder {
    public volatile Logger logger;
    public final Object lock = new Object();
    public final String name;

    public LoggerHolder(Class cls) {
        this.name = cls.getName();
    }
}
