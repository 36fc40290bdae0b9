/*
 * A protobuf-lite style message with an int version and a byte string key value, numbered as
 * fields 1 and 3. A default instance is created and registered at class load, and parsing and
 * builders start from it. dynamicMethod answers the runtime's requests for the default instance,
 * new instances, builders, message info and a lazily created shared parser.
 */
package unnamed;

public final class KeyValueMessage2 extends MessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MarkerInterface PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyValueMessage2 DEFAULT_INSTANCE;
    private int version_;
    /**
     * Starts as the empty byte string, so an unset key value reads as empty rather than null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        KeyValueMessage2 settingsModel = new KeyValueMessage2();
        DEFAULT_INSTANCE = settingsModel;
        MessageLite.registerDefaultInstance(KeyValueMessage2.class, settingsModel);
    }

    public static KeyValueMessage2 parseFrom(ByteString input, ExtensionRegistryLite registry) throws ParseException3 {
        KeyValueMessage2 result = (KeyValueMessage2) MessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        return result;
    }

    public static void clearVersion(KeyValueMessage2 settingsModel) {
        settingsModel.version_ = 0;
    }

    public static void setKeyValue(KeyValueMessage2 settingsModel, ByteStringValue2 value) {
        settingsModel.getClass();
        settingsModel.keyValue_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMethodType methodToInvoke) {
        Object result;
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so every initialization check on this message passes.
                result = (byte) 1;
                return result;
            case SET_MEMOIZED_IS_INITIALIZED:
                result = null;
                return result;
            case BUILD_MESSAGE_INFO:
                // Field names in declaration order, paired with the message info string for the
                // runtime's field layout.
                Object[] objects = {"version_", "keyValue_"};
                result = new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
                return result;
            case NEW_MUTABLE_INSTANCE:
                result = new KeyValueMessage2();
                return result;
            case NEW_BUILDER:
                result = new Builder(DEFAULT_INSTANCE);
                return result;
            case GET_DEFAULT_INSTANCE:
                result = DEFAULT_INSTANCE;
                return result;
            case GET_PARSER:
                // Double-checked locking: the volatile field is read again inside the lock so only
                // one parser is ever created and published.
                result = PARSER;
                if (result == null) {
                    synchronized (KeyValueMessage2.class) {
                        result = PARSER;
                        if (result == null) {
                            result = new DefaultParser();
                            PARSER = (MarkerInterface) result;
                        }
                    }
                }
                return result;
            default:
                // Any other request type is reported as unsupported.
                Errors.unsupported();
                result = null;
                return result;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
