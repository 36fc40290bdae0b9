/*
 * Builds shared HMAC key handling objects once, during class initialization, all tied to the
 * HmacKey type URL. It also converts HashType and OutputPrefixType values into their matching
 * constants. Each converter maps constants one to one by name and throws GeneralSecurityException
 * for any other value, so callers must handle that checked exception.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class HmacKeyHelpers {
    public static final KeyDecoder hmacKeyTemplates;
    public static final ParamsEncoder hmacKeyManager;
    public static final KeyEncoder hmacKeyDeserializer;
    public static final ValueHolder hmacKeyTypeInfo;

    static {
        // The same typeUrl object is shared by the type info holder and the template decoder
        // created below.
        ByteBlob typeUrl = AsciiBytes.of("type.googleapis.com/google.crypto.tink.HmacKey");
        hmacKeyManager = new ParamsEncoder(HmacParams.class);
        hmacKeyTypeInfo = new ValueHolder(typeUrl);
        hmacKeyDeserializer = new KeyEncoder(HmacKeyValue.class);
        MultiTaskDispatcher parametersParser = new MultiTaskDispatcher(12);
        hmacKeyTemplates = new KeyDecoder(typeUrl, parametersParser);
    }

    public static ChatAgentChangeSet toHashAlgorithm(HashType hashType) throws GeneralSecurityException {
        switch (hashType) {
            case SHA1:
                return ChatAgentChangeSet.SHA1;
            case SHA224:
                return ChatAgentChangeSet.SHA224;
            case SHA256:
                return ChatAgentChangeSet.SHA256;
            case SHA384:
                return ChatAgentChangeSet.SHA384;
            case SHA512:
                return ChatAgentChangeSet.SHA512;
            default:
                // The message appends the result of a() for the rejected value.
                throw new GeneralSecurityException("Unable to parse HashType: " + hashType.a());
        }
    }

    public static Logger3 toOutputPrefix(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return Logger3.TINK;
            case CRUNCHY:
                return Logger3.CRUNCHY;
            case LEGACY:
                return Logger3.LEGACY;
            case RAW:
                return Logger3.RAW;
            default:
                // Unmatched prefix types fail the same way, with b() appended to the message.
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.b());
        }
    }
}
