// Stand-in for the payload-encryption library's response decryptor (see WafCrypto): it decrypts
// nothing, so an encrypted response stays as the server sent it.
package unnamed;

import android.content.Context;

public final class ResponseDecryptor {
    public final EncryptionSession session;

    public ResponseDecryptor(EncryptionSession session) {
        this.session = session;
    }

    public byte[] decrypt(Context context, byte[] encrypted, String key) throws EncryptionException {
        throw new EncryptionException();
    }
}
