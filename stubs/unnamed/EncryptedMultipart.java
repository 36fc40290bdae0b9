// Stand-in for an encrypted multipart request of the payload-encryption library (see WafCrypto).
package unnamed;

import okhttp3.RequestBody;

public final class EncryptedMultipart {
    public RequestBody body;
    public String key;
    public String query;
}
