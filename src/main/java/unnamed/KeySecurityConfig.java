/*
 * Immutable value pairing a passphrase byte size with a cipher algorithm. The only constructor
 * fixes these at 32 and AES_GCM, and equals, hashCode and toString all use both fields.
 */
package unnamed;

public final class KeySecurityConfig {
    public final int passphraseByteSize;
    public final CipherAlgorithm algorithm;

    public KeySecurityConfig() {
        CipherAlgorithm algorithm = CipherAlgorithm.AES_GCM;
        this.passphraseByteSize = 32;
        this.algorithm = algorithm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof KeySecurityConfig)) {
            KeySecurityConfig keySecurityConfig = (KeySecurityConfig) obj;
            return this.passphraseByteSize == keySecurityConfig.passphraseByteSize && this.algorithm == keySecurityConfig.algorithm;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 combines both fields, so configs that are equal by equals produce
        // equal hashes.
        return (Integer.hashCode(this.passphraseByteSize) * 31) + this.algorithm.hashCode();
    }

    @Override
    public final String toString() {
        return "KeySecurityConfig(dbPassphraseByteSize=" + this.passphraseByteSize + ", algorithm=" + this.algorithm + ")";
    }
}
