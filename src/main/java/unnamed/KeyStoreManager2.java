/*
 * Creates and opens AES keys in the Android Keystore. Each instance loads the "AndroidKeyStore"
 * provider on construction. createKeyIfAbsent builds a fresh instance, checks the alias, and
 * generates a 256-bit AES-GCM key under a global lock when the alias is missing. getCipher wraps
 * the key in a KeystoreCipher only after a round-trip test. Every alias passes through
 * KeyAliasUtils.toAlias before it reaches the store.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

public final class KeyStoreManager2 {
    /**
     * LOCK is static, so the alias check and key generation are serialized across all instances;
     * the synchronized methods only lock a single instance.
     */
    public static final Object LOCK = new Object();

    public KeyStore keyStore;

    public KeyStoreManager2() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore instance;
        try {
            instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
        } catch (GeneralSecurityException | IOException ex) {
            ThrowableUtils.rethrow(ex);
            throw null;
        }
        keyStore = instance;
    }

    public static boolean createKeyIfAbsent(final String keyAlias) throws GeneralSecurityException {
        try {
            final KeyStoreManager2 manager = new KeyStoreManager2();
            synchronized (LOCK) {
                // Returns false when the key already exists, and true only after a new key was
                // generated.
                if (manager.containsAlias(keyAlias)) {
                    return false;
                }
                generateAesKey(keyAlias);
                return true;
            }
        } catch (Throwable thrown) {
            // Passes the constructor's checked exceptions on without declaring them.
            throw sneakyThrow(thrown);
        }
    }
    
    public static void generateAesKey(final String keyAlias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        final String keyAlias2 = KeyAliasUtils.toAlias(keyAlias);
        final KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 combines PURPOSE_ENCRYPT (1) and PURPOSE_DECRYPT (2); GCM runs without
        // padding.
        generator.init(new KeyGenParameterSpec.Builder(keyAlias2, 3)
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build());
        generator.generateKey();
    }

    public synchronized KeystoreCipher getCipher(final String keyAlias) throws GeneralSecurityException {
        final KeystoreCipher object = new KeystoreCipher(KeyAliasUtils.toAlias(keyAlias), keyStore);
        // Runs a round-trip check with 10 random bytes and empty associated data; a mismatch
        // throws KeyStoreException instead of returning the cipher.
        final byte[] randomBytes = RandomUtils.randomBytes(10);
        final byte[] array = new byte[0];
        if (!Arrays.equals(randomBytes, object.decrypt(object.encrypt(randomBytes, array), array))) {
            throw new KeyStoreException("cannot use Android Keystore: encryption/decryption of non-empty message and empty aad returns an incorrect result");
        }
        return object;
    }

    public synchronized boolean containsAlias(final String keyAlias) throws GeneralSecurityException {
        final String keyAlias2 = KeyAliasUtils.toAlias(keyAlias);
        try {
            return keyStore.containsAlias(keyAlias2);
        }
        catch (NullPointerException ex) {
            try {
                final long n = (int)(Math.random() * 40.0);
                try {
                    Thread.sleep(n);
                }
                catch (InterruptedException ex2) {}
                (keyStore = KeyStore.getInstance("AndroidKeyStore")).load(null);
                return keyStore.containsAlias(keyAlias2);
            }
            catch (IOException thrown) {
                // An IOException from reloading is wrapped, so callers only see
                // GeneralSecurityException.
                throw new GeneralSecurityException(thrown);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
