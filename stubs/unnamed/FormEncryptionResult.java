// Stand-in for a result of the payload-encryption library (see WafCrypto).
package unnamed;

public final class FormEncryptionResult {
    public String encryptionId;
    public EncryptedDataMap payload;
}
