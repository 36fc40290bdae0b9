/*
 * Builds, once at class load, the serializer and parser objects that tie the Tink
 * ChaCha20-Poly1305 key type URL to its parameters and key classes. It also converts Tink output
 * prefix types into key variants. Each static field is assigned exactly once in the static block.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class ChaCha20Poly1305Keys {
    public static final ParametersSerializer keyManager;
    public static final ValueHolder keyTemplate;
    public static final KeySerializer primitiveManager;
    public static final KeyParser keyTemplateFactory;

    static {
        // The same type URL bytes feed both the value holder and the key parser, so the two always
        // refer to one key type.
        ByteBlob b = ByteUtil.fromPrintableAscii("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        keyManager = new ParametersSerializer(ChaChaParameters.class);
        keyTemplate = new ValueHolder(b);
        primitiveManager = new KeySerializer(ChaChaKey.class);
        KeyParseFunction keyParseFunction = new KeyParseFunction(1);
        keyTemplateFactory = new KeyParser(b, keyParseFunction);
    }

    public static final ChaChaVariant outputPrefixFor(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case TINK:
                return ChaChaVariant.TINK;
            case CRUNCHY:
            // CRUNCHY and LEGACY share one variant, so keys of either type are handled identically
            // afterwards.
            case LEGACY:
                return ChaChaVariant.CRUNCHY;
            case RAW:
                return ChaChaVariant.NO_PREFIX;
            // Any other constant fails, and the message carries its numeric protocol value rather
            // than its name.
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
