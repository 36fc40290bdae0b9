/*
 * Protocol buffer lite message with an int version (field 1) and a Params message (field 2). The
 * runtime drives creation, building, parsing and defaults through dynamicMethod. The static
 * helpers write fields directly, and parseFrom goes through the shared default instance.
 */
package unnamed;

public final class VersionedParamsConfig extends MessageLite {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedParamsConfig DEFAULT_INSTANCE;
    private Params params_;
    private int version_;

    public static VersionedParamsConfig parseFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException2 {
        return (VersionedParamsConfig) parsePartialFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParamsConfig();
            case NEW_BUILDER:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // Field names are listed in field-number order, version then params, for the
                // runtime's message info.
                Object[] pruningInfo = {"version_", "params_"};
                return new MessageInfo(DEFAULT_INSTANCE, "" , pruningInfo);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The parser is created lazily with double-checked locking; the volatile field
                // makes the second read inside the lock see any parser another thread stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParamsConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser newParser = new ParserImpl();
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, and the set request below is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                Unreachable.unreachable();
                break;
        }
        return null;
    }

    public static void clearVersion(VersionedParamsConfig config) {
        config.version_ = 0;
    }

    public static void setParams(VersionedParamsConfig config, Params params) {
        // Both getClass calls fail on null before anything is stored.
        config.getClass();
        params.getClass();
        config.params_ = params;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // The default instance is registered when the class loads, before any builder or parser
        // uses it.
        VersionedParamsConfig config = new VersionedParamsConfig();
        DEFAULT_INSTANCE = config;
        MessageLite.registerDefaultInstance(VersionedParamsConfig.class, config);
    }

    public final Params getParams() {
        Params params = this.params_;
        // An unset params_ reads as the Params default instance, never null.
        return params == null ? Params.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return version_;
    }
}
