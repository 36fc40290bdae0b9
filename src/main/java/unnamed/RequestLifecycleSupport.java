/*
 * Holds a static logger and a plugin object named "RequestLifecycle". Both are created once at
 * class load, the plugin from a factory and a handler whose constructors receive fixed integers.
 */
package unnamed;

public abstract class RequestLifecycleSupport {

    public static final MultiTypeHolder PLUGIN;
    public static final Logger2 LOGGER;

    static {
        LOGGER = LoggerProvider.getLogger("io.ktor.client.plugins.HttpRequestLifecycle");
        SwitchFunction3 handler = new SwitchFunction3(22);
        LocalProviderFactory factory = new LocalProviderFactory(5);
        PLUGIN = new MultiTypeHolder("RequestLifecycle", factory, handler);
    }
}
