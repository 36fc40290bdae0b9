/*
 * Defines a small message on top of MessageLite, with an int version as field 1 and a nested
 * ConfigParams as field 2. A default instance is registered at class load and serves as the
 * template for builders and parsing. dynamicMethod answers each framework request, and the static
 * helpers write fields directly.
 */
package unnamed;

public final class ConfigMessage2 extends MessageLite {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ConfigParams params_;
    private int version_;
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it
        // is registered here.
        MessageLite.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage2 parseFrom(CodedInput input, ExtensionRegistryLite extensionRegistry) throws ParseException2 {
        return (ConfigMessage2) MessageLite.parsePartialFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void clearVersion(ConfigMessage2 message) {
        message.version_ = 0;
    }

    public static void setParams(ConfigMessage2 message, ConfigParams v) {
        message.getClass();
        // The getClass calls reject a null message or null params with NullPointerException before
        // any field is written.
        v.getClass();
        message.params_ = v;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override // unnamed.MessageLite
    public final Object dynamicMethod(GeneratedMethodType q) {
        switch (q) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field, and the matching
                // SET request is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new ConfigMessage2();
            case NEW_BUILDER:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                // Double-checked locking on the volatile PARSER: the recheck under the class lock
                // means only one DefaultParser is ever stored.
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Errors.unreachable();
                return null;
        }
    }

    public final ConfigParams getParams() {
        ConfigParams configParams = this.params_;
        // An unset params field yields the shared default instance instead of null.
        if (configParams == null) {
            return ConfigParams.getDefaultInstance();
        }
        return configParams;
    }

    public final int getVersion() {
        return this.version_;
    }
}
