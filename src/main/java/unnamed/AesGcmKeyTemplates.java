/*
 * Defines shared, process-wide objects for AES-GCM keys and maps output prefix types to key
 * prefixes. The static block builds one type-URL blob and hands it to both the value holder and
 * the 128-bit template, so those two always refer to the same type URL. The key manager and key
 * factory are bound to the key implementation class and the parameter class. outputPrefixFor is
 * stateless and can be called at any time.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmKeyTemplates {

    public static final KeyManager keyManager;

    public static final ValueHolder typeUrlHolder;

    public static final KeyFactory keyFactory;
    public static final KeyTemplate aes128GcmTemplate;

    static {
        // One typeUrl instance is created here and passed to both typeUrlHolder and
        // aes128GcmTemplate below.
        ByteBlob typeUrl = TypeUrlHelper.forType("type.googleapis.com/google.crypto.tink.AesGcmKey");
        keyManager = new KeyManager(AesGcmKeyImpl.class);
        typeUrlHolder = new ValueHolder(typeUrl);
        keyFactory = new KeyFactory(AesGcmParams.class);
        ErrorLogger errorLogger = new ErrorLogger(29);
        aes128GcmTemplate = new KeyTemplate(typeUrl, errorLogger);
    }

    /**
     * LEGACY breaks out of the switch to the final return, so both LEGACY and CRUNCHY yield
     * legacyPrefix; any other unmatched value throws with the type's name.
     */
    public static TypeRefinerKey outputPrefixFor(OutputPrefixType prefixType) throws GeneralSecurityException {
        switch (prefixType) {
            case TINK:
                return TypeRefinerKey.tinkPrefix;
            case LEGACY:
                break;
            case CRUNCHY:
                return TypeRefinerKey.legacyPrefix;
            case RAW:
                return TypeRefinerKey.rawPrefix;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getName());
        }
        return TypeRefinerKey.legacyPrefix;
    }
}
