/*
 * Contract for MAC checking: readiness, feeding associated data and ciphertext segments, then
 * verification against an expected MAC.
 */
package unnamed;

import java.io.IOException;

public interface MacVerifier {
    boolean isReady();

    void update(byte[] associatedData, byte[] ciphertextSegment);

    boolean verify(int keyLength, byte[] info, byte[] okm, byte[] expectedMac) throws IOException, MacException;
}
