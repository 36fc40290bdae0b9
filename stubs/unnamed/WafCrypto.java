// Stand-in for the server's payload-encryption library that the help-desk API client calls (not
// to be had): it encrypts nothing, so each call fails with EncryptionException and the client
// sends the request as it is, which it also does whenever the portal leaves encryption off.
package unnamed;

import android.content.Context;

import java.util.HashMap;

import okhttp3.MultipartBody;

public final class WafCrypto {

    private WafCrypto() {
    }

    public static MultipartEncryptionResult encryptMultipart(Context context, EncryptionSession session, String query,
            MultipartBody body) throws EncryptionException {
        throw new EncryptionException();
    }

    public static FormEncryptionResult encryptForm(Context context, EncryptionSession session,
            HashMap<String, String> plainMap) throws EncryptionException {
        throw new EncryptionException();
    }

    public static QueryEncryptionResult encryptQuery(Context context, EncryptionSession session, String query)
            throws EncryptionException {
        throw new EncryptionException();
    }
}
