// Stand-in for a result of the payload-encryption library (see WafCrypto).
package unnamed;

public final class MultipartEncryptionResult {
    public String encryptionId;
    public EncryptedMultipart payload;
}
