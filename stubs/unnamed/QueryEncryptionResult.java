// Stand-in for a result of the payload-encryption library (see WafCrypto).
package unnamed;

public final class QueryEncryptionResult {
    public String encryptionId;
    public EncryptedQuery payload;
}
