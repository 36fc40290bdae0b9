/*
 * Lite message with two int fields, key size and version; the messaging runtime reaches it through
 * invokeMethod. A single DEFAULT_INSTANCE acts as the prototype for builders and parsing, and the
 * static block registers it. The parser is created lazily, once.
 */
package unnamed;

public final class KeyFormat extends LiteMessage {
    private static final KeyFormat DEFAULT_INSTANCE = new KeyFormat();
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat parseFrom(Bytes bytes, ExtensionLookup extensionRegistry) throws InvalidMessageException {
        return (KeyFormat) LiteMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    /**
     * Writes keySize_ straight onto the given instance, with no check on the value.
     */
    public static void setKeySize(KeyFormat format, int value) {
        format.keySize_ = value;
    }

    @Override
    public final Object invokeMethod(MessageMethod methodType) {
        switch (methodType) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new KeyFormatBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The field-name array lists keySize_ then version_, matching the declaration
                // order.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized as 1; the SET request returns null and stores
                // nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new KeyFormat();
            case GET_PARSER:
                // Double-checked lazy creation: the volatile read outside the lock avoids locking
                // once PARSER exists. The second read inside the lock stops two racing threads
                // from each creating a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Unreachable.fail();
                return null;
        }
    }

    public final int getKeySize() {
        return keySize_;
    }

    static {
        // Registers the default instance when the class loads, before any builder or parse call
        // looks it up.
        LiteMessage.registerDefault(KeyFormat.class, DEFAULT_INSTANCE);
    }
}
