/*
 * Encrypts or decrypts a byte range under an AES key that is fixed at construction, using a Cipher
 * taken from a shared pool. The constructor checks the FIPS policy and the key length, and accepts
 * an IV size from 12 bytes up to the cipher's block size. crypt then copies the caller's IV into a
 * full block, initializes the pooled cipher for the chosen direction and writes the result
 * straight into the caller's output buffer.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCtrCipher {
    public static final FipsRequirement fipsPolicy = FipsRequirement.ALGORITHM_REQUIRES_BORINGCRYPTO;
    public final int ivSize;
    public final SecretKeySpec keySpec;
    public static final ThreadLocalPool cipherPool = new ThreadLocalPool(0);
    public final int blockSize;

    public AesCtrCipher(int ivSize, byte[] key) {
        if (!fipsPolicy.isSatisfied()) {
            Logger5.fail("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        KeySizeValidator.validateAesKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        // The block size read here is the upper bound for the IV size. With a 16-byte block, IV
        // sizes 12 through 16 are accepted and 11 or 17 fail.
        this.blockSize = ((Cipher) cipherPool.get()).getBlockSize();
        int maxIvSize = this.blockSize;
        if (ivSize < 12 || ivSize > maxIvSize) {
            Logger5.fail("invalid IV size");
            throw null;
        }
        this.ivSize = ivSize;
    }

    public final void crypt(byte[] inputBuf, int inputOffset, int inputLen, byte[] outputBuf, int outputOffset, byte[] ivBuf, boolean encrypt)
            throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, ShortBufferException {
        Cipher cipher = (Cipher) cipherPool.get();
        // The IV is zero-padded to a full block; the tail serves as the counter
        byte[] iv = new byte[this.blockSize];
        // Only ivSize bytes are read from ivBuf, so ivBuf must hold at least that many. With
        // ivSize 12 and a 16-byte block, the last 4 bytes of iv stay zero.
        System.arraycopy(ivBuf, 0, iv, 0, this.ivSize);
        IvParameterSpec ivps = new IvParameterSpec(iv);
        if (encrypt) {
            // Mode 1 is Cipher.ENCRYPT_MODE and mode 2 is Cipher.DECRYPT_MODE. The cipher is
            // re-initialized on every call, so the pooled instance carries no key or IV over from
            // earlier use.
            cipher.init(1, this.keySpec, ivps);
        } else {
            cipher.init(2, this.keySpec, ivps);
        }
        // doFinal writes into outputBuf starting at outputOffset, so the buffer needs inputLen
        // free bytes from there.
        int cryptedBytes = cipher.doFinal(inputBuf, inputOffset, inputLen, outputBuf, outputOffset);
        if (cryptedBytes != inputLen) {
            Logger5.fail("stored output's length does not match input's length");
        }
    }
}
