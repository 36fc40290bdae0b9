/*
 * Creates and checks message authentication tags of a fixed byte size using a TagFunction.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class TagVerifier implements CipherEngine {
    public final TagFunction cipher;
    public final int tagSize;

    public TagVerifier(TagFunction cipher, int tagSize) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        this.cipher = cipher;
        this.tagSize = tagSize;
        // Tags shorter than 10 bytes are rejected. The empty-input compute then runs once, so a
        // bad key or parameter throws here instead of on first use.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        cipher.compute(tagSize, new byte[0]);
    }

    @Override
    public final void verify(byte[] tag, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // MessageDigest.isEqual compares the whole arrays without stopping at the first differing
        // byte, and a tag of a different length never matches; on a mismatch failSecurity is
        // called with "invalid MAC".
        if (!MessageDigest.isEqual(computeTag(data), tag)) {
            MultiFunctionAdapter.failSecurity("invalid MAC");
        }
    }

    @Override
    public final byte[] computeTag(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return cipher.compute(tagSize, data);
    }
}
