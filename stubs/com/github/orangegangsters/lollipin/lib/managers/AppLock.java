// Stand-in for the app-lock library's AppLock (com.github.omadahealth:lollipin is not served by the
// registries here). Only the members the app calls. The settings live in
// the app's default preferences under the keys the app's own passcode screens read: "PASSCODE"
// (a SHA-256 hash of salt + passcode + salt), "PASSWORD_SALT_PREFERENCE_KEY" and "ALGORITHM".
package com.github.orangegangsters.lollipin.lib.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/** The app lock's settings: the passcode, the logo the pin screen shows and the fingerprint option. */
public class AppLock {
    /** What the pin screen does with the entered passcode (AppLockActivity.lockState). */
    public static final int ENABLE_PINLOCK = 0;
    public static final int DISABLE_PINLOCK = 1;
    public static final int CHANGE_PIN = 2;
    public static final int CONFIRM_PIN = 3;
    public static final int UNLOCK_PIN = 4;

    private static final String PASSCODE = "PASSCODE";
    private static final String SALT = "PASSWORD_SALT_PREFERENCE_KEY";
    private static final String ALGORITHM = "ALGORITHM";
    private static final String LOGO_ID = "LOGO_ID_PREFERENCE_KEY";
    private static final String FINGERPRINT = "FINGERPRINT_AUTH_ENABLED_PREFERENCE_KEY";

    private final SharedPreferences preferences;

    public AppLock(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setLogoId(int logoId) {
        preferences.edit().putInt(LOGO_ID, logoId).apply();
    }

    /** Stores the passcode's hash; null removes the passcode, which turns the lock off. */
    public void setPasscode(String passcode) {
        if (passcode == null) {
            preferences.edit().remove(PASSCODE).apply();
            return;
        }
        String salt = getOrCreateSalt();
        preferences.edit()
                .putString(ALGORITHM, "SHA256")
                .putString(PASSCODE, sha256(salt + passcode + salt))
                .apply();
    }

    /** Whether the passcode matches the stored one; false when none is stored. */
    public boolean checkPasscode(String passcode) {
        String stored = preferences.getString(PASSCODE, null);
        String salt = preferences.getString(SALT, null);
        return stored != null && salt != null && passcode != null && stored.equals(sha256(salt + passcode + salt));
    }

    public boolean isFingerprintAuthEnabled() {
        return preferences.getBoolean(FINGERPRINT, false);
    }

    public void setFingerprintAuthEnabled(boolean enabled) {
        preferences.edit().putBoolean(FINGERPRINT, enabled).apply();
    }

    private String getOrCreateSalt() {
        String salt = preferences.getString(SALT, null);
        if (salt == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            salt = Base64.getEncoder().encodeToString(bytes);
            preferences.edit().putString(SALT, salt).apply();
        }
        return salt;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
