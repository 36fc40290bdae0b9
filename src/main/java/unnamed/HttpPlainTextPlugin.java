/*
 * Creates a logger and a plugin descriptor named "HttpPlainText" once, when the class loads.
 */
package unnamed;

public abstract class HttpPlainTextPlugin {
    static {
        // Assigning final fields in a static block placed above their declarations is legal Java.
        Logger2 logger = LogProvider.getLogger("io.ktor.client.plugins.HttpPlainText");
        pluginKey = logger;
        PlainTextConfigFactory configFactory = PlainTextConfigFactory.INSTANCE;
        PluginLambda body = new PluginLambda(20);
        plugin = new MultiTypeHolder("HttpPlainText", configFactory, body);
    }

    public static final Logger2 pluginKey;
    public static final MultiTypeHolder plugin;
}
