/*
 * Resolves a sender id for an app instance and derives a short fingerprint from a public key kept
 * in shared preferences. The constructor opens a fixed preferences file and picks the sender id,
 * calling ensureAlive before each read from the instance. getFingerprint reads the stored key
 * while holding a lock on the preferences object, parses it as an RSA X.509 public key and returns
 * an 11-character code, or null when no key is stored or it cannot be parsed.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class InstanceIdStore {
    public static final String[] ALL_SCOPES = {"*", "FCM", "GCM", ""};

    public final SharedPreferences preferences;

    public final String senderId;

    public InstanceIdStore(AppInstance appInstance) {
        appInstance.ensureAlive();
        this.preferences = appInstance.applicationContext.getSharedPreferences("com.google.android.gms.appid", 0);
        appInstance.ensureAlive();
        AppOptions options = appInstance.options;
        String configuredSenderId = options.senderId;
        // A configured senderId wins outright; the application id is consulted only when it is
        // null.
        if (configuredSenderId != null) {
            this.senderId = configuredSenderId;
            return;
        }
        appInstance.ensureAlive();
        String applicationId = options.applicationId;
        // Application ids of the form "1:<sender>:..." carry the sender id in their second part.
        if (applicationId.startsWith("1:") || applicationId.startsWith("2:")) {
            String[] parts = applicationId.split(":");
            if (parts.length != 4) {
                applicationId = null;
            } else {
                applicationId = parts[1];
                if (applicationId.isEmpty()) {
                    applicationId = null;
                }
            }
        }
        this.senderId = applicationId;
    }

    public final String getFingerprint() {
        synchronized (this.preferences) {
            String string = this.preferences.getString("|S||P|", null);
            if (string != null) {
                Key key;
                try {
                    // Flag 8 is URL_SAFE; a decoding or key-parsing failure sets key to null,
                    // which makes the method return null.
                    byte[] decoded = Base64.decode(string, 8);
                    key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
                } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                    e.toString();
                    key = null;
                }
                if (key == null) {
                    return null;
                }
                byte[] encoded = key.getEncoded();
                String fingerprint = null;
                try {
                    byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                    // Force the high nibble of the first byte to 0x7.
                    digest[0] = (byte) (((digest[0] & 15) + 112) & 255);
                    // Only the first 8 digest bytes are encoded; flags 11 are URL_SAFE, NO_WRAP
                    // and NO_PADDING, so 8 bytes become 11 characters. Example: a first byte of
                    // 0xA3 becomes 0x73 before encoding.
                    fingerprint = Base64.encodeToString(digest, 0, 8, 11);
                } catch (NoSuchAlgorithmException unused) {
                }
                return fingerprint;
            }
        }
        return null;
    }
}
