/*
 * Protobuf-lite style message holding an int version (field 1) and a keyValue payload (field 3). A
 * single default instance is created and registered at class load, and parseFrom and newBuilder
 * both start from it. dynamicMethod answers the runtime's requests for new instances, builders,
 * field metadata, the default instance and a lazily made parser.
 */
package unnamed;

public final class VersionedKeyValue extends MessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private static volatile MarkerInterface PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private CodedInput keyValue_;
    private int version_;

    static {
        VersionedKeyValue defaultInstance = new VersionedKeyValue();
        DEFAULT_INSTANCE = defaultInstance;
        MessageLite.registerDefaultInstance(VersionedKeyValue.class, defaultInstance);
    }

    public VersionedKeyValue() {
        super();
        // keyValue_ starts as CodedInput.EMPTY rather than null, so getKeyValue on a fresh message
        // returns that empty value.
        keyValue_ = CodedInput.EMPTY;
    }

    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static VersionedKeyValue parseFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws ParseException2 {
        return (VersionedKeyValue) MessageLite.parseFromWithRegistry(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, LiteralCodedInput codedInput) {
        // Throws NullPointerException when the message is null.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = codedInput;
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final CodedInput getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMethodType generatedMethodType) {
        switch (generatedMethodType) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // Lists the two fields by their Java names, version_ first.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER makes every caller share one
                // ParserImpl, built on the first request.
                MarkerInterface markerInterface = PARSER;
                if (markerInterface == null) {
                    synchronized (VersionedKeyValue.class) {
                        markerInterface = PARSER;
                        if (markerInterface == null) {
                            markerInterface = new ParserImpl();
                            PARSER = markerInterface;
                        }
                    }
                }
                return markerInterface;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1; the SET request is ignored and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                Unreachable.fail();
                break;
        }
        return null;
    }
}
