// Stand-in for an encrypted query of the payload-encryption library (see WafCrypto).
package unnamed;

public final class EncryptedQuery {
    public String query;
    public String key;
}
