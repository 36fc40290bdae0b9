/*
 * Exposes one shared logger, taken from the default factory when the interface initialises.
 */
package unnamed;

public interface LogBridge {

    static Logger createLogger() {
        // Fails with a NullPointerException if the default config is null, before the factory is
        // read.
        LoggerConfig.DEFAULT.getClass();
        return LoggerFactory.DEFAULT;
    }

    Logger logger = createLogger();

}
