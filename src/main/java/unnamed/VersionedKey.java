/*
 * Protobuf-style message with an int version and a byte payload field, backed by one registered
 * default instance. Parsing and builders start from that instance. dynamicMethod answers the
 * generated-message runtime's requests for new instances, builders, schema info, the default
 * instance and a lazily made parser.
 */
package unnamed;

public final class VersionedKey extends BaseProtoMessage {
    public final CodedInput getKeyValue() {
        return keyValue_;
    }

    public final int getVersion() {
        return version_;
    }

    public static final int VERSION_FIELD_NUMBER = 1;

    public static final int KEY_VALUE_FIELD_NUMBER = 3;

    private static final VersionedKey DEFAULT_INSTANCE;

    private static volatile MarkerInterface PARSER;

    private int version_;

    private CodedInput keyValue_ = CodedInput.EMPTY;

    static {
        VersionedKey defaultInstance = new VersionedKey();
        DEFAULT_INSTANCE = defaultInstance;
        BaseProtoMessage.registerDefaultInstance(VersionedKey.class, defaultInstance);
    }

    /**
     * Delegates to the base parser with the default instance as the template and may throw
     * ProtoParseException, as declared.
     */
    public static VersionedKey parseFrom(CodedInput data, ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
        return (VersionedKey) BaseProtoMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void clearVersion(VersionedKey message) {
        message.version_ = 0;
    }

    public static void setKeyValue(VersionedKey message, ByteStringImpl keyValue) {
        // Only message is null-checked here; a null message throws NullPointerException before the
        // assignment.
        message.getClass();
        message.keyValue_ = keyValue;
    }

    public static VersionedKeyBuilder newBuilder() {
        return (VersionedKeyBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMethodType method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKey();
            case NEW_BUILDER:
                return new VersionedKeyBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The field names are listed in declaration order, version_ then keyValue_.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation: the volatile read skips the lock once PARSER is
                // set, and the re-read under the class lock stops two threads from each making a
                // parser.
                MarkerInterface parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, and the matching set request stores nothing and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }

        // Any other method value reaches this helper; null is returned only if the helper returns.
        Unreachable.unreachable();
        return null;
    }
}
