// Stand-in for the payload-encryption library's failure (see WafCrypto).
package unnamed;

public class EncryptionException extends Exception {
}
